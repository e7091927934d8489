/*
 * Shows the user's orders in five status tabs. Orders come a page at a time from an order-list
 * endpoint, with pull-to-refresh and load-more. On create, it reads a preset tab from the intent,
 * then posts to a tracking endpoint and loads page 1 of the chosen tab once that call answers. Tab
 * switches, pulls and the first radio button turn the tab index into an order_status value (0, 7,
 * 2, 6 or the string "4,5,8") and call refreshOrders, which replaces the list; load-more raises
 * pageNo and calls loadMoreOrders, which appends. The fields statusIndex, tabPosition, pageNo and
 * orderBean are shared by these callbacks, and the inner adapter draws each order row.
 */
package com.milefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.DingDanBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the order list, its tabs, the paging state and the inner row adapter.
 */
public class DingDanActivity extends BaseActivity {
    @BindView(R.id.dingdan_img_back)
    ImageView dingdanImgBack;
    @BindView(R.id.dingdan_img_help)
    ImageView dingdanImgHelp;
    @BindView(R.id.dingdan_tabLayout)
    TabLayout dingdanTabLayout;
    @BindView(R.id.dingdan_rbt_taobao)
    RadioButton dingdanRbtTaobao;
    @BindView(R.id.dingdan_rbt_shangcheng)
    RadioButton dingdanRbtShangcheng;
    @BindView(R.id.dingdan_recycleview)
    RecyclerView dingdanRecycleview;
    @BindView(R.id.dingdan_img_nosp)
    ImageView dingdanImgNosp;
    @BindView(R.id.dingdan_text_nofind)
    TextView dingdanTextNofind;
    @BindView(R.id.dingdan_smart_refresh)
    SmartRefreshLayout dingdanSmartRefresh;
    /**
     * Index of the selected status tab, 0 to 4. The refresh, load-more and tracking callbacks turn
     * it into an order_status value; for example, 3 becomes 6.
     */
    private int statusIndex = 0;//记录不同订单状态表格
    /**
     * Preset tab key read from the ORDER_TYPE intent extra. It may be null, and then no tab is
     * preset and the flag extra is not read.
     */
    private String orderType;
    /**
     * Text of the "flag" intent extra, shown after "返:" on reward rows. It is read only when
     * orderType is non-empty and otherwise stays null.
     */
    private String flagExtra;
    /**
     * Page number sent with every list request. It is reset to 1 before each refresh, raised by
     * one before each load-more and lowered again when that load-more fails.
     */
    private int pageNo = 1;
    private OrderAdapter orderAdapter;
    private Gson gson = new Gson();
    /**
     * Parsed body of the latest list answer, from either refreshOrders or loadMoreOrders;
     * initItemClick reads it right after.
     */
    private DingDanBean orderBean;
    /**
     * Tab index read by the first radio button. It is set on tab selection or, with a preset key,
     * copied from statusIndex; otherwise it stays 0.
     */
    private int tabPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before any init step touches them. initTabs runs before
        // initTabListener, so preselecting a tab fires no request, and checkOrderStatus comes last
        // to make the first load once statusIndex is final.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan);
        ButterKnife.bind(this);
        // The first radio button starts checked, the state onViewClicked tests before it
        // refreshes.
        dingdanRbtTaobao.setChecked(true);
        initTabs();
        initRecycler();
        initTabListener();
        initRefresh();//下拉刷新数据
        checkOrderStatus();
    }
    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // A pull always restarts at page 1 of the current tab. statusIndex picks the status, and a
        // value outside 0 to 4 sends no request.
        dingdanSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新数据
                pageNo = 1;
                if (statusIndex == 0) {
                    refreshOrders(0);
                } else if (statusIndex == 1) {
                    refreshOrders(7);
                } else if (statusIndex == 2) {
                    refreshOrders(2);
                } else if (statusIndex == 3) {
                    refreshOrders(6);
                } else if (statusIndex == 4) {
                    refreshOrders("4,5,8");
                }
                // finishRefresh runs right after the request is sent, so the pull indicator closes
                // before the list answers.
                dingdanSmartRefresh.finishRefresh();
            }
        });
    }
    /**
     * 请求跟单接口，跟单完成、返回码不为0或超时后加载当前状态的订单
     */
    private void checkOrderStatus() {
        // The dialog opened here is closed either by refreshOrders once its answer or error
        // arrives, or by onError below.
        showLoading();
        final HashMap<String, Object> params = new HashMap<>();
        // Unlike the list requests, this body names the user as user_id. A user id that was never
        // saved is sent as an empty string.
        params.put("user_id", SpUtils.getString(DingDanActivity.this, AppConstants.USER_ID, ""));
        OkHttpUtils.postString()
                .url(AppConstants.ORDER_TRACK_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("请求超时返回数据",e.getMessage()+"==="+id);
                // Only an error with no message, or one for request id 0, still loads the current
                // tab. For any other error, only the dialog closes.
                if (e.getMessage()==null || id==0){
                    if (statusIndex==0){//全部
                        refreshOrders(0);
                    }else if (statusIndex==1){//待付款
                        refreshOrders(7);
                    }else if (statusIndex==2){//已付款
                        refreshOrders(2);
                    }else if (statusIndex==3){//已完成
                        refreshOrders(6);
                    }else if (statusIndex==4){//无效
                        refreshOrders("4,5,8");
                    }
                }
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Each char of the response is turned back into one ISO-8859-1 byte, and the
                    // bytes are decoded as UTF-8, so a body read as Latin-1 gets its UTF-8 text
                    // back.
                    String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                    LogUtils.log("跟单返回信息", result);
                    // Parsing only checks that the body is a JSON object, since none of its fields
                    // are read. A body that fails to parse loads no list.
                    JSONObject jsonObject = new JSONObject(result);
                    // The tracking call counts as done when result_code is 0. Done or not, the
                    // list of the current tab is fetched, and its answer closes the loading dialog.
                    if (statusIndex==0){//全部
                        refreshOrders(0);
                    }else if (statusIndex==1){//待付款
                        refreshOrders(7);
                    }else if (statusIndex==2){//已付款
                        refreshOrders(2);
                    }else if (statusIndex==3){//已完成
                        refreshOrders(6);
                    }else if (statusIndex==4){//无效
                        refreshOrders("4,5,8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化tab点击
     */
    private void initTabListener() {
        dingdanTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection stores the tab index, restarts at page 1 and reloads. For
                // example, tab 1 asks for status 7 and tab 4 asks for "4,5,8".
                tabPosition = tab.getPosition();
                showLoading();
                if (tabPosition == 0) {//全部
                    statusIndex = 0;//第一个表格
                    pageNo = 1;
                    refreshOrders(0);
                } else if (tabPosition == 1) {//待付款
                    statusIndex = 1;
                    pageNo = 1;
                    refreshOrders(7);
                } else if (tabPosition == 2) {//已付款
                    statusIndex = 2;
                    pageNo = 1;
                    refreshOrders(2);
                } else if (tabPosition == 3) {//已完成
                    statusIndex = 3;
                    pageNo = 1;
                    refreshOrders(6);
                } else if (tabPosition == 4) {//无效
                    statusIndex = 4;
                    pageNo = 1;
                    refreshOrders("4,5,8");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Leaving a tab and reselecting the current one do nothing, so reselecting does not
            // reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * 初始化tablayout
     */
    public void initTabs() {
        // pageNo starts at 1 so the first load asks for the first page.
        pageNo = 1;
        Intent intent = getIntent();
        orderType = intent.getStringExtra(AppConstants.ORDER_TYPE);
        // Tabs are added in the order of the status indexes 0 to 4 used across the class.
        dingdanTabLayout.addTab(dingdanTabLayout.newTab().setText("全部"));
        dingdanTabLayout.addTab(dingdanTabLayout.newTab().setText("待付款"));
        dingdanTabLayout.addTab(dingdanTabLayout.newTab().setText("已付款"));
        dingdanTabLayout.addTab(dingdanTabLayout.newTab().setText("已完成"));
        dingdanTabLayout.addTab(dingdanTabLayout.newTab().setText("无效"));
        if (!TextUtils.isEmpty(orderType)) {
            flagExtra = intent.getStringExtra("flag");
        }
        // The tab listener is not registered yet, so select() here loads nothing and sets no
        // tabPosition. statusIndex (and tabPosition after it) are set by hand instead, and the
        // first load comes from checkOrderStatus.
        if (!TextUtils.isEmpty(orderType)) {
            if (orderType.equals("quanbu")) {//全部
                dingdanTabLayout.getTabAt(0).select();
                statusIndex = 0;
            }
            if (orderType.equals("dfk")) {//待付款
                dingdanTabLayout.getTabAt(1).select();
                statusIndex = 1;
            }
            if (orderType.equals("yfk")) {//已付款
                dingdanTabLayout.getTabAt(2).select();
                statusIndex = 2;
            }
            if (orderType.equals("ywc")) {//已完成
                dingdanTabLayout.getTabAt(3).select();
                statusIndex = 3;
            }
            if (orderType.equals("wx")) {//无效
                dingdanTabLayout.getTabAt(4).select();
                statusIndex = 4;
            }
            // With a preset key, tabPosition follows statusIndex. A key that matches none of the
            // five keeps both at 0.
            tabPosition = statusIndex;
        }
    }
    /**
     * 初始化recycleview,加载更多
     */
    private void initRecycler() {
        // The adapter is created once here; refreshOrders swaps its data and loadMoreOrders
        // appends to it.
        orderAdapter = new OrderAdapter(DingDanActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(DingDanActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dingdanRecycleview.setLayoutManager(manager);
        dingdanRecycleview.setAdapter(orderAdapter);
        // The listener fires when the list is scrolled near its end. pageNo is raised before the
        // request, so with page 1 on screen the request asks for page 2.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//加载更多数据
                if (statusIndex == 0) {
                    pageNo++;
                    loadMoreOrders(0);
                } else if (statusIndex == 1) {
                    pageNo++;
                    loadMoreOrders(7);
                } else if (statusIndex == 2) {
                    pageNo++;
                    loadMoreOrders(2);
                } else if (statusIndex == 3) {
                    pageNo++;
                    loadMoreOrders(6);
                } else if (statusIndex == 4) {
                    pageNo++;
                    loadMoreOrders("4,5,8");
                }
            }
        }, dingdanRecycleview);
    }

    /**
     * 加载更多订单信息
     */
    private void loadMoreOrders(Object type) {
        // The body carries buyer_id, pageNo and order_status. Gson writes the int statuses as JSON
        // numbers and the invalid-tab status as the string "4,5,8".
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyer_id", SpUtils.getString(DingDanActivity.this, AppConstants.USER_ID, ""));
        params.put("pageNo", pageNo);
        params.put("order_status", type);//7待付款 0全部 2已付款 6已完成
        OkHttpUtils.postString()
                .url(AppConstants.ORDER_LIST_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failed page number is given back, so the next load-more asks for it again.
                pageNo--;
                orderAdapter.loadMoreFail();
                android.widget.Toast.makeText(DingDanActivity.this, R.string.onError, android.widget.Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        // Same Latin-1 to UTF-8 re-decoding as in the tracking call.
                        String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("zxc", result);
                        orderBean = gson.fromJson(result, DingDanBean.class);
                        // Only result_code 200 changes the list. Other codes leave the adapter as
                        // it is but still reach the item-click setup and close the dialog.
                        if (orderBean.getResult_code() == 200) {
                            if (orderBean.getResult_data().size() != 0) {//数据不为空，隐藏空对象
                                dingdanImgNosp.setVisibility(View.GONE);
                                dingdanSmartRefresh.setVisibility(View.VISIBLE);
                                // addData puts the new page after the rows already shown, and
                                // loadMoreComplete lets the adapter ask for the next page.
                                orderAdapter.addData(orderBean.getResult_data());
                                orderAdapter.loadMoreComplete();
                            } else {//没有更多数据了
                                // An empty page ends paging: loadMoreEnd stops further load-more
                                // calls until new data is set.
                                orderAdapter.loadMoreEnd();
                                android.widget.Toast.makeText(DingDanActivity.this, "没有更多数据了", android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }
                        initItemClick();
                        dismissLoading();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * 刷新加载状态数据
     */
    private void refreshOrders(Object type) {
        // Sends the same body as loadMoreOrders. Callers reset pageNo to 1 first, except the
        // tracking callbacks, which send its current value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buyer_id", SpUtils.getString(DingDanActivity.this, AppConstants.USER_ID, ""));
        params.put("pageNo", pageNo);
        params.put("order_status", type);//7待付款 0全部 2已付款 6已完成
        OkHttpUtils.postString()
                .url(AppConstants.ORDER_LIST_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            // Network failures skip parsing, so orderBean and the click listener keep the state of
            // the last answer.
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh is also reported to the adapter as a failed load-more, and a
                // toast is shown in place of the loading dialog.
                orderAdapter.loadMoreFail();
                dismissLoading();
                android.widget.Toast.makeText(DingDanActivity.this, R.string.onError, android.widget.Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Same Latin-1 to UTF-8 re-decoding as in the tracking call.
                    String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                    LogUtils.log("zxc", result);
                    orderBean = gson.fromJson(result, DingDanBean.class);
                    if (orderBean.getResult_code() == 200) {
                        if (orderBean.getResult_data().size() != 0) {
                            dingdanImgNosp.setVisibility(View.GONE);
                            dingdanSmartRefresh.setVisibility(View.VISIBLE);
                            // setNewData replaces all rows, so rows from another tab or from later
                            // pages do not stay on screen.
                            orderAdapter.setNewData(orderBean.getResult_data());
                        } else {
                            // An empty first page ends load-more and swaps the list for the
                            // empty-state image.
                            orderAdapter.loadMoreEnd();
                            dingdanImgNosp.setVisibility(View.VISIBLE);
                            dingdanSmartRefresh.setVisibility(View.GONE);
                        }
                    }
                    initItemClick();
                    dismissLoading();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initItemClick() {
        // The listener is attached only when the latest answer held orders. It reads rows from the
        // adapter's own data, so it also serves pages appended later.
        if (orderBean.getResult_data().size() != 0) {
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's order_type number, for example 7 for an unpaid order, is passed as
                    // the "page" extra.
                    startActivity(new Intent(DingDanActivity.this, AliSdkWebViewProxyActivity.class).
                            putExtra("page", orderAdapter.getData().get(position).getOrder_type()));
                }
            });
        }
    }

    @OnClick({R.id.dingdan_img_back, R.id.dingdan_rbt_taobao, R.id.dingdan_rbt_shangcheng, R.id.dingdan_img_help, R.id.dingdan_text_nofind})
    public void onViewClicked(View view) {
        // Each bound view id gets its own branch, and each branch ends with break so no other
        // action runs.
        switch (view.getId()) {
            case R.id.dingdan_img_back:
                finish();
                break;
            case R.id.dingdan_rbt_taobao:
                // Reloads with tabPosition rather than statusIndex. Every path that sets one also
                // sets the other to the same value.
                if (dingdanRbtTaobao.isChecked()) {
                    dingdanImgNosp.setVisibility(View.GONE);
                    if (tabPosition == 0) {//全部
                        pageNo = 1;
                        refreshOrders(0);
                    } else if (tabPosition == 1) {//待付款
                        pageNo = 1;
                        refreshOrders(7);
                    } else if (tabPosition == 2) {//已付款
                        pageNo = 1;
                        refreshOrders(2);
                    } else if (tabPosition == 3) {//已完成
                        pageNo = 1;
                        refreshOrders(6);
                    } else if (tabPosition == 4) {//无效
                        pageNo = 1;
                        refreshOrders("4,5,8");
                    }
                }
                break;
            case R.id.dingdan_rbt_shangcheng:
                // The second radio button makes no request; it only shows the empty-state image in
                // place of the list.
                dingdanImgNosp.setVisibility(View.VISIBLE);
                dingdanSmartRefresh.setVisibility(View.GONE);
                break;
            case R.id.dingdan_img_help://帮助中心
                // The help page URL is built from BASE_URL and passed, with its title, to
                // ZHJTActivity.
                String zhjturl = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                startActivity(new Intent(DingDanActivity.this, ZHJTActivity.class).putExtra("zhjturl", zhjturl).putExtra("title", "帮助中心"));
                break;
            case R.id.dingdan_text_nofind://找不到订单
                startActivity(new Intent(DingDanActivity.this, DIngDanFindActivity.class));
                break;
        }
    }

    /**
     * Binds each order to the dingdan_list row layout. context is the activity, which Glide uses
     * to load the product image.
     */
    class OrderAdapter extends BaseQuickAdapter<DingDanBean.ResultDataBean, BaseViewHolder> {
        private Context context;

        public OrderAdapter(Context context) {
            super(R.layout.dingdan_list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, DingDanBean.ResultDataBean item) {
            bindItem(helper,item);
        }
        protected void bindItem(BaseViewHolder helper, DingDanBean.ResultDataBean bean) {
            // A null item leaves the row as it is.
            if (bean==null){
                return;
            }
            helper.setText(R.id.ddlist_text_bianhao, "订单编号：" + bean.getOrder_id());
            helper.setText(R.id.ddlist_text_shijian, "下单时间：" + bean.getCreate_order_time());
            Glide.with(context).load(bean.getAuction_pict_url()).into((ImageView) helper.getView(R.id.ddlist_img_spicon));
            helper.setText(R.id.ddlist_text_spname, bean.getAuction_title());//商品名字
            // auctioninfo_type picks the reward line. 0 shows "返:", the flag text and the
            // integral. 1 shows "已存入:", the real pay formatted by MoneyUtils and "元". 2 blanks all
            // three.
            if (bean.getAuctioninfo_type() == 0) {
                helper.setText(R.id.ddlist_text_tou, "返:");
                helper.setText(R.id.ddlist_text_wei, flagExtra);
                helper.setText(R.id.ddlist_text_jifen, bean.getIntegral());
            } else if (bean.getAuctioninfo_type() == 1) {
                helper.setText(R.id.ddlist_text_tou, "已存入:");
                helper.setText(R.id.ddlist_text_wei, "元");
                helper.setText(R.id.ddlist_text_jifen, MoneyUtils.formatPrice(bean.getReal_pay()));
            } else if (bean.getAuctioninfo_type() == 2) {//其他
                helper.setText(R.id.ddlist_text_tou, "");
                helper.setText(R.id.ddlist_text_wei, "");
                helper.setText(R.id.ddlist_text_jifen, "");
            }
            // Price and amount are shown as sent; a price of 19.9 and an amount of 2 read "￥19.9"
            // and "x2".
            helper.setText(R.id.ddlist_text_pay, "￥" + bean.getOrder_price());
            helper.setText(R.id.ddlist_text_shulinag, "x" + bean.getAuction_amount());
            int order_type = bean.getOrder_type();
            // Every row gets the grey background first, then the status branch sets the label and
            // the reward line's visibility.
            helper.setBackgroundColor(R.id.ddlist_bt, getResources().getColor(R.color.color_bg_f5f5f5));
            // Statuses 4, 5 and 8 are the same three the invalid tab queries. They read "交易关闭" and
            // hide the reward line.
            if (order_type==4 || order_type==5 || order_type==8) {//关闭
                helper.setText(R.id.ddlist_bt, "交易关闭");
                helper.setTextColor(R.id.ddlist_bt,getResources().getColor(R.color.black));
                helper.setVisible(R.id.ddlist_text_tou, false);
                helper.setVisible(R.id.ddlist_text_wei, false);
                helper.setVisible(R.id.ddlist_text_jifen, false);
            } else if (order_type==7) {//待付款
                helper.setText(R.id.ddlist_bt, "待付款");
                helper.setVisible(R.id.ddlist_text_tou, true);
                helper.setVisible(R.id.ddlist_text_wei, true);
                helper.setVisible(R.id.ddlist_text_jifen, true);
            } else if (order_type==2) {//已付款
                helper.setText(R.id.ddlist_bt, "已付款");
                helper.setTextColor(R.id.ddlist_bt,getResources().getColor(R.color.black));
                helper.setVisible(R.id.ddlist_text_tou, true);
                helper.setVisible(R.id.ddlist_text_wei, true);
                helper.setVisible(R.id.ddlist_text_jifen, true);
            } else if (order_type==6) {//交易完成
                helper.setText(R.id.ddlist_bt, "交易完成");
                helper.setTextColor(R.id.ddlist_bt,getResources().getColor(R.color.black));
                helper.setVisible(R.id.ddlist_text_tou, true);
                helper.setVisible(R.id.ddlist_text_wei, true);
                helper.setVisible(R.id.ddlist_text_jifen, true);
            }
        }
    }
}
