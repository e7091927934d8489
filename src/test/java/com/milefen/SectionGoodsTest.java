/*
 * Exercises the goods-list screens against BackendServer and checks their rows, banners, paging,
 * refresh and the links that taps open. Before each test, an OkHttp interceptor is installed on
 * OkHttpUtils. It records each request as its path and body in requests, and can make page-2
 * requests fail, once per queued entry in page2Failures. The helpers list, row, banner and tap
 * find the goods list, bring a row into view, and tap it while checking the type of the screen it
 * opens. Login and authorization are set straight in the preferences by logIn, so each test picks
 * the gates it passes.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.CategoryActivity;
import com.milefen.activity.H5ShopWebAcitivity;
import com.milefen.activity.HomeTaoBaoActivity;
import com.milefen.activity.HomeTianMaoActivity;
import com.milefen.activity.JinRiShangXinActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.NineActivity;
import com.milefen.activity.ShareHaiBaoActivity;
import com.milefen.activity.ShareZhuanActivity;
import com.milefen.activity.SuperQuanActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.activity.ZhanNeiSearchActivity;
import com.milefen.adapter.NewHomeAdapter;
import com.milefen.backend.BackendServer;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class SectionGoodsTest extends AppTest {

    /**
     * A thread-safe list, because the interceptor may add to it from OkHttp's call threads while
     * the test thread reads, filters and clears it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** How the next asks for page 2 fail: "io" by the network, "500" by the answer's result code. */
    private final Queue<String> page2Failures = new ConcurrentLinkedQueue<>();
    /**
     * Kept so a test can wait until the dispatcher has no running calls.
     */
    private OkHttpClient client;

    /** Records each request path with its body, then sends it on, or fails it as page2Failures says. */
    @Before
    public void recordRequests() {
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // Requests without a body, such as GETs, are recorded with nothing after the space.
            // writeTo copies the body into the buffer, and readUtf8 then drains it.
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            // The format is path, a space, then the body, for example the click record
            // "/api/goods/click {...}" matched below.
            String request = chain.request().url().encodedPath() + " " + body.readUtf8();
            requests.add(request);
            // Only a body containing the exact text "page":2 draws from the failure queue; every
            // other page passes through untouched.
            String failure = request.contains("\"page\":2") ? page2Failures.poll() : null;
            if ("io".equals(failure)) throw new IOException("offline");
            // The HTTP status is a successful 200. The failure is only in the JSON result_code, so
            // the screen has to check the payload, not the transport.
            if ("500".equals(failure)) return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"result_code\":500,\"result_message\":\"busy\"}")).build();
            return chain.proceed(chain.request());
        }).build();
        // Every later OkHttpUtils call in the test uses this client and therefore passes through
        // the interceptor.
        OkHttpUtils.initClient(client);
    }

    private void logIn(String userId, boolean authorized) {
        SpUtils.putString(app, AppConstants.USER_ID, userId);
        SpUtils.putString(app, AppConstants.LOGIN_STATE, "true");
        // An unauthorized login stores an empty string. The gate tests expect a tap to turn that
        // into "true".
        SpUtils.putString(app, AppConstants.TAOBAO_AUTH, authorized ? "true" : "");
    }

    private static RecyclerView list(Activity a) {
        View goods = a.findViewById(R.id.goods_list);
        // Most screens use goods_list. The home sections use home_taobao_shop_rv instead, which is
        // the fallback here.
        return (RecyclerView) (goods != null ? goods : a.findViewById(R.id.home_taobao_shop_rv));
    }

    private static View row(Activity a, int position) {
        // Scrolling alone does not bind the holder; idling the main looper runs the layout. A
        // position that is still not laid out gives a null holder and a NullPointerException.
        list(a).scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and waits for the screen it opens, which must be of the given type. */
    private static Intent tap(Activity a, View view, Class<?> type) {
        click(view);
        // peekNextStartedActivity leaves the intent in place, and started then takes it and checks
        // its type.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return started(a, type);
    }

    private static final String LINK = "https://s.click.taobao.com/t?e=";

    @Test
    public void taobaoSectionShowsItsPopupBannersAndGoodsAndOpensAnItem() {
        BackendServer.stop();
        // A restarted backend forgets which users have already seen the popup, so this test sees
        // it again.
        BackendServer.start(); // each popup is shown once per user
        logIn("6", true);
        HomeTaoBaoActivity a = start(HomeTaoBaoActivity.class);
        RecyclerView goods = list(a);
        RecyclerView grid = a.findViewById(R.id.home_taobao_grid);
        // Eleven rows is the first page of this section. The popup dialog and the banner grid load
        // separately, so all three are awaited together.
        waitFor(() -> goods.getAdapter().getItemCount() == 11 && grid.getAdapter() != null && ShadowDialog.getLatestDialog() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("今日特惠", "今日上新", "超级惠选", "运动鞋"), texts(grid));
        assertTrue(texts(row(a, 1)).get(0).contains("纯棉短袖T恤男夏季宽松百搭"));

        Intent popup = tap(a, ShadowDialog.getLatestDialog().findViewById(R.id.activity_dialog_img), ZHJTActivity.class);
        assertEquals("分享", popup.getStringExtra("title"));
        assertTrue(popup.getStringExtra("zhjturl").endsWith("/soukeProductInformation/h5/improve.html"));

        // Reaching row 10, the last of 11, triggers load-more and grows the list to 15. Then a
        // pull on the refresh layout from the top must bring it back to 11, which shows that
        // refresh replaces the rows instead of appending.
        row(a, 10);
        waitFor(() -> goods.getAdapter().getItemCount() == 15);
        row(a, 0);
        drag(a.findViewById(R.id.smartLayout), 900);
        waitFor(() -> goods.getAdapter().getItemCount() == 11);

        Intent search = tap(a, a.findViewById(R.id.home_taobao_search), ZhanNeiSearchActivity.class);
        assertEquals(1, search.getIntExtra("checkState", 0));
        // One tap both posts a click record with the user and item ids and opens the item's link,
        // with the user id as unid.
        Intent item = tap(a, row(a, 1), AliSdkWebViewProxyActivity.class);
        assertTrue(requests.contains("/api/goods/click {\"user_id\":\"6\",\"num_iid\":\"560001\"}"));
        assertEquals(LINK + "560001&unid=6", item.getStringExtra("isurl"));
        assertEquals("商品详情", item.getStringExtra("title"));
        // an item with an end time and no click URL opens its own converted link, not the last item's
        row(a, 10);
        waitFor(() -> goods.getAdapter().getItemCount() == 15);
        assertEquals(LINK + "560012&unid=6", tap(a, row(a, 12), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        logIn("4", true);
        for (Activity a : new Activity[]{start(HomeTaoBaoActivity.class), start(HomeTianMaoActivity.class)}) {
            // Per screen: the first-page row count, then the count after page 2; 11 then 15 for
            // one section, 6 then 7 for the other.
            int rows = a instanceof HomeTaoBaoActivity ? 11 : 6, more = a instanceof HomeTaoBaoActivity ? 15 : 7;
            waitFor(() -> list(a).getAdapter().getItemCount() == rows);
            requests.clear();
            // Two failures are queued for page 2: the first ask fails by network, the second by
            // result code, and the third goes through.
            page2Failures.addAll(Arrays.asList("io", "500"));
            for (long asked = 1; asked <= 3; asked++) {
                row(a, rows - 1); // the last row comes into view: load-more
                long n = asked;
                // The number of page-2 requests must equal the number of asks made so far, which
                // proves each failure leaves page 2 open to be asked for again. Also waiting for
                // no running calls makes sure the failure has been handled before the next scroll.
                waitFor(() -> requests.stream().filter(r -> r.contains("\"page\":2")).count() == n && client.dispatcher().runningCallsCount() == 0);
                ShadowLooper.idleMainLooper();
                // Dragging back to the top means the next scroll to the last row is a new
                // load-more trigger.
                drag(list(a), 3000); // back up to the top by hand
            }
            // Only the third ask succeeds, and its rows are appended once.
            waitFor(() -> list(a).getAdapter().getItemCount() == more);
        }
    }

    @Test
    public void tmallSectionShowsItsBannersAndGoodsAndOpensAnItem() {
        logIn("4", true);
        HomeTianMaoActivity a = start(HomeTianMaoActivity.class);
        RecyclerView grid = a.findViewById(R.id.home_taobao_grid);
        waitFor(() -> list(a).getAdapter().getItemCount() == 6 && grid.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        // The banner grid shows its titles in the backend's order.
        assertEquals(Arrays.asList("限时特惠", "每日坚果", "天猫超市", "超级惠选"), texts(grid));
        row(a, 5);
        waitFor(() -> list(a).getAdapter().getItemCount() == 7);
        row(a, 0);
        drag(a.findViewById(R.id.smartLayout), 900);
        waitFor(() -> list(a).getAdapter().getItemCount() == 6);
        // A pull-refresh that resets the list to six rows must leave row 1 tappable with its
        // correct link.
        assertEquals(LINK + "570001&unid=4", tap(a, row(a, 1), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
        assertTrue(requests.contains("/api/goods/click {\"user_id\":\"4\",\"num_iid\":\"570001\"}"));
    }

    private static View banner(Activity a, int position) {
        RecyclerView grid = a.findViewById(R.id.home_taobao_grid);
        // The grid adapter is set once its data arrive, and idling the looper binds its holders.
        waitFor(() -> grid.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerTapsFollowTheirLinkTypeBehindTheGates() {
        logIn("4", true);
        HomeTaoBaoActivity taobao = start(HomeTaoBaoActivity.class);
        // Banners are routed by their link type. Position 0 opens a web page titled with the
        // banner name, position 1 opens a section screen with its id and title, and position 3
        // opens a shop page with the item id.
        Intent tehui = tap(taobao, banner(taobao, 0), AliSdkWebViewProxyActivity.class);
        assertEquals("https://uland.taobao.com/sem/tbsearch?keyword=tehui", tehui.getStringExtra("isurl"));
        assertEquals("今日特惠", tehui.getStringExtra("title"));
        Intent shangxin = tap(taobao, banner(taobao, 1), JinRiShangXinActivity.class);
        assertEquals("3", shangxin.getStringExtra("shangxinid"));
        assertEquals("今日上新", shangxin.getStringExtra("fourimagetitle"));
        assertEquals("560009", tap(taobao, banner(taobao, 3), H5ShopWebAcitivity.class).getStringExtra("isshopid"));

        HomeTianMaoActivity tmall = start(HomeTianMaoActivity.class);
        Intent nuts = tap(tmall, banner(tmall, 1), AliSdkWebViewProxyActivity.class);
        assertEquals("https://detail.tmall.com/item.htm?id=570003", nuts.getStringExtra("isurl"));
        // This banner's link type opens the web page without any title extra.
        assertNull(nuts.getStringExtra("title"));
        assertEquals("天猫超市", tap(tmall, banner(tmall, 2), AliSdkWebViewProxyActivity.class).getStringExtra("title"));

        // With authorization cleared, a tap runs only the authorization step. In this setup that
        // step stores "true" again and starts no screen.
        SpUtils.putString(app, AppConstants.TAOBAO_AUTH, "");
        click(banner(taobao, 0));
        assertNull(shadowOf(taobao).getNextStartedActivity());
        assertEquals("true", SpUtils.getString(app, AppConstants.TAOBAO_AUTH, ""));

        // Without a user id, banners 0 and 3 send the user to login with a toast. Banner 2 still
        // opens its section, so not every banner type is gated.
        SpUtils.putString(app, AppConstants.USER_ID, "");
        for (int i : new int[]{0, 3}) {
            tap(taobao, banner(taobao, i), LoginActivity.class);
            assertEquals("请先登录", lastToast());
        }
        assertEquals("7", tap(taobao, banner(taobao, 2), JinRiShangXinActivity.class).getStringExtra("shangxinid"));
    }

    @Test
    public void itemTapsPassTheLoginAndAuthorizationGates() {
        for (Intent screen : new Intent[]{new Intent(app, HomeTaoBaoActivity.class), new Intent(app, HomeTianMaoActivity.class),
                new Intent(app, SuperQuanActivity.class)}) {
            // Each screen starts logged out and unauthorized, so both gates are met in order.
            SpUtils.putString(app, AppConstants.USER_ID, "");
            SpUtils.putString(app, AppConstants.TAOBAO_AUTH, "");
            Activity a = start(screenType(screen), screen);
            // Screens without goods_list keep a non-goods row at position 0, so their first goods
            // row is at position 1.
            int first = a.findViewById(R.id.goods_list) == null ? 1 : 0;
            waitFor(() -> list(a).getAdapter().getItemCount() > first + 1);
            tap(a, row(a, first), LoginActivity.class);
            assertEquals("请先登录", lastToast());

            // After logging in while still unauthorized, the first tap only authorizes and starts
            // nothing. The second tap then opens the item.
            logIn("4", false);
            click(row(a, first));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("true", SpUtils.getString(app, AppConstants.TAOBAO_AUTH, ""));
            tap(a, row(a, first), AliSdkWebViewProxyActivity.class);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> screenType(Intent intent) {
        try {
            // Loads the activity class named in the intent's component. The unchecked cast relies
            // on that class being an Activity.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void itemLinksFollowTheConversionAnswer() {
        logIn("4", true);
        Activity ends = start(JinRiShangXinActivity.class, new Intent(app, JinRiShangXinActivity.class)
                .putExtra("shangxinid", "12").putExtra("fourimagetitle", "今日特惠"));
        waitFor(() -> list(ends).getAdapter().getItemCount() == 4);
        // The expected links come from the backend's conversion answer for each item: a plain item
        // page for row 0, and a coupon page ending with QUAN_LINK_SUFFIX for row 2.
        assertEquals("https://item.taobao.com/item.htm?id=560007",
                tap(ends, row(ends, 0), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
        assertEquals("https://uland.taobao.com/quan/detail?itemId=570004" + AppConstants.QUAN_LINK_SUFFIX,
                tap(ends, row(ends, 2), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
    }

    @Test
    public void backToTopShowsPastItem30AndScrollsUp() {
        logIn("4", true);
        for (Activity a : new Activity[]{start(HomeTaoBaoActivity.class), start(HomeTianMaoActivity.class)}) {
            View top = a.findViewById(a instanceof HomeTaoBaoActivity ? R.id.new_hometaobao_zhiding : R.id.new_hometianmao_zhiding);
            NewHomeAdapter adapter = (NewHomeAdapter) list(a).getAdapter();
            waitFor(() -> adapter.getItemCount() > 5);
            while (adapter.getData().size() <= 30) adapter.addData(new ArrayList<>(adapter.getData()));
            // At row 30 the button is still hidden, and by row 32 it shows. The click then scrolls
            // to the top and hides it again.
            row(a, 30);
            assertEquals(View.GONE, top.getVisibility());
            row(a, 32);
            assertEquals(View.VISIBLE, top.getVisibility());
            click(top);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, top.getVisibility());
            assertTrue(list(a).findViewHolderForAdapterPosition(0) != null);
        }
    }

    @Test
    public void goodsListsShowTheirSectionUnderTheirTitle() {
        logIn("4", true);
        // Each entry is the intent, the expected title, the expected first-page row count, and the
        // item id expected in the first row's link.
        Object[][] screens = {
                {new Intent(app, JinRiShangXinActivity.class).putExtra("shangxinid", "3").putExtra("fourimagetitle", "今日上新"), "今日上新", 6, "560003"},
                {new Intent(app, CategoryActivity.class).putExtra("categoryid", "101").putExtra("categorytitle", "服饰鞋包"), "服饰鞋包", 4, "560001"},
                {new Intent(app, SuperQuanActivity.class), "超级券", 6, "560002"},
                {new Intent(app, NineActivity.class), "9块9", 3, "560013"}};
        for (Object[] s : screens) {
            Activity a = start(screenType((Intent) s[0]), (Intent) s[0]);
            assertEquals(s[1], ((TextView) a.findViewById(R.id.title_text)).getText().toString());
            // s[2] is a boxed Integer, so equals compares it with the autoboxed item count.
            waitFor(() -> s[2].equals(list(a).getAdapter().getItemCount()));
            assertEquals(LINK + s[3] + "&unid=4", tap(a, row(a, 0), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
        }
    }

    @Test
    public void categoryListPagesUntilAnEmptyPage() {
        logIn("4", true);
        Activity a = start(CategoryActivity.class, new Intent(app, CategoryActivity.class).putExtra("categoryid", "0").putExtra("categorytitle", "全部"));
        // Pages hold 10 rows. Page 2 raises the count to 20, and page 3 comes back empty, which
        // only shows a toast.
        waitFor(() -> list(a).getAdapter().getItemCount() == 10);
        row(a, 9);
        waitFor(() -> list(a).getAdapter().getItemCount() == 20);
        row(a, 19);
        waitFor(() -> "没有更多数据了".equals(lastToast()));
        row(a, 0);
        // Scrolling back up and down to the last row again must not ask for page 3 a second time;
        // exactly one such request is allowed.
        tap(a, row(a, 19), AliSdkWebViewProxyActivity.class);
        assertEquals(20, list(a).getAdapter().getItemCount());
        assertEquals(1, requests.stream().filter(r -> r.contains("\"page\":3")).count());
    }

    @Test
    public void shareZhuanListsItsGoodsAndSharesAnItemAsAPoster() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The fourth entry of the home grid opens this screen; next(main) returns the activity it
        // started.
        click(((RecyclerView) main.findViewById(R.id.new_home_grid_body)).getChildAt(3));
        ShareZhuanActivity a = (ShareZhuanActivity) next(main);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request MainActivity opens
        assertEquals("分享赚", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 6);
        View first = row(a, 0);
        assertTrue(texts(first).get(0).contains("纯棉短袖T恤男夏季宽松百搭"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.share_zhuan_ll).getVisibility());
        assertEquals("￥2.45", ((TextView) first.findViewById(R.id.share_zhuan_jifen)).getText().toString());
        // The share icon is gated by login, so the first tap only opens LoginActivity.
        tap(a, first.findViewById(R.id.share_zhuan_text_icon), LoginActivity.class);

        logIn("4", true);
        // Once logged in, the same tap records a click and opens a goods poster. State 5 is the
        // extras-only poster layout checked in the poster tests.
        Intent poster = tap(a, first.findViewById(R.id.share_zhuan_text_icon), ShareHaiBaoActivity.class);
        assertTrue(requests.contains("/api/goods/click {\"user_id\":\"4\",\"num_iid\":\"560001\"}"));
        assertEquals(5, poster.getIntExtra("haibaostate", 0));
        ShareHaiBaoActivity p = start(ShareHaiBaoActivity.class, poster);
        assertEquals("  纯棉短袖T恤男夏季宽松百搭", text(p, R.id.shop_haibao_name));
        // The poster shows the row's original price, reduction and after-coupon price, taken from
        // the intent the tap built.
        assertEquals(Arrays.asList("59.00", "10.00", "49.00"),
                Arrays.asList(text(p, R.id.shop_haibao_price), text(p, R.id.shop_haibao_jian), text(p, R.id.shop_haibao_quanhou)));
        assertEquals(LINK + "560001&unid=4", PosterOrderTest.decode(p.findViewById(R.id.shop_haibao_erurl)));
        ImageView picture = p.findViewById(R.id.shop_haibao_shopurl);
        // The item picture is loaded asynchronously by Glide, so the test waits until a Glide
        // drawable is set.
        waitFor(() -> picture.getDrawable() instanceof GlideDrawable);

        row(a, 5);
        // Page 2 of this list is empty, so reaching the last row only shows the no-more-data
        // toast.
        waitFor(() -> "没有更多数据了".equals(lastToast()));
        // Tapping the row's icon and tapping the row itself must open the same converted link.
        assertEquals(LINK + "560004&unid=4", tap(a, row(a, 1).findViewById(R.id.linear_icon), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
        assertEquals(LINK + "560004&unid=4", tap(a, row(a, 1), AliSdkWebViewProxyActivity.class).getStringExtra("isurl"));
    }
}
