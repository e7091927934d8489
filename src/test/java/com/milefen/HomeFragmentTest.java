/*
 * Hosts HomeFragment in a bare activity and drives it against the in-process backend, covering the
 * tabs, the sort boxes, the filter drawer, paging, the banner, section, grid and strip taps, the
 * tab popup, the list and grid switch with its scroll counter, and the network retry. open waits
 * until the tabs and the first goods page are in, and every test starts from that state. Touches
 * are built by hand and the main looper is advanced explicitly, because the test window never
 * draws. Login state goes straight into preferences, and results are read from toasts, started
 * intents, EventBus posts and rows bound through the list's adapter.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.JinRiShangXinActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.NineActivity;
import com.milefen.activity.SearchShopXiangQingAcitivity;
import com.milefen.activity.ShareZhuanActivity;
import com.milefen.activity.SuperQuanActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.fragment.HomeFragment;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCanvas;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

/** HomeFragment, which no screen starts, hosted as MainActivity hosts its twin NewHomeFragment. */
public class HomeFragmentTest extends AppTest {

    /**
     * A BaseActivity whose only content is a FrameLayout with the center_body id, which is the
     * container the fragment is added to during onCreate.
     */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout body = new FrameLayout(this);
            body.setId(R.id.center_body);
            setContentView(body);
            getSupportFragmentManager().beginTransaction().add(R.id.center_body, new HomeFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Records plain String posts on the default bus; tests register it around a single click, so
     * only the posts made by that tap are kept.
     */
    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String s) {
            got.add(s);
        }
    }

    /**
     * All three are assigned by open, so the helpers that read them work only after it has run.
     */
    private Host host;
    private TabLayout tabs;
    private RecyclerView list;

    /**
     * Five tabs, an adapter and at least one laid-out row mean both the tab answer and the first
     * goods answer have been handled.
     */
    private void open() {
        host = start(Host.class);
        tabs = host.findViewById(R.id.tabLayout);
        list = host.findViewById(R.id.recycler_view);
        waitFor(() -> tabs.getTabCount() == 5 && list.getAdapter() != null && list.getChildCount() > 0);
    }

    /**
     * Marks user 4 as logged in; the authorization flag is written as true only when authorized is
     * true.
     */
    private void login(boolean authorized) {
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        SpUtils.putString(app, AppConstants.TAOBAO_AUTH, authorized ? "true" : "");
    }

    private View view(int id) {
        return host.findViewById(id);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** The texts of the goods row at a position, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView rv, int position) {
        // A holder created and bound here is never attached to the list, so any position can be
        // read, not just those on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return texts(holder.itemView).toString();
    }

    private String row(int position) {
        return row(list, position);
    }

    private void assertOpensUrl(String url) {
        // getNextStartedActivity removes the intent it returns, so successive started and
        // assertOpensUrl calls check launches in the order they happened.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void assertAsksLogin() {
        assertEquals("请先登录", lastToast());
        // started asserts that the launch just made targets LoginActivity.
        started(host, LoginActivity.class);
    }

    /** A finger drag by dy on a view, from its middle, that stays down. */
    private static void hold(View v, float dy) {
        // No up event is sent, so the finger stays down and states that last while the list is
        // touched, such as the scroll counter, stay visible for checking; the one-second idle lets
        // delayed callbacks run.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs a view's scroll animation (the test window never draws, which would drive it). */
    private static void settle(View v) {
        // Forty steps of 20 ms cover 800 ms of looper time, and computeScroll after each step
        // advances the view's scroller as drawing would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v.computeScroll();
        }
    }

    private void pullUpAtBottom() {
        // Jumping to the last item first means the upward drag starts at the end of the list
        // instead of only scrolling it.
        list.scrollToPosition(count() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(view(R.id.smartLayout_recyclerview), -600);
    }

    private void tapBanner(int index) {
        RollPagerView banner = (RollPagerView) view(R.id.roll_view_pager);
        // Starts from the middle page, count / 2, so with the 3000 pages checked in
        // bannerTapsFollowTheirLinkType, an index of 2 selects page 1502.
        banner.getViewPager().setCurrentItem(banner.getViewPager().getAdapter().getCount() / 2 + index, false);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and with no move between them, make a
        // single tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tab names come from the backend in order, and the first tab lists five goods; switching to
     * the fifth tab loads its three goods and leaves xiaoliang unchecked again.
     */
    @Test
    public void tabsListTheirGoodsAndATabChangeResetsTheSortBoxes() {
        open();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals("[精选, 服饰, 家居, 数码, 美食]", names.toString());
        assertEquals(View.VISIBLE, view(R.id.home_tab_ll).getVisibility());
        assertEquals(5, count());
        assertTrue(row(0), row(0).contains("纯棉短袖T恤男夏季宽松百搭"));
        click(view(R.id.xiaoliang));
        // The list is reloaded from the backend, so the test polls for the new first row.
        waitFor(() -> row(0).contains("已抢：15200"));
        tabs.getTabAt(4).select();
        waitFor(() -> count() == 3);
        assertTrue(row(0).contains("纯牛奶250ml*24盒整箱"));
        assertFalse(((android.widget.CheckBox) view(R.id.xiaoliang)).isChecked());
    }

    /**
     * Each box reorders the same tab's goods; a second tap on quane or on jiage swaps the first
     * row between the 减3 goods and the 减60 goods, and zonghe restores the first row seen on
     * opening.
     */
    @Test
    public void theFiveSortBoxesOrderTheTabsGoods() {
        open();
        click(view(R.id.xiaoliang));
        waitFor(() -> row(0).contains("已抢：15200"));
        click(view(R.id.quane));
        waitFor(() -> row(0).contains("减3,"));
        click(view(R.id.quane));
        waitFor(() -> row(0).contains("减60"));
        click(view(R.id.fanli));
        waitFor(() -> row(0).contains("加厚珊瑚绒毛毯午睡毯"));
        click(view(R.id.jiage));
        waitFor(() -> row(0).contains("减3,"));
        click(view(R.id.jiage));
        waitFor(() -> row(0).contains("减60"));
        click(view(R.id.zonghe));
        waitFor(() -> row(0).contains("纯棉短袖T恤男夏季宽松百搭"));
    }

    /**
     * Filtering on a title word, the shop box and a price range from 10 to 30 leaves one item and
     * closes the drawer. The fields keep their values, so clearing the word and the top price and
     * choosing the other shop box gives four items. A word that matches nothing shows noshop_icon
     * and hides the list, and cancel closes the drawer.
     */
    @Test
    public void filterDrawerNarrowsByTitleShopTypeAndPrice() {
        open();
        DrawerLayout drawer = (DrawerLayout) view(R.id.id_drawer_layout);
        click(view(R.id.shaixuan));
        // The drawer slides open over time; settle drives that animation so isDrawerOpen reports
        // the final state.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        ((TextView) view(R.id.shaixuan_edtext)).setText("杯");
        click(view(R.id.shaixuan_shangjia_taobao));
        ((TextView) view(R.id.shaixuan_bootom_price)).setText("10");
        ((TextView) view(R.id.shaixuan_top_price)).setText("30");
        click(view(R.id.yes));
        waitFor(() -> count() == 1);
        assertTrue(row(0).contains("简约陶瓷马克杯带盖勺"));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        ((TextView) view(R.id.shaixuan_edtext)).setText("");
        ((TextView) view(R.id.shaixuan_top_price)).setText("");
        click(view(R.id.shaixuan_shangjia_tianmao));
        click(view(R.id.yes));
        waitFor(() -> count() == 4);
        assertTrue(row(0).contains("纯牛奶250ml*24盒整箱"));

        ((TextView) view(R.id.shaixuan_edtext)).setText("没有这件");
        click(view(R.id.yes));
        waitFor(() -> view(R.id.noshop_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // The drawer is reopened first, because the previous apply closed it.
        click(view(R.id.shaixuan));
        click(view(R.id.cancel));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    /**
     * After two xiaoliang taps, the pull at the bottom appends the second page in the same order,
     * giving ten rows, and zonghe then goes back to the first five. The fifth tab has only three
     * goods, so pulling there shows the loadmore toast and adds nothing.
     */
    @Test
    public void loadMoreAppendsTheNextSortedPageUntilThereIsNoMore() {
        // Keeping a reference to the client lets the wait read how many calls its dispatcher is
        // still running.
        OkHttpClient client = new OkHttpClient();
        OkHttpUtils.initClient(client);
        open();
        click(view(R.id.xiaoliang));
        click(view(R.id.xiaoliang)); // a second tap sorts by sales again
        // both first pages are in before the pull, so neither replaces the second page
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && row(0).contains("已抢：15200"));
        pullUpAtBottom();
        waitFor(() -> count() == 10);
        // Row 5 is the first row of the appended page and is still in xiaoliang order.
        assertTrue(row(5).contains("已抢：3521"));
        click(view(R.id.zonghe));
        waitFor(() -> count() == 5 && row(0).contains("纯棉短袖T恤男夏季宽松百搭"));

        tabs.getTabAt(4).select();
        waitFor(() -> count() == 3);
        pullUpAtBottom();
        waitFor(() -> host.getString(R.string.loadmore).equals(lastToast()));
        assertEquals(3, count());
    }

    /**
     * Host is destroyed right after create and start, before its first requests are answered; the
     * test asserts only that handling those later answers on the looper throws nothing.
     */
    @Test
    public void answersAfterTheHostIsClosedAreDropped() {
        OkHttpClient client = new OkHttpClient();
        OkHttpUtils.initClient(client);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create().start();
        controller.pause().stop().destroy();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0); // the answers come after the screen is gone
    }

    /**
     * Pulling down from the fifth tab reloads everything: five tabs again, the first tab's five
     * goods, and the first tab selected.
     */
    @Test
    public void pullDownReloadsTheHomePage() {
        open();
        tabs.getTabAt(4).select();
        waitFor(() -> count() == 3);
        drag(view(R.id.smartLayout), 600);
        waitFor(() -> count() == 5 && tabs.getTabCount() == 5);
        assertTrue(row(0).contains("纯棉短袖T恤男夏季宽松百搭"));
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    /**
     * Banner 0 opens a ZHJTActivity page; banner 2 asks for login until login(true) has run, then
     * opens a view intent; banner 1 posts the string 3 on the bus.
     */
    @Test
    public void bannerTapsFollowTheirLinkType() {
        open();
        RollPagerView banner = (RollPagerView) view(R.id.roll_view_pager);
        // tapBanner relies on this count to pick its page, so the test waits for the adapter to
        // report 3000 pages.
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 3000);
        tapBanner(0);
        Intent page = started(host, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeProductInformation/h5/improve.html", page.getStringExtra("zhjturl"));
        assertEquals("分享", page.getStringExtra("title"));
        tapBanner(2);
        assertAsksLogin();

        login(true);
        tapBanner(2);
        assertOpensUrl("https://h5.m.taobao.com/awp/core/detail.htm?id=560004");
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        tapBanner(1);
        EventBus.getDefault().unregister(posts);
        assertEquals("[3]", posts.got.toString());
    }

    /**
     * The clicks are made only after the fragment's banKuai field, read by reflection, has been
     * filled; jinrishangxin then carries id 12 and its title, and hongbao opens a ZHJTActivity
     * page.
     */
    @Test
    public void sectionImagesOpenTheirSectionOrTheirLink() {
        open();
        waitFor(() -> ReflectionHelpers.getField(host.getSupportFragmentManager().getFragments().get(0), "banKuai") != null);
        click(view(R.id.jinrishangxin));
        Intent section = started(host, JinRiShangXinActivity.class);
        assertEquals("12", section.getStringExtra("shangxinid"));
        assertEquals("今日特惠", section.getStringExtra("fourimagetitle"));
        click(view(R.id.hongbao));
        Intent link = started(host, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/qiandao.html", link.getStringExtra("zhjturl"));
        assertEquals("红包", link.getStringExtra("title"));
    }

    /**
     * Logged in and authorized, the strip holds four items whose first row shows two prices; the
     * label names the hour at which the countdown ends, and tapping the first item opens its
     * coupon link.
     */
    @Test
    public void mustGrabStripCountsDownToItsHourAndOpensTheCoupon() {
        login(true);
        open();
        RecyclerView strip = (RecyclerView) view(R.id.hengxiang_body);
        waitFor(() -> strip.getAdapter() != null && strip.getChildCount() > 0);
        assertEquals(View.VISIBLE, view(R.id.jineibiqiang_ll).getVisibility());
        assertEquals(4, strip.getAdapter().getItemCount());
        assertEquals("[￥79.00, ￥99.00]", row(strip, 0));
        // the backend's next whole hour; when the hour has turned since it answered, the one just begun
        long now = System.currentTimeMillis(), hourEnd = (now / 3600000L + 1) * 3600000L;
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        String label = text(host, R.id.home_time_chang);
        if (!label.equals(hour.format(new Date(hourEnd)) + "点场")) hourEnd -= 3600000L;
        assertEquals(hour.format(new Date(hourEnd)) + "点场", label);
        // ShadowCanvas records each drawn text; the loop reads texts 0, 2 and 4 as base-60 digits,
        // so 00, 39 and 30 give (0 * 60 + 39) * 60 + 30 = 2370 seconds.
        Canvas canvas = new Canvas();
        view(R.id.setting_countdown_text).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        long left = 0;
        for (int i = 0; i < 5; i += 2) left = left * 60 + Long.parseLong(drawn.getDrawnTextEvent(i).text);
        // Compared in whole seconds with 5 seconds of tolerance, because time passes between the
        // answer and the draw.
        assertEquals(hourEnd / 1000 - now / 1000, left, 5);
        click(strip.getChildAt(0));
        assertOpensUrl("https://uland.taobao.com/coupon/edetail?itemId=560004");
    }

    /**
     * The first tap asks for login; once logged in without authorization, a tap sets the
     * authorization flag and starts nothing, and only the third tap opens the coupon.
     */
    @Test
    public void goodsTapAsksLoginThenAuthorizationThenOpensTheCoupon() {
        open();
        click(list.getChildAt(0));
        assertAsksLogin();
        login(false);
        click(list.getChildAt(0));
        assertEquals("true", SpUtils.getString(app, AppConstants.TAOBAO_AUTH, ""));
        assertNull(shadowOf(host).getNextStartedActivity());
        click(list.getChildAt(0));
        assertOpensUrl("https://uland.taobao.com/coupon/edetail?itemId=560001");
    }

    /**
     * Grid entry 0 only posts superback on the bus, while entries 1 to 4 each start a screen,
     * entry 3 with section id 7 and its title.
     */
    @Test
    public void gridEntriesOpenTheirScreens() {
        open();
        RecyclerView grid = (RecyclerView) view(R.id.grid_body);
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        click(grid.getChildAt(0));
        EventBus.getDefault().unregister(posts);
        assertEquals("[superback]", posts.got.toString());
        click(grid.getChildAt(1));
        started(host, SuperQuanActivity.class);
        click(grid.getChildAt(2));
        started(host, NineActivity.class);
        click(grid.getChildAt(3));
        Intent huixuan = started(host, JinRiShangXinActivity.class);
        assertEquals("7", huixuan.getStringExtra("shangxinid"));
        assertEquals("超级惠选", huixuan.getStringExtra("fourimagetitle"));
        click(grid.getChildAt(4));
        started(host, ShareZhuanActivity.class);
    }

    /**
     * Sign-in asks for login first and then opens SIGN_IN_URL with the user id and BASE_URL as
     * query values; search and help open without logging in.
     */
    @Test
    public void signInSearchAndHelpOpenTheirPages() {
        open();
        click(view(R.id.home_img_qiandao));
        assertAsksLogin();
        login(false);
        click(view(R.id.home_img_qiandao));
        Intent signIn = started(host, ZHJTActivity.class);
        assertEquals(AppConstants.SIGN_IN_URL + "?userId=4&domain_Name=" + AppConstants.BASE_URL, signIn.getStringExtra("zhjturl"));
        assertEquals("签到", signIn.getStringExtra("title"));
        click(view(R.id.home_search));
        assertEquals("taobao", started(host, SearchShopXiangQingAcitivity.class).getStringExtra("upstate"));
        click(view(R.id.home_help));
        Intent help = started(host, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", help.getStringExtra("zhjturl"));
        assertEquals("帮助中心", help.getStringExtra("title"));
    }

    /**
     * The popup's grid repeats the tab names in order; picking the fourth closes the popup,
     * selects tab 3 and loads that tab's four goods.
     */
    @Test
    public void tabMorePopupListsTheTabsAndSelectsOne() {
        open();
        click(view(R.id.tab_more));
        // The popup is looked up through the application's shadow, because it is not part of the
        // activity's view tree.
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycler_grid);
        assertEquals("[精选, 服饰, 家居, 数码, 美食]", texts(grid).toString());
        click(grid.getChildAt(3));
        assertFalse(popup.isShowing());
        assertEquals(3, tabs.getSelectedTabPosition());
        waitFor(() -> count() == 4);
        assertTrue(row(0).contains("无线蓝牙耳机迷你入耳式"));
    }

    /**
     * list_change switches the span count between 2 and 1. While a finger is held on the scrolled
     * list, gundong_layout shows the total and the last visible position; three seconds after
     * lifting it hides, and zhiding scrolls back to the top.
     */
    @Test
    public void listGridSwitchScrollCounterAndBackToTop() {
        open();
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        click(view(R.id.list_change));
        assertEquals(2, layout.getSpanCount());
        click(view(R.id.list_change));
        assertEquals(1, layout.getSpanCount());

        hold(list, -300);
        assertEquals(View.VISIBLE, view(R.id.gundong_layout).getVisibility());
        assertEquals("5", text(host, R.id.home_text_zongliang));
        // The layout manager's positions start at 0 and the counter starts at 1, so a last visible
        // index of 2 shows as 3.
        int last = layout.findLastVisibleItemPosition() + 1;
        assertEquals(String.valueOf(last), text(host, R.id.home_text_gundong));
        long t = SystemClock.uptimeMillis();
        // Lifts the finger that hold left down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Three seconds of looper time let the delayed hiding of the counter run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, view(R.id.gundong_layout).getVisibility());
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        click(view(R.id.zhiding));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    /**
     * Without an active network, tapping network_error only toasts and the error view stays
     * visible; with the saved network info put back, the same tap hides it and reloads the tabs
     * and goods.
     */
    @Test
    public void networkErrorRetryNeedsAConnection() {
        open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(R.id.network_error));
        assertEquals("请联网", lastToast());
        assertEquals(View.VISIBLE, view(R.id.network_error).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(view(R.id.network_error));
        assertEquals(View.GONE, view(R.id.network_error).getVisibility());
        waitFor(() -> tabs.getTabCount() == 5 && count() == 5);
    }
}
