/*
 * Drives the main screen's home feed under Robolectric against the test backend: the banner, the
 * category row, paging of the goods list, link conversion for a tapped item, the clipboard search
 * bar, the popups and the update dialog. Before each test the @Before hook grants runtime
 * permissions and installs an OkHttp client whose interceptor records every request path in sent,
 * so tests can assert which endpoints were called. openHome has to run first, because it builds
 * the activity and sets main and shops, which goods, scrollTo, tapGoods, nextStarted, tradePage,
 * banner and dialogsWith all read.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.CategoryActivity;
import com.milefen.activity.HomeTaoBaoActivity;
import com.milefen.activity.HomeTianMaoActivity;
import com.milefen.activity.JinRiShangXinActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.ShareZhuanActivity;
import com.milefen.activity.SuperQuanActivity;
import com.milefen.activity.UserInfoActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.adapter.NewHomeAdapter;
import com.milefen.backend.BackendServer;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

public class HomeTest extends AppTest {

    /**
     * Encoded paths of every request the interceptor sees, in order. It is a copy-on-write list
     * because the interceptor may run on OkHttp worker threads while the test thread reads it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView shops;

    @Before
    public void grantPermissionsAndRecordRequests() {
        // These are the same four permissions that tabsShowHomeWalletAndMy in MainTabsTest sees
        // requested when none are granted.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Replaces the shared OkHttpUtils client, so every call the app makes through OkHttpUtils
        // passes this interceptor. The interceptor only records the path and forwards the request
        // unchanged.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).build());
    }

    /** Logged in as the user (with Taobao authorized) unless null; waits for the first goods page. */
    private void openHome(String userId) {
        // Both keys are written before setup so the activity starts logged in. With null neither
        // key is set, which goodsTapNeedsLoginThenTaobaoAuthorization relies on.
        if (userId != null) {
            SpUtils.putString(app, AppConstants.USER_ID, userId);
            SpUtils.putString(app, AppConstants.TAOBAO_AUTH, "true");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shops = main.findViewById(R.id.new_home_shop_rv);
        // The first goods page holds 10 items. Waiting for it keeps later adapter positions valid,
        // and the paging checks count on 10 before going to 20.
        waitFor(() -> goods().getData().size() == 10);
    }

    private NewHomeAdapter goods() {
        return (NewHomeAdapter) shops.getAdapter();
    }

    private void scrollTo(int adapterPosition) {
        shops.scrollToPosition(adapterPosition);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The adapter's position 0 comes before the first goods item, so goods index n sits at adapter
     * position n+1. Scrolling first gets that row bound; otherwise
     * findViewHolderForAdapterPosition can return null.
     */
    private void tapGoods(int position) {
        scrollTo(position + 1);
        click(shops.findViewHolderForAdapterPosition(position + 1).itemView);
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The isurl of the trade page opened once the link conversion has answered. */
    private String tradePage() {
        // The conversion answers asynchronously, so this waits until some activity has been
        // started, then hands it to started with the expected AliSdkWebViewProxyActivity class.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return started(main, AliSdkWebViewProxyActivity.class).getStringExtra("isurl");
    }

    private RollPagerView banner() {
        RollPagerView banner = main.findViewById(R.id.new_home_roll_view_pager);
        // The banner counts as loaded only when the looping adapter reports 3 real pages. getCount
        // is larger than that, which homeExtras uses to start from the middle.
        waitFor(() -> banner.getViewPager().getAdapter() != null && ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount() == 3);
        return banner;
    }

    private List<View> dialogsWith(int id) {
        List<View> out = new ArrayList<>();
        // Keeps the root views of shown BaseNiceDialog fragments whose layout contains the given
        // id, so tests can tell kinds of dialog apart by a view they hold. Fragments without a
        // view yet are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) out.add(f.getView());
        }
        return out;
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private String clipboard() {
        // Reads the first item of the primary clip as text. Tests use an empty result to see that
        // the app cleared the clip after using it.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void homeFeedPagesCategoriesAndTradePage() {
        openHome("4");
        RollPagerView banner = banner();
        int page = banner.getViewPager().getCurrentItem();
        // Three seconds of looper time must move the auto-playing banner by exactly one page, for
        // example from item p to p+1.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(page + 1, banner.getViewPager().getCurrentItem());
        RecyclerView categories = main.findViewById(R.id.new_home_category);
        // The backend serves four categories, and the first one has id 101.
        waitFor(() -> categories.getChildCount() == 4);
        click(categories.getChildAt(0));
        Intent category = started(main, CategoryActivity.class);
        assertEquals("101", category.getStringExtra("categoryid"));
        assertEquals("服饰鞋包", category.getStringExtra("categorytitle"));

        // Scrolling to the last adapter item loads the next page, taking the goods from 10 to 20.
        // A second try only yields the loadmore toast and leaves 20, so this user has two pages.
        scrollTo(goods().getItemCount() - 1);
        waitFor(() -> goods().getData().size() == 20);
        scrollTo(goods().getItemCount() - 1);
        waitFor(() -> app.getString(R.string.loadmore).equals(lastToast()));
        assertEquals(20, goods().getData().size());

        scrollTo(0);
        RecyclerView.Adapter<?> before = categories.getAdapter();
        BackendServer.stop(); // the refresh fails: the list is left empty
        drag(main.findViewById(R.id.smartLayout), 600);
        // Scrolling the emptied list must not bring rows back: the count stays 0.
        shops.scrollBy(0, 3000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, goods().getData().size());
        BackendServer.start();
        scrollTo(0);
        drag(main.findViewById(R.id.smartLayout), 600);
        // Waiting for a new category adapter as well as 10 goods shows that pull-to-refresh
        // reloads the categories too, not only the goods.
        waitFor(() -> goods().getData().size() == 10 && categories.getAdapter() != before);
        assertEquals(4, categories.getAdapter().getItemCount());

        tapGoods(0);
        // unid=4 matches the user id set by openHome("4"), and the tap is also reported to
        // /api/goods/click.
        assertEquals("https://s.click.taobao.com/t?e=560001&unid=4", tradePage());
        assertTrue(sent.contains("/api/goods/click"));
    }

    @Test
    public void goodsTapNeedsLoginThenTaobaoAuthorization() {
        openHome(null);
        tapGoods(0);
        assertEquals("请先登录", lastToast());
        started(main, LoginActivity.class);
        // With a user id but no Taobao flag, the second tap stores TAOBAO_AUTH as true and opens
        // nothing, so no click is reported.
        SpUtils.putString(app, AppConstants.USER_ID, "6");
        tapGoods(0);
        assertEquals("true", SpUtils.getString(app, AppConstants.TAOBAO_AUTH, ""));
        assertNull(nextStarted());
        assertFalse(sent.contains("/api/goods/click"));
    }

    @Test
    public void linkConversionFallbacks() {
        openHome("4");
        tapGoods(9); // has item_end_time: opens its own click_url
        assertEquals("https://item.taobao.com/item.htm?id=560007", tradePage());
        // Goods 10 to 19 are on the second page, so it must be loaded before tapping 14, 11 and
        // 16.
        scrollTo(goods().getItemCount() - 1);
        waitFor(() -> goods().getData().size() == 20);
        tapGoods(14); // no affiliate link (500): the coupon link
        assertEquals("https://uland.taobao.com/quan/detail?itemId=570004" + AppConstants.QUAN_LINK_SUFFIX, tradePage());
        tapGoods(11); // sold out
        waitFor(() -> "商品被抢光~~".equals(lastToast()));
        assertNull(nextStarted());
        tapGoods(16); // an end time and no click URL: its own converted link, not the last item's
        assertEquals("https://s.click.taobao.com/t?e=560012&unid=4", tradePage());
    }

    @Test
    public void homeExtras() {
        // Copied before the activity starts so the clipboard bar already has text on its first
        // show.
        copy("快来看看【蓝牙耳机】");
        openHome("4");
        RecyclerView grid = main.findViewById(R.id.new_home_grid_body);
        Class<?>[] gridTargets = {HomeTaoBaoActivity.class, HomeTianMaoActivity.class, SuperQuanActivity.class, ShareZhuanActivity.class};
        // The first four grid cells open these four screens in this order.
        for (int i = 0; i < gridTargets.length; i++) {
            click(grid.getChildAt(i));
            started(main, gridTargets[i]);
        }

        RollPagerView banner = banner();
        // The test expects middle, middle+1 and middle+2 to show the banners of link types 1, 2
        // and 3.
        int middle = banner.getViewPager().getAdapter().getCount() / 2;
        banner.getViewPager().setCurrentItem(middle, false);
        drag(banner, 0); // a tap; link type 1, not a Taobao link: a web page
        Intent web = started(main, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeProductInformation/h5/improve.html", web.getStringExtra("zhjturl"));
        banner.getViewPager().setCurrentItem(middle + 1, false);
        drag(banner, 0); // type 2: a section list
        Intent section = started(main, JinRiShangXinActivity.class);
        assertEquals("3", section.getStringExtra("shangxinid"));
        banner.getViewPager().setCurrentItem(middle + 2, false);
        drag(banner, 0); // type 3: the item's detail page
        assertEquals("https://h5.m.taobao.com/awp/core/detail.htm?id=560004", nextStarted().getDataString());

        View bar = main.findViewById(R.id.new_home_clipboard_rl);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(texts(bar).contains("快来看看【蓝牙耳机】"));
        click(main.findViewById(R.id.taobao_search_iv));
        // The search URL carries only the keyword from inside the brackets, percent-encoded as
        // UTF-8. Once used, the bar hides and the clip is cleared.
        assertTrue(nextStarted().getStringExtra("isurl").contains("q=%E8%93%9D%E7%89%99%E8%80%B3%E6%9C%BA&"));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", clipboard());
        copy("保温杯");
        // Pausing and resuming makes the screen read the clipboard again. Plain text without
        // brackets is searched as it is.
        controller.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(main.findViewById(R.id.taobao_search_iv));
        assertTrue(nextStarted().getStringExtra("isurl").contains("q=%E4%BF%9D%E6%B8%A9%E6%9D%AF&"));
        // Text that has brackets plus other words still yields only the bracketed keyword.
        copy("【保温杯】送你 :) 快戳(");
        controller.pause().resume();
        click(main.findViewById(R.id.taobao_search_iv));
        assertTrue(nextStarted().getStringExtra("isurl").contains("q=%E4%BF%9D%E6%B8%A9%E6%9D%AF&"));
        copy("另一段文字");
        controller.pause().resume();
        // Closing the bar with its close button also clears the clip.
        click(main.findViewById(R.id.new_home_clipboard_close));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", clipboard());

        ImageView avatar = main.findViewById(R.id.new_home_user_icon);
        // Waits until Glide has put the avatar image in place before tapping it.
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        click(avatar);
        started(main, UserInfoActivity.class);
        click(main.findViewById(R.id.new_home_help));
        Intent help = nextStarted();
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", help.getStringExtra("zhjturl"));
        assertEquals("帮助中心", help.getStringExtra("title"));
        scrollTo(10);
        // After scrolling to row 10, the top button brings the grid back to its first position.
        click(main.findViewById(R.id.new_home_zhiding));
        assertEquals(0, ((GridLayoutManager) shops.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void activityPopupOnFirstShowAndLoginPopupAfterRegistering() {
        // A fresh backend start lets user 5 get both popups again in this test.
        BackendServer.stop();
        BackendServer.start(); // each popup is shown once per user
        // The zhuce state brings up the second popup as well. Showing it moves the state to
        // cancle, which is checked below.
        SpUtils.putString(app, AppConstants.KEY_REGISTER_STATE, "zhuce");
        openHome("5");
        waitFor(() -> dialogsWith(R.id.activity_dialog_img).size() == 2);
        assertEquals("cancle", SpUtils.getString(app, AppConstants.KEY_REGISTER_STATE, ""));
        HashSet<String> opened = new HashSet<>();
        for (View popup : dialogsWith(R.id.activity_dialog_img)) {
            click(popup.findViewById(R.id.activity_dialog_img));
            opened.add(nextStarted().getStringExtra("title"));
        }
        assertEquals(new HashSet<>(Arrays.asList("邀请奖励", "签到")), opened);
        // Each popup tap leads to one report, so two requests to /api/share/report are expected.
        waitFor(() -> sent.stream().filter("/api/share/report"::equals).count() == 2);
    }

    @Test
    public void updateDialogWhenTheServerHasANewerVersion() {
        // An installed versionName of 0.9 makes the server's V1.0.0 newer, which brings up the
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        openHome(null);
        waitFor(() -> dialogsWith(R.id.updata_apk_version).size() == 1);
        View dialog = dialogsWith(R.id.updata_apk_version).get(0);
        assertTrue(texts(dialog).containsAll(Arrays.asList("V1.0.0", "1. 新增分享海报", "5. 其他细节优化")));
        click(dialog.findViewById(R.id.updata_apk_go));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The go button queues exactly one DownloadManager request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
