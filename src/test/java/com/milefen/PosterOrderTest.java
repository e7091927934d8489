/*
 * Robolectric tests of the yield poster with its six skins, QR code and share dialog, the
 * commission and effect chart pages, and the order list with paging, tabs, retries and its empty
 * state. posters and myTab log in as user 4, open their screen and wait until server data shows.
 * orders scrolls a list to its end until the end-of-data toast appears, checks the row count and
 * returns the rows from the top. It then resets toasts, so the next end check sees a fresh toast.
 * One test stops the backend and restarts it in finally so later tests can reach it.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.AnnualizedShowActivity;
import com.milefen.activity.DingDanActivity;
import com.milefen.activity.HuoDeYongJinActivity;
import com.milefen.activity.XiaoGuoChartActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.backend.BackendServer;
import com.milefen.utils.AppConstants;
import com.milefen.view.CustomChartView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A 3000dp-tall screen lays out long lists and whole posters at once; the failed-load test
 * overrides it with 400dp so that pages load on scroll.
 */
@Config(qualifiers = "h3000dp")
public class PosterOrderTest extends AppTest {

    /**
     * The text each poster's QR code must decode to for user 4, the user posters logs in.
     */
    private static final String INVITE = AppConstants.BASE_URL + "/h5/invite/wx.html?user_id=4";

    /**
     * Copies the view's bitmap into an ARGB int array and decodes it with ZXing's QR reader,
     * returning the encoded text; the view must hold a BitmapDrawable.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Alpha is the top byte: 0x40FFFFFF shifts to 64, which is under 128, so the pixel becomes
        // opaque white, while an opaque 0xFF000000 pixel stays black.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // a transparent background shows the poster behind it: read it as white
        for (int i = 0; i < px.length; i++) if ((px[i] >>> 24) < 128) px[i] = 0xFFFFFFFF;
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /**
     * Logs in as user 4, opens the wallet tab and its yield entry, and waits until the pager shows
     * the greeting before returning the poster page.
     */
    private static AnnualizedShowActivity posters() {
        loggedInAs("4", "13800000001");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_wallet));
        click(main.findViewById(R.id.wallet_bttext_snhsyl));
        AnnualizedShowActivity poster = (AnnualizedShowActivity) next(main);
        waitFor(() -> texts(poster.findViewById(R.id.id_viewpager)).contains("我是小分同学"));
        return poster;
    }

    /**
     * Opens the share dialog from the poster and returns it, failing if it is not showing.
     */
    private static Dialog shareDialog(Activity poster) {
        click(poster.findViewById(R.id.shai_start));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void postersShowTheSixSkinsWithTheServerFiguresAndQrCode() throws Exception {
        AnnualizedShowActivity poster = posters();
        ViewPager pager = poster.findViewById(R.id.id_viewpager);
        // The pager keeps only nearby pages as children, so the loop visits each item and gathers
        // the children present; the set drops repeats, and six distinct views show six pages were
        // built.
        Set<View> pages = new LinkedHashSet<>();
        for (int i = 0; i < 6; i++) {
            pager.setCurrentItem(i, false);
            click(pager);
            for (int c = 0; c < pager.getChildCount(); c++) pages.add(pager.getChildAt(c));
        }
        assertEquals(6, pages.size());
        for (View page : pages) {
            // Each page, whatever its skin, shows the same first seven texts and a QR code with
            // the invite link.
            assertEquals(Arrays.asList("我是小分同学", "我的年化收益率", "4.85%", "消费存款(元)", "累计收益(元)", "1520.00", "58.32"), texts(page).subList(0, 7));
            assertEquals(INVITE, decode(page.findViewById(R.id.ceshi_erweima)));
        }
    }

    @Test
    public void skinRadiosAndSwipesStayInStep() {
        AnnualizedShowActivity poster = posters();
        ViewPager pager = poster.findViewById(R.id.id_viewpager);
        // radios[i] belongs to page i: radio_pifu3 selects item 2, and moving to item 4 leaves
        // only radio_pifu5 checked.
        int[] radios = {R.id.radio_pifu1, R.id.radio_pifu2, R.id.radio_pifu3, R.id.radio_pifu4, R.id.radio_pifu5, R.id.radio_pifu6};
        click(poster.findViewById(R.id.radio_pifu3));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        click(pager);
        for (int i = 0; i < 6; i++) assertEquals("radio " + (i + 1), i == 4, ((RadioButton) poster.findViewById(radios[i])).isChecked());
        // selectedPage holds the one-based page as a string, so item 4 gives "5".
        assertEquals("5", ReflectionHelpers.getField(poster, "selectedPage"));
        click(poster.findViewById(R.id.radio_pifu1));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(((RadioButton) poster.findViewById(R.id.radio_pifu5)).isChecked());
    }

    @Test
    public void aPosterIsSharedToAChatOrTheTimelineOrNotAtAll() {
        AnnualizedShowActivity poster = posters();
        // the system media store takes the picture as its first row
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Whatever is written to the stored uri lands in picture, so the size check below shows
        // the poster image was saved before sharing.
        shadowOf(poster.getContentResolver()).registerOutputStream(stored, picture);
        Dialog dialog = shareDialog(poster);
        click(dialog.findViewById(R.id.weixin));
        // The chat share puts a send intent aimed at the named share component inside a chooser,
        // streams the stored uri and closes the dialog.
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);
        assertFalse(dialog.isShowing());
        dialog = shareDialog(poster);
        // The timeline choice also closes the dialog; cancel shows a toast and closes it too.
        click(dialog.findViewById(R.id.pengyouquan));
        assertFalse(dialog.isShowing());
        dialog = shareDialog(poster);
        click(dialog.findViewById(R.id.fenxiang_cancal));
        assertEquals("取消了", lastToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commissionShowsItsThreeFigures() {
        loggedInAs("8", "13800000005");
        Activity commission = start(HuoDeYongJinActivity.class);
        // The total 40.56 is the settled 27.48 plus the unsettled 13.08.
        waitFor(() -> text(commission, R.id.huode_yongjin_money).equals("40.56"));
        assertEquals("27.48", text(commission, R.id.yijiesuan_yongjin_money));
        assertEquals("13.08", text(commission, R.id.weijiesuan_yongjin_money));
    }

    @Test
    public void theEffectChartDrawsBothLines() {
        // The chart is drawn onto a bitmap canvas of its laid-out size, and the shadow canvas
        // records each circle and line; the first circle is red and the tenth blue.
        View chart = start(XiaoGuoChartActivity.class).findViewById(R.id.xiaoguo_chart);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(10, drawn.getCirclePaintHistoryCount());
        assertEquals(8, drawn.getLinePaintHistoryCount());
        assertEquals(app.getResources().getColor(R.color.red), drawn.getDrawnCircle(0).paint.getColor());
        assertEquals(app.getResources().getColor(R.color.blue), drawn.getDrawnCircle(9).paint.getColor());
    }

    @Test
    public void theEffectChartTakesMissingAndEmptyValues() {
        CustomChartView chart = start(XiaoGuoChartActivity.class).findViewById(R.id.xiaoguo_chart);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        // The shadow canvas history adds up across draws on the same canvas: three circles after
        // the first draw and nine after the second, so the second draw, with two series of three
        // values, added six. The empty string is still drawn as a point.
        chart.setValues(new String[]{"10", "", "30"}, null);
        chart.draw(canvas);
        assertEquals(3, shadowOf(canvas).getCirclePaintHistoryCount());
        // The empty second series is replaced before any draw, so this call only checks that
        // setValues accepts it.
        chart.setValues(new String[]{"10", "", "30"}, new String[0]);
        chart.setValues(new String[]{"10", "", "30"}, new String[]{"", "40", "0"});
        chart.draw(canvas);
        assertEquals(9, shadowOf(canvas).getCirclePaintHistoryCount());
        assertEquals(6, shadowOf(canvas).getLinePaintHistoryCount());
    }

    // ---------------------------------------------------------------- orders

    private static MainActivity myTab() {
        // Logs in as user 4, switches to the My tab and waits for the points label before any
        // entry is clicked.
        loggedInAs("4", "13800000001");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_my));
        waitFor(() -> text(main, R.id.my_zidingyi_name).equals("我的积分"));
        return main;
    }

    /** Scrolls down, which loads the next pages, to the end of a list of count orders; the rows on screen from the top. */
    private static List<List<String>> orders(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.dingdan_recycleview);
        // Each poll scrolls to the last loaded row, which asks for the next page, and stops once
        // the end-of-data toast appears.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return "没有更多数据了".equals(lastToast());
        });
        assertEquals(count, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // Waits until row 0 is at the top and at least min(count, 5) rows are attached, so short
        // lists pass too: a count of 2 needs two rows, a count of 12 needs five.
        waitFor(() -> list.getChildCount() >= Math.min(count, 5) && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        // Clearing toasts keeps this end-of-data toast from ending the wait of the next orders
        // call at once.
        ShadowToast.reset();
        return MoneyListTest.rows(a, R.id.dingdan_recycleview);
    }

    /**
     * Takes each row's second text, the order status.
     */
    private static List<String> statuses(List<List<String>> rows) {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows) out.add(row.get(1));
        return out;
    }

    @Test
    public void allOrdersOpenFromTheMyTabAfterTracking() {
        MainActivity main = myTab();
        click(main.findViewById(R.id.wd_bt_quanbu));
        Activity orders = next(main);
        assertTrue(orders instanceof DingDanActivity);
        List<List<String>> rows = orders(orders, 12);
        // Row 0 starts with its order number and status; from index 3 on, row 2 shows its title,
        // price, quantity and points reward.
        assertEquals(Arrays.asList("订单编号：254610001", "待付款"), rows.get(0).subList(0, 2));
        assertEquals(Arrays.asList("无线蓝牙耳机迷你入耳式", "￥79.00", "x1", "返:", "395", "积分"), rows.get(2).subList(3, 9));
    }

    @Test
    public void eachEntryOpensItsTabWithItsStatusesAndRewards() {
        MainActivity main = myTab();
        // Each row is {entry view id, tab it must select, order count, status every row shows}.
        Object[][] entries = {{R.id.wd_bt_daifk, 1, 2, "待付款"}, {R.id.wd_bt_yifk, 2, 3, "已付款"},
                {R.id.wd_bt_success, 3, 4, "交易完成"}, {R.id.wd_bt_wuxiao, 4, 3, "交易关闭"}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            Activity orders = next(main);
            TabLayout tabs = orders.findViewById(R.id.dingdan_tabLayout);
            assertEquals(entry[1], tabs.getSelectedTabPosition());
            List<List<String>> rows = orders(orders, (Integer) entry[2]);
            for (String status : statuses(rows)) assertEquals(entry[3], status);
            // Completed orders show a deposit of 98.00 for two items at 49.00; pending and closed
            // rows have six texts only.
            if (entry[3].equals("交易完成")) {
                assertEquals(Arrays.asList("￥49.00", "x2", "已存入:", "98.00", "元"), rows.get(0).subList(4, 9));
            } else if (entry[3].equals("交易关闭") || entry[3].equals("待付款")) {
                assertEquals(6, rows.get(0).size());
            }
        }
        // The shangcheng radio shows the empty image; the other radio brings the pending list
        // back, and selecting tab 2 loads the three paid orders.
        click(main.findViewById(R.id.wd_bt_daifk));
        Activity orders = next(main);
        orders(orders, 2);
        click(orders.findViewById(R.id.dingdan_rbt_shangcheng));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.dingdan_img_nosp).getVisibility());
        click(orders.findViewById(R.id.dingdan_rbt_taobao));
        waitFor(() -> orders.findViewById(R.id.dingdan_smart_refresh).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("待付款", "待付款"), statuses(orders(orders, 2)));
        TabLayout tabs = orders.findViewById(R.id.dingdan_tabLayout);
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("已付款", "已付款", "已付款"), statuses(orders(orders, 3)));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void aFailedLoadClosesItsSpinnerAndAsksForTheSamePageAgain() {
        // On a 400dp screen the first load holds five orders, and later pages load only on scroll.
        loggedInAs("4", "13800000001");
        Activity orders = start(DingDanActivity.class, new Intent(app, DingDanActivity.class)
                .putExtra(AppConstants.ORDER_TYPE, "quanbu").putExtra("flag", "积分"));
        RecyclerView list = orders.findViewById(R.id.dingdan_recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        String failed = app.getString(R.string.onError);
        try {
            // With the backend down, scrolling to row 4 asks for the next page, which fails with
            // the onError toast.
            BackendServer.stop();
            list.scrollToPosition(4);
            waitFor(() -> failed.equals(lastToast()));
            BackendServer.start();
            // After the restart, the drag and repeated scrolls load all 12 orders, so the failed
            // page is asked for again without skipping or repeating a page.
            drag(list, 3000);
            // on this short screen each scroll to the end asks for the next page
            waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return "没有更多数据了".equals(lastToast());
            });
            assertEquals(12, list.getAdapter().getItemCount());
            // A tab change with the backend down must still close its loading dialog after the
            // error toast.
            BackendServer.stop();
            ((TabLayout) orders.findViewById(R.id.dingdan_tabLayout)).getTabAt(1).select();
            waitFor(() -> failed.equals(lastToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restarting in finally keeps the backend up for later tests even when an assertion
            // fails.
            BackendServer.start();
        }
    }

    @Test
    public void anEmptyTabShowsTheEmptyImage() {
        // User 6 has no pending orders, so the list hides and the empty image shows.
        loggedInAs("6", "13800000003");
        Activity orders = start(DingDanActivity.class, new Intent(app, DingDanActivity.class)
                .putExtra(AppConstants.ORDER_TYPE, "dfk").putExtra("flag", "积分"));
        waitFor(() -> orders.findViewById(R.id.dingdan_img_nosp).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.findViewById(R.id.dingdan_smart_refresh).getVisibility());
    }

    @Test
    public void aRowOpensItsTradePageAndHelpAndTheFindPageOpen() {
        loggedInAs("4", "13800000001");
        Activity orders = start(DingDanActivity.class, new Intent(app, DingDanActivity.class)
                .putExtra(AppConstants.ORDER_TYPE, "ywc").putExtra("flag", "积分"));
        // Loads the four completed orders first, so their rows are attached before one is clicked.
        orders(orders, 4);
        RecyclerView list = orders.findViewById(R.id.dingdan_recycleview);
        // The second row opens the trade page with page extra 6.
        click(list.getChildAt(1));
        Intent trade = started(orders, AliSdkWebViewProxyActivity.class);
        assertEquals(6, trade.getIntExtra("page", -1));
        click(orders.findViewById(R.id.dingdan_img_help));
        Intent help = started(orders, ZHJTActivity.class);
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", help.getStringExtra("zhjturl"));
        assertEquals("帮助中心", help.getStringExtra("title"));
        // The not-found link opens a page with that heading, and its back button finishes it.
        click(orders.findViewById(R.id.dingdan_text_nofind));
        Activity find = next(orders);
        assertTrue(texts(find.getWindow().getDecorView()).contains("找不到订单"));
        click(find.findViewById(R.id.title_back));
        assertTrue(find.isFinishing());
    }
}
