/*
 * Covers the money detail lists: ConsumeTotalActivity, opened from the wallet or directly with a
 * title and query_type, with its filter popup, paging and hide box, plus AvailableActivity. The
 * h2000dp qualifier gives a tall screen so every row of a page is laid out as a child, which rows
 * reads and waitRows polls. filter clicks an option in the latest popup and waits until the list
 * has a new adapter, the sign that the new range's first page has arrived.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.milefen.activity.AvailableActivity;
import com.milefen.activity.ConsumeTotalActivity;
import com.milefen.activity.TiXianDaoYueActivity;
import com.milefen.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(qualifiers = "h2000dp")
public class MoneyListTest extends AppTest {

    @Before
    public void logIn() {
        loggedInAs("4", "13800000001");
    }

    private static ConsumeTotalActivity open(String title, int type) {
        return start(ConsumeTotalActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConsumeTotalActivity.class)
                .putExtra("shouyi_title", title).putExtra("query_type", type));
    }

    /**
     * Returns the texts of each laid-out child row, not of every adapter item, so only rows on
     * screen count.
     */
    static List<List<String>> rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static List<List<String>> waitRows(Activity a, int count) {
        waitFor(() -> rows(a, R.id.coto_recycle_detail).size() == count);
        return rows(a, R.id.coto_recycle_detail);
    }

    /** Picks a filter option and waits for its first page. */
    private static void filter(Activity a, int option) {
        RecyclerView list = a.findViewById(R.id.coto_recycle_detail);
        RecyclerView.Adapter<?> old = list.getAdapter();
        click(a.findViewById(R.id.coto_bttext_filtrate));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(option));
        assertFalse(popup.isShowing());
        // Waiting for a new adapter instance rather than a row count keeps the check from passing
        // on the old rows.
        waitFor(() -> list.getAdapter() != old);
    }

    private static int priceColor(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.coto_recycle_detail);
        // Text colour of a row's amount, which tells income rows from spending rows.
        return ((TextView) list.getChildAt(row).findViewById(R.id.available_list_price)).getCurrentTextColor();
    }

    @Test
    public void walletEntryOpensItsListWithTitleAndRows() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_wallet));
        click(main.findViewById(R.id.wallet_btrl_ljsy));
        Activity list = next(main);
        assertTrue(list instanceof ConsumeTotalActivity);
        List<List<String>> rows = waitRows(list, 5);
        assertEquals("累计收益", text(list, R.id.coto_text_title));
        assertEquals("58.32", text(list, R.id.coto_text_price));
        assertEquals("收益钱包利息", rows.get(0).get(0));
        assertEquals("0.1250", rows.get(0).get(2));
        assertEquals("0.1180", rows.get(4).get(2));
    }

    @Test
    public void rowsShowTheirTypeWithSignsAndColours() {
        // query_type 2 lists deposits. Positive amounts get a plus sign and zhudiaocolor, negative
        // ones a minus sign and color_xinyong_lianghao, as rows 0 and 4 show.
        ConsumeTotalActivity deposits = open("消费总存款", 2);
        List<List<String>> rows = waitRows(deposits, 5);
        assertEquals("1520.00", text(deposits, R.id.coto_text_price));
        assertEquals("+79.00", rows.get(0).get(2));
        assertEquals("-249.00", rows.get(4).get(2));
        assertEquals(app.getResources().getColor(R.color.zhudiaocolor), priceColor(deposits, 0));
        assertEquals(app.getResources().getColor(R.color.color_xinyong_lianghao), priceColor(deposits, 4));
        // query_type 3 shows unsigned amounts.
        ConsumeTotalActivity balance = open("可用余额", 3);
        rows = waitRows(balance, 2);
        assertEquals("36.20", text(balance, R.id.coto_text_price));
        assertEquals(Arrays.asList("可用余额明细", rows.get(0).get(1), "20.00"), rows.get(0));
        assertEquals("16.20", rows.get(1).get(2));
    }

    @Test
    public void eachFilterLoadsItsRangeAndKeepsItOnLoadMore() {
        // The times are collected first from a separate list so the expected count for each date
        // range can be worked out.
        List<String> times = interestTimes();
        ConsumeTotalActivity list = open("可用余额", 3);
        waitRows(list, 2);
        click(list.findViewById(R.id.coto_bttext_filtrate));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup preselects the option that matches the opened query_type, here 3.
        assertTrue(((RadioButton) popup.getContentView().findViewById(R.id.add_popup_keyong)).isChecked());
        popup.dismiss();
        checkRange(list, R.id.add_popup_zhou, "近一周收益", DateUtils.getWeekStartTime(), DateUtils.getWeekEndTime(), times);
        checkRange(list, R.id.add_popup_yue, "近一个月收益", DateUtils.getMonthStartTime(), DateUtils.getMonthEndTime(), times);
        filter(list, R.id.add_popup_xiaofei);
        assertEquals("+79.00", waitRows(list, 5).get(0).get(2));
        assertEquals("消费总存款明细", text(list, R.id.coto_text_title));
        filter(list, R.id.add_popup_tixian);
        assertEquals("提现明细", text(list, R.id.coto_text_title));
        List<List<String>> rows = waitRows(list, 2);
        assertEquals(Arrays.asList("提现", rows.get(0).get(1), "20.00"), rows.get(0));
        filter(list, R.id.add_popup_keyong);
        assertEquals("可用余额明细", text(list, R.id.coto_text_title));
        assertEquals("16.20", waitRows(list, 2).get(1).get(2));
        filter(list, R.id.add_popup_add);
        assertEquals("0.1250", waitRows(list, 5).get(0).get(2));
    }

    @Test
    public void aFilterWithNoRowsLeavesNoRowsOfTheListBefore() {
        loggedInAs("5", "13800000002");
        ConsumeTotalActivity list = open("累计收益", 0);
        waitRows(list, 1);
        filter(list, R.id.add_popup_tixian);
        assertEquals("提现明细", text(list, R.id.coto_text_title));
        // User 5 has no withdrawals, so the list must drop the row shown before rather than keep
        // it.
        assertEquals(0, waitRows(list, 0).size());
        filter(list, R.id.add_popup_xiaofei);
        assertEquals("+39.90", waitRows(list, 1).get(0).get(2));
    }

    /** The times of user 4's interest rows, as the backend dated them: both pages of 累计收益. */
    private static List<String> interestTimes() {
        // Loads page one (5 rows), then drags up for page two, giving all 9 rows. Column 1 of each
        // row is its time.
        ConsumeTotalActivity all = open("累计收益", 0);
        waitRows(all, 5);
        drag(all.findViewById(R.id.shouyi_smart_refresh), -600);
        List<String> times = new ArrayList<>();
        for (List<String> row : waitRows(all, 9)) times.add(row.get(1));
        return times;
    }

    private void checkRange(ConsumeTotalActivity list, int option, String title, String from, String to, List<String> times) {
        int inRange = 0;
        for (String t : times) {
            // Counts the times in range by plain string comparison, which follows date order
            // because times and bounds are compared as strings of one format. For example, if 3 of
            // the 9 times fall in the week, the first page must show 3 rows.
            if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) inRange++;
        }
        filter(list, option);
        assertEquals(title, text(list, R.id.coto_text_title));
        // A page holds at most 5 rows, so a range with 7 matches first shows 5.
        List<List<String>> rows = waitRows(list, Math.min(inRange, 5));
        // Resetting toasts lets the wait below tell a new end-of-list toast from an older one.
        ShadowToast.reset();
        drag(list.findViewById(R.id.shouyi_smart_refresh), -600);
        // Load-more either ends with a toast or brings more than 5 rows. Either way the total must
        // then equal the in-range count, and every time shown must lie within the bounds.
        waitFor(() -> lastToast() != null || rows(list, R.id.coto_recycle_detail).size() > 5);
        rows = waitRows(list, inRange);
        for (List<String> row : rows) {
            assertTrue(row.get(1), row.get(1).compareTo(from) >= 0 && row.get(1).compareTo(to) <= 0);
        }
    }

    @Test
    public void loadMoreAppendsPagesUntilTheEndAndRefreshStartsAgain() {
        ConsumeTotalActivity list = open("累计收益", 0);
        waitRows(list, 5);
        View refresh = list.findViewById(R.id.shouyi_smart_refresh);
        // A negative drag pulls up to load more and a positive drag pulls down to refresh. The
        // count goes 5, then 9, then the loadmore toast keeps 9, then refresh returns to 5 and
        // paging reaches 9 again.
        drag(refresh, -600);
        assertEquals("0.0900", waitRows(list, 9).get(8).get(2));
        drag(refresh, -600);
        waitFor(() -> app.getString(R.string.loadmore).equals(lastToast()));
        assertEquals(9, rows(list, R.id.coto_recycle_detail).size());
        drag(refresh, 600);
        waitRows(list, 5);
        drag(refresh, -600);
        waitRows(list, 9);
    }

    @Test
    public void hideBoxMasksTheTotal() {
        ConsumeTotalActivity list = open("累计收益", 0);
        waitRows(list, 5);
        TextView price = list.findViewById(R.id.coto_text_price);
        click(list.findViewById(R.id.coto_btimg_hide));
        // The first tap masks the total with a password transformation and the second removes it.
        // The text underneath is still 58.32 afterwards.
        assertTrue(price.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(list.findViewById(R.id.coto_btimg_hide));
        assertFalse(price.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("58.32", price.getText().toString());
    }

    @Test
    public void availableScreenShowsRowsHideBoxFilterAndWithdraw() {
        AvailableActivity available = start(AvailableActivity.class);
        RecyclerView list = available.findViewById(R.id.available_recycle_detail);
        // This screen has 10 adapter items right after start, with no wait.
        assertEquals(10, list.getAdapter().getItemCount());
        TextView price = available.findViewById(R.id.available_text_price);
        click(available.findViewById(R.id.available_btimg_hide));
        assertTrue(price.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(available.findViewById(R.id.available_bttext_filtrate));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping the popup's gray area dismisses it.
        click(popup.getContentView().findViewById(R.id.addrarning_gray_view));
        assertFalse(popup.isShowing());
        click(available.findViewById(R.id.available_bttext_tixian));
        assertTrue(next(available) instanceof TiXianDaoYueActivity);
    }
}
