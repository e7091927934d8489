/*
 * Drives adapters, custom views and dialog listeners directly against a Robolectric-started host
 * activity, and checks their bound text, visibility, click callbacks, drawing and touch handling.
 * Item data is built from the ITEM template by items, then parsed by Gson into the app's beans,
 * and bind creates and binds holders the way a RecyclerView would. Before each test a new host and
 * parent RecyclerView are made, and the taps list collects the positions that click listeners
 * report. Tests that add fragments or dialogs idle the main looper before asserting, so pending
 * transactions have committed.
 */
package com.milefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milefen.AppTest;
import com.milefen.R;
import com.milefen.adapter.AllTabAdapter;
import com.milefen.adapter.MyViewPagerAdapter;
import com.milefen.adapter.NewCategoryAdapter;
import com.milefen.adapter.RecyclerviewGridAdapter;
import com.milefen.adapter.ShareZhuanAdapter;
import com.milefen.adapter.SuperBackHengAdapter;
import com.milefen.adapter.SuperBackShopAdapter;
import com.milefen.adapter.TestBrAdapter;
import com.milefen.bean.BanKuaiLunBo;
import com.milefen.bean.BanKuaiShop;
import com.milefen.bean.DataRoot;
import com.milefen.fragment.TongZhiFragment;
import com.milefen.fragment.YouHuiFragment;
import com.milefen.view.CreditScoreView;
import com.milefen.view.DividerItemDecoration;
import com.othershe.nicedialog.NiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The adapters, views and listeners no screen of this version uses, each driven by a plain caller. */
public class UnusedPartsTest extends AppTest {

    /**
     * An empty BaseActivity subclass that gives the tests a concrete activity to start; its
     * dialogFragment field is checked in the dialog test.
     */
    public static class Host extends BaseActivity {
    }

    /**
     * The placeholders are, in order, %d for num_iid, %d for single_status and %s for
     * singleitem_rebate. Keys are unquoted and strings use single quotes, which Gson's lenient
     * parsing accepts.
     */
    private static final String ITEM = "{num_iid:'%d',title:'测试商品',pict_url:'',zk_final_price_wap:'39.90',reserve_price:'49.90',"
            + "rebate_amount:'1.5',single_status:%d,volume:'88',coupon_info_price:'10.00',coupon_jian:'10.00',real_price:'39.90',"
            + "zk_final_price:'49.90',singleitem_rebate:'%s',section_rebate:'0.3',share_price:'2',user_type:0}";

    private Host host;
    private RecyclerView parent;
    private final List<Integer> taps = new ArrayList<>();

    @Before
    public void host() {
        host = start(Host.class);
        parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
    }

    /**
     * Puts a comma before every object except the first. For example, items("1.5", 0, 2) gives two
     * objects with num_iid 0 and 1 and single_status 0 and 2. With no statuses it gives "[]".
     */
    private static String items(String rebate, int... statuses) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < statuses.length; i++) out.append(i > 0 ? "," : "").append(String.format(ITEM, i, statuses[i], rebate));
        return out + "]";
    }

    /**
     * Nests the array under result_data.items, the path read back through
     * getResult_data().getItems().
     */
    private static BanKuaiShop shop(String rebate, int... statuses) {
        return new Gson().fromJson("{result_data:{items:" + items(rebate, statuses) + "}}", BanKuaiShop.class);
    }

    /**
     * Asks the adapter for the view type of the position, so multi-type adapters inflate the
     * matching layout. The holder is never attached: parent only serves as the inflation parent.
     */
    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void allTabAdapterShowsEachRebateStateAndReportsTaps() {
        // DataRoot takes the array directly under result_data, unlike BanKuaiShop. The three rows
        // have statuses 0, 1 and 2, and the same holder is rebound to each row as recycling would
        // do.
        DataRoot data = new Gson().fromJson("{result_data:" + items("", 0, 1, 2) + "}", DataRoot.class);
        GridLayoutManager columns = new GridLayoutManager(host, 1);
        AllTabAdapter adapter = new AllTabAdapter(host, columns, data);
        adapter.setOnItemClickListener((v, position) -> taps.add(position));
        RecyclerView.ViewHolder row = bind(adapter, 0);
        assertEquals("[  测试商品, ￥39.90, 49.90, 减10, 返￥1.50, 已抢：88]", texts(row.itemView).toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.linear_fanlijia).getVisibility());
        adapter.onBindViewHolder(row, 2);
        assertTrue(texts(row.itemView).contains("预存￥39.90"));
        // The click comes after binding position 2 and reports 2, so the listener gives the
        // position of the last bind.
        click(row.itemView);
        assertEquals("[2]", taps.toString());
        // The span count changes after the adapter was built and the view type follows it, so the
        // adapter reads the manager it was given at call time.
        columns.setSpanCount(2);
        assertEquals(1, adapter.getItemViewType(0));
    }

    @Test
    public void newCategoryAdapterShowsItemAndSectionRebate() {
        NewCategoryAdapter adapter = new NewCategoryAdapter(host);
        // The item rebate is 0.00, and the expected 返￥0.30 matches the template's section_rebate
        // of 0.3.
        adapter.setNewData(shop("0.00", 0).getResult_data().getItems());
        List<String> shown = texts(bind(adapter, 0).itemView);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("  测试商品", "￥39.90", "88人已购买", "10.00元券", "返￥0.30")));
    }

    @Test
    public void superBackShopAdapterShowsTheItem() {
        SuperBackShopAdapter adapter = new SuperBackShopAdapter(host);
        adapter.setNewData(shop("1.5", 0, 2).getResult_data().getItems());
        assertEquals("[  测试商品, ￥39.90, ￥49.90, 减10, 返￥1.50, 已抢：88]", texts(bind(adapter, 0).itemView).toString());
        assertTrue(texts(bind(adapter, 1).itemView).contains("预存￥39.90"));
    }

    @Test
    public void shareZhuanAdapterListsNothingWithoutDataAndShowsTheDepositText() {
        // Built with the no-argument constructor. Measuring and laying out the list makes the
        // RecyclerView create children, so a child count of zero means the adapter reports no
        // items.
        parent.setAdapter(new ShareZhuanAdapter());
        parent.measure(0, 0);
        parent.layout(0, 0, 400, 400);
        assertEquals(0, parent.getChildCount());
        ShareZhuanAdapter adapter = new ShareZhuanAdapter(host, new GridLayoutManager(host, 1), shop("1.5", 1, 2), 1);
        RecyclerView.ViewHolder row = bind(adapter, 0);
        adapter.onBindViewHolder(row, 1);
        assertTrue(texts(row.itemView).contains("预存￥39.90"));
    }

    @Test
    public void testBrAdapterBindsTitleForTypesOneAndTwoOnly() {
        // Types 1 to 3 each use a fresh adapter. Only type 3 leaves the title empty.
        for (int type = 1; type <= 3; type++) {
            TestBrAdapter adapter = new TestBrAdapter(host, type, R.layout.shop_item);
            adapter.setNewData(shop("1.5", 0).getResult_data().getItems());
            TextView title = bind(adapter, 0).itemView.findViewById(R.id.linear_title);
            assertEquals(type < 3 ? "测试商品" : "", title.getText().toString());
        }
    }

    @Test
    public void superBackHengAdapterShowsOneMiddleAdvertAndReportsTaps() {
        // A single middle advert, so the adapter reports exactly one item.
        BanKuaiLunBo adverts = new Gson().fromJson("{result_data:{advert_middle:[{img_url:'x.png'}]}}", BanKuaiLunBo.class);
        SuperBackHengAdapter adapter = new SuperBackHengAdapter(host, adverts);
        adapter.setOnItemClickListener((v, position) -> taps.add(position));
        assertEquals(1, adapter.getItemCount());
        click(bind(adapter, 0).itemView);
        assertEquals("[0]", taps.toString());
    }

    @Test
    public void myViewPagerAdapterPagesFragmentsUnderTheirTitles() {
        LinearLayout page = new LinearLayout(host);
        TabLayout tabs = new TabLayout(host);
        ViewPager pager = new ViewPager(host);
        // Fragments that a fragment manager adds into the pager are placed by container id, so the
        // pager needs one.
        pager.setId(View.generateViewId());
        page.addView(tabs);
        page.addView(pager);
        // The layout is attached to the activity before the adapter is set, so the fragment
        // transactions have a live container.
        host.setContentView(page);
        List<Fragment> fragments = Arrays.asList(new TongZhiFragment(), new YouHuiFragment());
        pager.setAdapter(new MyViewPagerAdapter(host.getSupportFragmentManager(), fragments, Arrays.asList("通知", "优惠")));
        tabs.setupWithViewPager(pager);
        // Lets the pending fragment transactions commit. Before this, isAdded would not yet hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通知", tabs.getTabAt(0).getText().toString());
        assertEquals("优惠", tabs.getTabAt(1).getText().toString());
        assertTrue(fragments.get(0).isAdded());
        // setupWithViewPager links tab selection to the pager, so selecting tab 1 changes the
        // current item and adds the second fragment.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragments.get(1).isAdded());
    }

    @Test
    public void creditScoreViewDrawsScoreAndValuesAndReportsTheTappedIcon() {
        CreditScoreView chart = new CreditScoreView(host);
        // Gives the view its 400×400 size before drawing, because the chart's geometry depends on
        // it.
        chart.layout(0, 0, 400, 400);
        chart.setDatas(new float[]{10, 20, 30, 40, 50});
        chart.setMax(50);
        chart.setScore("5.8");
        // A Canvas with no bitmap. Robolectric's ShadowCanvas records each drawText call, so the
        // drawn strings can be read back.
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) words.add(drawn.getDrawnTextEvent(i).text);
        assertTrue(words.toString(), words.containsAll(Arrays.asList("5.8", "年化收益率（%）", "10.0", "30.0", "50.0")));

        // A TreeSet collapses repeated hits on the same icon and sorts the indices.
        TreeSet<Integer> tapped = new TreeSet<>();
        chart.setOnClickListener(tapped::add);
        long t = SystemClock.uptimeMillis();
        // Sends ACTION_DOWN at every 6-pixel point of the view. The expected set proves that each
        // of the five icons is hit and that no other index is ever reported.
        for (int x = 0; x < 400; x += 6) {
            for (int y = 0; y < 400; y += 6) chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        }
        assertEquals("[0, 1, 2, 3, 4]", tapped.toString());
    }

    @Test
    public void dividerItemDecorationReservesAndDrawsTheThemeDivider() {
        for (int orientation : new int[]{LinearLayoutManager.VERTICAL, LinearLayoutManager.HORIZONTAL}) {
            RecyclerView rows = new RecyclerView(host);
            LinearLayoutManager layout = new LinearLayoutManager(host, orientation, false);
            rows.setLayoutManager(layout);
            rows.setAdapter(new RecyclerviewGridAdapter(host, Arrays.asList("a", "b", "c")));
            DividerItemDecoration divider = new DividerItemDecoration(host, orientation);
            rows.addItemDecoration(divider);
            // Replacing the content view and idling lays out the three rows, so getChildAt(0) is a
            // real child.
            host.setContentView(rows);
            shadowOf(Looper.getMainLooper()).idle();
            // The theme's listDivider drawable. The decoration reserves its intrinsic height below
            // each row when vertical, and its intrinsic width to the right when horizontal.
            android.graphics.drawable.Drawable theme = host.obtainStyledAttributes(new int[]{android.R.attr.listDivider}).getDrawable(0);
            View first = rows.getChildAt(0);
            if (orientation == LinearLayoutManager.VERTICAL) {
                assertEquals(theme.getIntrinsicHeight(), layout.getBottomDecorationHeight(first));
            } else {
                assertEquals(theme.getIntrinsicWidth(), layout.getRightDecorationWidth(first));
            }
            // Draws only to run the decoration's drawing path; nothing is asserted on it.
            rows.draw(new Canvas());
        }
    }

    @Test
    public void dialogFragmentListenerHandsTheShownDialogToItsActivity() {
        DialogFragmentListener listener = new DialogFragmentListener();
        // The activity is set directly on the listener before it is handed to the dialog.
        listener.activity = host;
        NiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.fenxiang_layout).setConvertListener(listener);
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown must be the very instance that reaches the activity.
        assertSame(dialog, host.dialogFragment);
    }

    @Test
    public void shareDialogButtonsEachCloseTheDialog() {
        // A fresh dialog for each button, since each press is expected to dismiss the one before.
        for (int button : new int[]{R.id.weixin, R.id.pengyouquan, R.id.fenxiang_cancal}) {
            NiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.fenxiang_layout).setConvertListener(new ShareDialogConvertListener());
            dialog.show(host.getSupportFragmentManager());
            shadowOf(Looper.getMainLooper()).idle();
            click(dialog.getView().findViewById(button));
            assertFalse(dialog.isAdded());
        }
    }
}
