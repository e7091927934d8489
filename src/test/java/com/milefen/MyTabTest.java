/*
 * Robolectric tests of the My tab of MainActivity, run against the test backend through the
 * AppTest helpers. openMyTab starts the main screen, switches to the tab and empties the queue of
 * started intents, so each later started or next call sees only what the click just made opened.
 * Users are picked by id through loggedInAs, and switching users mid-test, as the alliance test
 * does, changes what the same button opens. The last test starts the partner earnings page
 * directly and checks its figures for each pager page and day range.
 */
package com.milefen;

import static com.milefen.AccountTest.confirm;
import static com.milefen.AccountTest.pref;
import static com.milefen.AccountTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.milefen.activity.AddRarningsActivity;
import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.AnQuanActivity;
import com.milefen.activity.ApplyAllianceActivity;
import com.milefen.activity.ConsumeTotalActivity;
import com.milefen.activity.DingDanActivity;
import com.milefen.activity.LiuLanZuJiActivity;
import com.milefen.activity.MyDengJiActivity;
import com.milefen.activity.SettingActivity;
import com.milefen.activity.UserInfoActivity;
import com.milefen.activity.XiaoGuoChartActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.utils.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MyTabTest extends AppTest {

    /**
     * Returns the main screen with the My tab selected; callers log in before calling it.
     */
    private MainActivity openMyTab() {
        MainActivity main = start(MainActivity.class);
        // The loop after this click drains every intent already queued, so a stale intent cannot
        // satisfy a later started check.
        click(main.findViewById(R.id.home_my));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request MainActivity opens
        return main;
    }

    @Test
    public void myTabShowsTheUserRefreshesAndOpensEveryEntry() {
        // User 4 logs in with an empty phone; the USER_PHONE check below shows the phone is filled
        // in from the server.
        loggedInAs("4", "");
        MainActivity main = openMyTab();
        // wdno_ll is already hidden when the tab opens, before any data arrives.
        assertEquals(View.GONE, main.findViewById(R.id.wdno_ll).getVisibility());
        // The wait needs both texts, so the assertions below run only once both have been filled.
        waitFor(() -> "小分同学".equals(text(main, R.id.wd_text_name)) && "我的积分".equals(text(main, R.id.my_zidingyi_name)));
        assertEquals("黄金会员", text(main, R.id.wd_text_lv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wd_text_lv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wd_text_dengji).getVisibility());
        assertEquals("36.20元", text(main, R.id.wd_text_availableprice));
        assertEquals("860", text(main, R.id.my_user_jifen));
        assertEquals("13800000001", pref(AppConstants.USER_PHONE));

        ((TextView) main.findViewById(R.id.wd_text_name)).setText("");
        drag(main.findViewById(R.id.wd_smart_refresh), 680);
        // Idling the main looper for one second lets work posted by the drag run before the wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> "小分同学".equals(text(main, R.id.wd_text_name)));

        String help = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
        // Each row is {clicked view id, activity it must start, extra key or null, expected extra
        // value}; rows with a null key have no string extra checked.
        Object[][] entries = {
                {R.id.wd_bt_tbsq, AliSdkWebViewProxyActivity.class, "cartflag", "gouwuche"},
                {R.id.wd_bt_tbgouwuche, AliSdkWebViewProxyActivity.class, "isurl", "https://ai.m.taobao.com/myTaobao.html?spm=&pid=" + AppConstants.TAOKE_PID},
                {R.id.wd_btimg_setting, SettingActivity.class, null, null},
                {R.id.wd_btimg_msg, ZHJTActivity.class, "zhjturl", help},
                {R.id.wd_bt_helpcenter, ZHJTActivity.class, "zhjturl", help},
                {R.id.wd_rl_info, UserInfoActivity.class, null, null},
                {R.id.wd_text_lv, MyDengJiActivity.class, null, null},
                {R.id.wd_bt_vip, MyDengJiActivity.class, null, null},
                {R.id.wd_btrl_keyongye, ConsumeTotalActivity.class, "shouyi_title", "可用余额"},
                {R.id.wd_btrl_jifenbao, ConsumeTotalActivity.class, "shouyi_title", "可用余额"},
                {R.id.wd_bt_quanbu, DingDanActivity.class, AppConstants.ORDER_TYPE, "quanbu"},
                {R.id.wd_bt_daifk, DingDanActivity.class, AppConstants.ORDER_TYPE, "dfk"},
                {R.id.wd_bt_yifk, DingDanActivity.class, AppConstants.ORDER_TYPE, "yfk"},
                {R.id.wd_bt_success, DingDanActivity.class, AppConstants.ORDER_TYPE, "ywc"},
                {R.id.wd_bt_wuxiao, DingDanActivity.class, AppConstants.ORDER_TYPE, "wx"},
                {R.id.wd_bt_qiandao, ZHJTActivity.class, "zhjturl", AppConstants.SIGN_IN_URL + "?userId=4&domain_Name=" + AppConstants.BASE_URL},
                {R.id.wd_bt_yaoqingjl, ZHJTActivity.class, "zhjturl", AppConstants.BASE_URL + "/soukeAppService/h5/html/yaoqing.html?userId=4"},
                {R.id.wd_bt_footprint, LiuLanZuJiActivity.class, null, null},
                {R.id.wd_bt_anquancenter, AnQuanActivity.class, null, null}};
        // Each click is checked against its own started intent, so a click that opens nothing or
        // the wrong class fails at that entry.
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            Intent intent = started(main, (Class<?>) entry[1]);
            if (entry[2] != null) assertEquals(entry[3], intent.getStringExtra((String) entry[2]));
            // Per-class extras: order pages carry flag 积分, the level page tab 1 and the balance
            // page query_type 3.
            if (entry[1] == DingDanActivity.class) assertEquals("积分", intent.getStringExtra("flag"));
            if (entry[1] == MyDengJiActivity.class) assertEquals(1, intent.getIntExtra("tabflag", 0));
            if (entry[1] == ConsumeTotalActivity.class) assertEquals(3, intent.getIntExtra("query_type", 0));
        }
    }

    @Test
    public void vipBeforeTheUserHasLoadedOpensTheLevelPage() {
        loggedInAs("999", "13800000009"); // no such user: the user info never loads
        MainActivity main = openMyTab();
        // Only the points label is awaited, since the name never arrives for this user; the VIP
        // entry must still open the level page.
        waitFor(() -> "我的积分".equals(text(main, R.id.my_zidingyi_name)));
        click(main.findViewById(R.id.wd_bt_vip));
        started(main, MyDengJiActivity.class);
    }

    @Test
    public void balanceEntryOpensTheUsersBalanceList() {
        loggedInAs("6", "13800000003");
        MainActivity main = openMyTab();
        click(main.findViewById(R.id.wd_btrl_keyongye));
        // next gives the activity the click opened, here the balance list for user 6, with one row
        // and a total of 8.80.
        Activity list = next(main);
        waitFor(() -> MoneyListTest.rows(list, R.id.coto_recycle_detail).size() == 1);
        assertEquals("8.80", text(list, R.id.coto_text_price));
        assertEquals("可用余额明细", MoneyListTest.rows(list, R.id.coto_recycle_detail).get(0).get(0));
    }

    @Test
    public void allianceEntryFollowsTheUsersStatus() {
        loggedInAs("4", "13800000001");
        MainActivity main = openMyTab();
        View alliance = main.findViewById(R.id.kuaisu_zhuanqu_yongjin);
        click(alliance);
        // The page is started only after an asynchronous check, so the test waits for an intent
        // before checking that user 4 gets the earnings page.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, AddRarningsActivity.class);

        // Logging in as another user without reopening the tab: the same button now answers for
        // user 7 with the blacklist toast and starts nothing.
        loggedInAs("7", "13800000004");
        assertEquals("您是黑名单用户", toastAfter(alliance));
        assertNull(shadowOf(main).getNextStartedActivity());

        // User 6 gets the apply page with applystate 4, whose button shows a waiting period and
        // opens no dialog when clicked.
        loggedInAs("6", "13800000003");
        click(alliance);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity apply = next(main);
        assertEquals(4, apply.getIntent().getIntExtra("applystate", -1));
        waitFor(() -> "3天后可再次申请".equals(text(apply, R.id.apply_iv_bt)));
        click(apply.findViewById(R.id.apply_iv_bt));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewUserAppliesAndBecomesAPartner() {
        // A freshly registered user gets the application page, with its apply button text.
        AccountTest.register(AccountTest.newPhone(), "abc123");
        MainActivity main = openMyTab();
        click(main.findViewById(R.id.kuaisu_zhuanqu_yongjin));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ApplyAllianceActivity apply = (ApplyAllianceActivity) next(main);
        View button = apply.findViewById(R.id.apply_iv_bt);
        assertEquals("申请成为合伙人", text(apply, R.id.apply_iv_bt));
        // The agreement radio toggles: the first click clears it and disables the apply button,
        // and the second sets it and enables the button again.
        click(apply.findViewById(R.id.apply_radio));
        assertFalse(button.isEnabled());
        click(apply.findViewById(R.id.apply_radio));
        assertTrue(button.isEnabled());
        click(apply.findViewById(R.id.apply_xieyi_dianji));
        Intent agreement = shadowOf(apply).getNextStartedActivity();
        assertEquals(AppConstants.BASE_URL + "/soukeDistribution/h5/hhr_xieyi.html", agreement.getStringExtra("zhjturl"));

        // Applying needs the confirm dialog accepted; the apply page then finishes and starts the
        // partner earnings page.
        click(button);
        confirm();
        waitFor(apply::isFinishing);
        started(apply, AddRarningsActivity.class);
    }

    @Test
    public void partnerEarningsShowIncomeAndDepositByRange() {
        loggedInAs("8", "13800000005");
        AddRarningsActivity partner = start(AddRarningsActivity.class);
        // The wait needs both the top figure and the range figure before any of them is read.
        waitFor(() -> "256.80".equals(text(partner, R.id.alliance_yongjin)) && "3.96".equals(text(partner, R.id.alliancepartner_heng3_text)));
        ViewPager pager = partner.findViewById(R.id.alliance_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("28.60", textIn(pager.getChildAt(0), R.id.viewpager1_heng1_text));
        assertEquals("99.00", text(partner, R.id.alliancepartner_heng1_text));
        assertEquals("1", text(partner, R.id.alliancepartner_heng2_text));
        assertEquals("预估收入(元)", text(partner, R.id.alliancepartner_heng3));

        // qiday switches the range: the range figure goes from 3.96 to 13.08 and the first figure
        // from 99.00 to 327.00.
        click(partner.findViewById(R.id.alliancepartner_qiday));
        waitFor(() -> "13.08".equals(text(partner, R.id.alliancepartner_heng3_text)));
        assertEquals("327.00", text(partner, R.id.alliancepartner_heng1_text));

        // Page 1 is the deposit side: the top figure becomes 15.00, tixiandaoyue hides and the
        // heading changes; jinday then moves its figure from 4.70 to 10.50.
        pager.setCurrentItem(1);
        assertEquals("15.00", text(partner, R.id.alliance_yongjin));
        assertEquals(View.GONE, partner.findViewById(R.id.alliancepartner_tixiandaoyue).getVisibility());
        waitFor(() -> "预估存入(元)".equals(text(partner, R.id.alliancepartner_heng3)));
        assertEquals("4.70", text(partner, R.id.alliancepartner_heng3_text));
        click(partner.findViewById(R.id.alliancepartner_jinday));
        waitFor(() -> "10.50".equals(text(partner, R.id.alliancepartner_heng3_text)));

        click(partner.findViewById(R.id.alliancepartner_xiaoguo));
        assertTrue(next(partner) instanceof XiaoGuoChartActivity);
        click(partner.findViewById(R.id.alliancepartner_order));
        Intent orders = started(partner, DingDanActivity.class);
        assertEquals("quanbu", orders.getStringExtra(AppConstants.ORDER_TYPE));
    }

    /**
     * Looks the id up under the given view only, so one pager page is read rather than the first
     * match in the whole activity.
     */
    private static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
