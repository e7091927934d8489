/*
 * Exercises the wallet tab of MainActivity for users chosen through loggedInAs. The figures count
 * up from 0.00, so each check first waits until the yield index leaves that value and then idles
 * the main looper for the rest of the animation. The tests cover the shown figures and the
 * progress bar, the extras each entry puts on the screen it opens, and the redirect to login once
 * the stored user id is empty. They also cover a refused answer followed by a pull to refresh, and
 * a withdrawal that changes balances held by BackendServer.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.milefen.activity.AnnualizedShowActivity;
import com.milefen.activity.ConsumeTotalActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.TiXianDaoYueActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.backend.BackendServer;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class WalletTest extends AppTest {

    /**
     * Every clickable entry of the tab. The logged-out test expects each one to lead to
     * LoginActivity, so an entry that needs a user belongs in this list.
     */
    private static final int[] ENTRIES = {R.id.wallet_btimg_help, R.id.share_app_rl, R.id.wallet_bttext_snhsyl, R.id.wallet_bttext_ljnhsyl,
            R.id.wallet_btrl_jrsy, R.id.wallet_btrl_xfzck, R.id.wallet_btrl_ckbs, R.id.wallet_btrl_kyye, R.id.wallet_btrl_ljsy,
            R.id.share_url_rl, R.id.tixian_dao_yue};

    /** The wallet tab shown and its figures animated in. */
    private static MainActivity walletTab(MainActivity main) {
        click(main.findViewById(R.id.home_wallet));
        waitForFigures(main);
        return main;
    }

    private static void waitForFigures(Activity main) {
        waitFor(() -> {
            // Each check moves the main looper's clock on by 100 ms, so the counting animation
            // advances between polls; without it the text could stay at 0.00.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !text(main, R.id.shouyi_zhishu_text).equals("0.00");
        });
        // Three more simulated seconds let the animations end, so the text and the bar hold their
        // final values when they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static float bar(Activity a) {
        // Reads the bar's private progress field by reflection and unboxes it to a float for
        // comparison with a tolerance.
        return ReflectionHelpers.getField(a.findViewById(R.id.pointcirc_bar), "progress");
    }

    private static Intent opened(Activity from, int entry, Class<?> type) {
        // Clicks the entry, then passes the expected class to started and returns the intent it
        // gives back.
        click(from.findViewById(entry));
        return started(from, type);
    }

    @Test
    public void walletTabShowsTheServerFiguresAndOpensWithdraw() {
        loggedInAs("4", "13800000001");
        MainActivity main = walletTab(start(MainActivity.class));
        assertEquals("0.125", text(main, R.id.wallet_text_jrsy));
        assertEquals("1520.00", text(main, R.id.wallet_text_xfprice));
        assertEquals("128.50", text(main, R.id.wallet_text_yeprice));
        assertEquals("58.32", text(main, R.id.wallet_text_syprice));
        assertEquals("12", text(main, R.id.wallet_text_ckprice));
        assertEquals("4.85", text(main, R.id.shouyi_zhishu_text));
        // The bar carries the same value as the yield index text, so 4.85 shown means a progress
        // of 4.85.
        assertEquals(4.85f, bar(main), 0.001f);
        Intent next = opened(main, R.id.tixian_dao_yue, TiXianDaoYueActivity.class);
        assertEquals("128.50", next.getStringExtra("yue"));
        // The -1 default shows whether the tixianstate extra was set at all; it is expected to be
        // 0.
        assertEquals(0, next.getIntExtra("tixianstate", -1));
    }

    @Test
    public void everyEntryOpensItsScreenWithItsExtras() {
        loggedInAs("4", "13800000001");
        MainActivity main = walletTab(start(MainActivity.class));
        String help = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
        // The help icon and the share row both open the same help page under the same title.
        for (int entry : new int[]{R.id.wallet_btimg_help, R.id.share_app_rl}) {
            Intent i = opened(main, entry, ZHJTActivity.class);
            assertEquals(help, i.getStringExtra("zhjturl"));
            assertEquals("帮助中心", i.getStringExtra("title"));
        }
        Intent share = opened(main, R.id.share_url_rl, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeProductInformation/h5/improve.html?userId=4", share.getStringExtra("zhjturl"));
        assertEquals("分享", share.getStringExtra("title"));
        opened(main, R.id.wallet_bttext_snhsyl, AnnualizedShowActivity.class);
        click(main.findViewById(R.id.wallet_bttext_ljnhsyl));
        assertTrue(texts(next(main).getWindow().getDecorView()).contains("年化收益详情"));
        click(main.findViewById(R.id.wallet_btrl_jrsy));
        assertTrue(texts(next(main).getWindow().getDecorView()).contains("今日收益"));
        // Each row holds the entry id, the expected shouyi_title and the expected query_type. The
        // first two rows open the same list, with type 2.
        Object[][] lists = {{R.id.wallet_btrl_xfzck, "消费总存款", 2}, {R.id.wallet_btrl_ckbs, "消费总存款", 2},
                {R.id.wallet_btrl_kyye, "可用余额", 3}, {R.id.wallet_btrl_ljsy, "累计收益", 0}};
        for (Object[] list : lists) {
            Intent i = opened(main, (Integer) list[0], ConsumeTotalActivity.class);
            assertEquals(list[1], i.getStringExtra("shouyi_title"));
            assertEquals(list[2], i.getIntExtra("query_type", -1));
        }
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromEveryEntry() {
        loggedInAs("4", "13800000001");
        MainActivity main = walletTab(start(MainActivity.class));
        // The stored id is cleared only after the tab has loaded, so the figures are present and
        // yet every entry falls back to login, with the toast checked each time.
        SpUtils.putString(app, AppConstants.USER_ID, "");
        for (int entry : ENTRIES) {
            opened(main, entry, LoginActivity.class);
            assertEquals("请先登录", lastToast());
        }
    }

    @Test
    public void aRefusedAnswerEmptiesTheBarAndPullingDownReloads() {
        loggedInAs("999", "13800000009");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_wallet));
        // User 999 is refused. The bar is expected to settle at 0.1, not 0, and the balance text
        // stays at 0.00.
        waitFor(() -> bar(main) == 0.1f);
        assertEquals("0.00", text(main, R.id.wallet_text_yeprice));
        // With no balance known, the withdraw intent carries no yue extra, so getStringExtra
        // returns null.
        assertEquals(null, opened(main, R.id.tixian_dao_yue, TiXianDaoYueActivity.class).getStringExtra("yue"));
        // The stored user is switched before the drag, so the reload fetches user 5's figures: a
        // balance of 12.00 and a bar of 2.10.
        loggedInAs("5", "13800000002");
        drag(main.findViewById(R.id.shouyi_smart_refresh), 600);
        waitForFigures(main);
        assertEquals("12.00", text(main, R.id.wallet_text_yeprice));
        assertEquals(2.10f, bar(main), 0.001f);
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndMovesAValidAmount() {
        loggedInAs("6", "13800000003");
        // The withdrawal changes balances on the server, so the finally block stops and starts
        // BackendServer again, whether or not an assertion fails.
        try {
            MainActivity main = start(MainActivity.class);
            click(main.findViewById(R.id.home_my));
            // The my tab is loaded first, so its available amount of 8.80 can be compared after
            // the withdrawal.
            waitFor(() -> text(main, R.id.wd_text_availableprice).equals("8.80元"));
            walletTab(main);
            assertEquals("45.60", text(main, R.id.wallet_text_yeprice));
            click(main.findViewById(R.id.tixian_dao_yue));
            Activity withdraw = next(main);
            assertTrue(texts(withdraw.getWindow().getDecorView()).contains("可提现金额：45.60元"));
            EditText amount = withdraw.findViewById(R.id.form_field1);
            click(withdraw.findViewById(R.id.form_submit));
            assertEquals("请输入提现金额", lastToast());
            // 45.61 is one cent over the 45.60 balance, the smallest amount that has to be
            // refused.
            amount.setText("45.61");
            click(withdraw.findViewById(R.id.form_submit));
            waitFor(() -> "提现金额不能大于收益钱包余额".equals(lastToast()));
            assertFalse(withdraw.isFinishing());
            // Withdrawing 5.60 from 45.60 leaves 40.00 in the wallet, and the my tab's amount
            // rises from 8.80 to 14.40, which is 8.80 plus 5.60.
            amount.setText("5.60");
            click(withdraw.findViewById(R.id.form_submit));
            waitFor(() -> "提现成功".equals(lastToast()));
            assertTrue(withdraw.isFinishing());
            waitFor(() -> text(main, R.id.wd_text_availableprice).equals("14.40元"));
            waitFor(() -> {
                // The balance counts down with an animation, so each check moves the clock on
                // before reading the text.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return text(main, R.id.wallet_text_yeprice).equals("40.00");
            });
        } finally {
            BackendServer.stop();
            BackendServer.start();
        }
    }
}
