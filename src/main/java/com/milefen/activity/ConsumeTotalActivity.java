/*
 * Shows a paged list of money records for the stored user, fetched by JSON POST requests, and lets
 * the user switch between record types from a popup. The int queryType picks both the request and
 * how the list reads its data: type 2 goes through loadConsumePage, types 0, 1, 3 and 4 through
 * loadDetailPage, and type 5 through loadWithdrawPage. Each response is re-decoded, parsed with
 * Gson and, for page 1, wrapped in a new CotoAdapter that holds that one bean; later pages are
 * appended to allMoneyItems or leiJiItems. Pull-down reloads page 1, pull-up advances the shared
 * page counter, and the adapter also rewrites the header total as rows are bound.
 */
package com.milefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.AllMoneyBean;
import com.milefen.bean.LeiJiDetailBean;
import com.milefen.bean.TXJLBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.DateUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.GridDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费总存款界面
 */


public class ConsumeTotalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.coto_btimg_back)
    ImageView cotoBtimgBack;
    @BindView(R.id.coto_text_title)
    TextView cotoTextTitle;
    /**
     * Header total; CotoAdapter.bindItemView rewrites it on every row bind for types 0 to 4, and
     * the coto_btimg_hide checkbox masks or shows it.
     */
    @BindView(R.id.coto_text_price)
    TextView cotoTextPrice;
    /**
     * Its checked state decides whether cotoTextPrice is masked; see onViewClicked.
     */
    @BindView(R.id.coto_btimg_hide)
    CheckBox cotoBtimgHide;
    @BindView(R.id.coto_bttext_filtrate)
    TextView cotoBttextFiltrate;
    /**
     * Anchor that the filter popup drops down from.
     */
    @BindView(R.id.zongcunkuan_title)
    RelativeLayout zongcunkuanTitle;
    @BindView(R.id.coto_recycle_detail)
    RecyclerView cotoRecycleDetail;

    /**
     * Built once in initPopup; all six radio buttons send their clicks to onClick, and grayView is
     * the backdrop shown while the popup is open.
     */
    private PopupWindow popupWindow;
    private ImageView grayView;
    private RadioButton addRadio;
    private RadioButton zhouRadio;
    private RadioButton yueRadio;
    private RadioButton keyongRadio;
    private RadioButton xiaofeiRadio;
    private RadioButton tixianRadio;

    private String title;
    /**
     * Selects both the request and the adapter's data source: 2 uses loadConsumePage, 0 and 3 use
     * loadDetailPage with that type, 1 and 4 use loadDetailPage with query_type 1 and the "yizhou"
     * or "yiyue" range, and 5 uses loadWithdrawPage. It is set from the intent (default -1) and by
     * onClick.
     */
    private int queryType;
    /**
     * Each response overwrites these beans, while an adapter keeps the bean it was constructed
     * with.
     */
    private AllMoneyBean allMoneyBean;
    private LeiJiDetailBean leiJiDetailBean;
    /**
     * Replaced by every non-empty page-1 response, every empty page-1 detail response and every
     * non-empty withdraw response; onClick detaches it from the list before the type changes.
     */
    private CotoAdapter adapter;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.shouyi_smart_refresh)
    SmartRefreshLayout shouyiSmartRefresh;
    /**
     * Page last requested. loadConsumePage and loadDetailPage write it, load-more pre-increments
     * it, and loadWithdrawPage reads it instead of taking a parameter.
     */
    private int page = 1;
    /**
     * Item lists taken from a page-1 response; later pages of the same type are appended to them.
     */
    private List<AllMoneyBean.ResultDataBean.ItemsBean> allMoneyItems;
    private List<LeiJiDetailBean.ResultDataBean.ItemsBean> leiJiItems;
    /**
     * One Gson instance serves both the request bodies and the response parsing.
     */
    private Gson gson = new Gson();
    private TXJLBean txjlBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_total);
        // Must follow setContentView, because binding looks the annotated views up in the content
        // view that was just set.
        ButterKnife.bind(this);
        //获取传过来的数据
        title = getIntent().getStringExtra("shouyi_title");
        queryType = getIntent().getIntExtra("query_type", -1);//-1 为默认值
        if (!title.equals("")) {
            cotoTextTitle.setText(title);
        }
        LogUtils.log("接收到的querytype", queryType + "");
        // Only types 2, 0 and 3 start a first load here; any other value, including the default
        // -1, sends no request until the user refreshes or picks a popup option.
        if (queryType == 2) {             //消费明细
            loadConsumePage(1);
        } else if (queryType == 0) {    //收益钱包利息（累计收益明细)
            loadDetailPage(queryType, null, 1);
        } else if (queryType == 3) {    //可用余额明细
            loadDetailPage(queryType, null, 1);
        }
        initRecycler();
        //初始化pupupwindow
        initPopup();
        //设置下拉刷新
        initRefresh();
    }

    /**
     * 加载消费总存款
     */
    public void loadConsumePage(final int page) {
        //请求服务器获取数据
        ConsumeTotalActivity.this.page = page;
        // The body is the JSON of user_id from SpUtils, the page and a fixed query_type of 2.
        HashMap<String, Object> consumeParams = new HashMap<>();
        consumeParams.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        consumeParams.put("page", page);
        consumeParams.put("query_type", 2);
        // Posts the map as a JSON string with a UTF-8 media type; the result arrives in the
        // StringCallback below.
        OkHttpUtils
                .postString()
                .url(AppConstants.MONEY_DETAIL_URL)
                .content(gson.toJson(consumeParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the list keeps whatever it showed.
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                // Turns each character back into one ISO-8859-1 byte and decodes
                                // those bytes as UTF-8, which recovers multibyte text from a body
                                // that was read as ISO-8859-1. Every JVM must support both
                                // charsets, so the catch below is not expected to run.
                                response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("消费总存款返回数据", response + "");
                                try {
                                    // result_code is read with a plain JSONObject first; only a
                                    // body with code 200 is mapped onto AllMoneyBean, and any
                                    // other code is dropped without notice.
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result_code = jsonObject.getInt("result_code");
                                    if (result_code == 200) {
                                        allMoneyBean = gson.fromJson(response, AllMoneyBean.class);
                                        if (allMoneyBean.getResult_data().getItems().size() != 0) {
                                            // Page 1 starts over: a new adapter wraps this
                                            // response's bean and replaces whatever list was
                                            // shown. For example, after pages 1 and 2 have loaded,
                                            // pull-down calls loadConsumePage(1) and the list
                                            // returns to page 1's rows.
                                            if (page == 1) {
                                                allMoneyItems = allMoneyBean.getResult_data().getItems();
                                                adapter = new CotoAdapter(ConsumeTotalActivity.this, allMoneyBean);
                                                cotoRecycleDetail.setAdapter(adapter);
                                            } else {
                                                // Later pages extend allMoneyItems, the list taken
                                                // from page 1, while the adapter still holds the
                                                // page-1 bean; notifyDataSetChanged below then
                                                // redraws the rows.
                                                allMoneyItems.addAll(allMoneyBean.getResult_data().getItems());
                                            }

                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // An empty page shows the loadmore string. On page 1
                                            // no adapter is set, so the list keeps its previous
                                            // adapter, or none after onClick.
                                            Toast.makeText(ConsumeTotalActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 请求服务器获取数据
     */
    public void loadDetailPage(int queryType, String type, final int page) {
        // Stored so that load-more continues from this page.
        ConsumeTotalActivity.this.page = page;
        HashMap<String, Object> detailParams = new HashMap<>();
        detailParams.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        detailParams.put("page", page);
        detailParams.put("query_type", queryType);
        // type adds a time range: "yizhou" sends DateUtils' week start and end, "yiyue" its month
        // start and end, and null or any other value sends no range. For example,
        // loadDetailPage(1, "yiyue", 2) posts query_type 1, page 2 and the month bounds.
        if (type != null && type.equals("yizhou")) {
            detailParams.put("query_time_start", DateUtils.getWeekStartTime());
            detailParams.put("query_time_end", DateUtils.getWeekEndTime());
        }
        if (type != null && type.equals("yiyue")) {
            detailParams.put("query_time_start", DateUtils.getMonthStartTime());
            detailParams.put("query_time_end", DateUtils.getMonthEndTime());
        }
        OkHttpUtils
                .postString()
                .url(AppConstants.MONEY_DETAIL_URL)
                .content(gson.toJson(detailParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (response != null) {
                                response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("消费总存款返回数据", response + "");
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result_code = jsonObject.getInt("result_code");
                                    // Follows the same steps as loadConsumePage but maps the body
                                    // onto LeiJiDetailBean and appends to leiJiItems.
                                    if (result_code == 200) {
                                        leiJiDetailBean = gson.fromJson(response, LeiJiDetailBean.class);
                                        if (leiJiDetailBean.getResult_data().getItems().size() != 0) {
                                            if (page == 1) {
                                                leiJiItems = leiJiDetailBean.getResult_data().getItems();
                                                adapter = new CotoAdapter(ConsumeTotalActivity.this, leiJiDetailBean);
                                                cotoRecycleDetail.setAdapter(adapter);
                                            } else {
                                                leiJiItems.addAll(leiJiDetailBean.getResult_data().getItems());
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // Unlike the consume list, an empty first page still
                                            // installs an adapter over the empty bean, so the rows
                                            // of the previous type are cleared.
                                            if (page == 1) {
                                                adapter = new CotoAdapter(ConsumeTotalActivity.this, leiJiDetailBean);
                                                cotoRecycleDetail.setAdapter(adapter);
                                                cotoRecycleDetail.setAdapter(adapter);
                                            }
                                            // The loadmore toast shows for every empty page,
                                            // whether it is the first page or a later one.
                                            Toast.makeText(ConsumeTotalActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (
                                UnsupportedEncodingException e1)

                        {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 收益钱包界面的Pupupwindow
     */
    private void initPopup() {
        // Inflated without a parent; the popup built below fills the window in both directions.
        View view = getLayoutInflater().inflate(R.layout.addraning_popup, null);
        grayView = (ImageView) view.findViewById(R.id.addrarning_gray_view);
        addRadio = (RadioButton) view.findViewById(R.id.add_popup_add);
        // All six options route to this activity's onClick, which changes queryType.
        addRadio.setOnClickListener(this);
        zhouRadio = (RadioButton) view.findViewById(R.id.add_popup_zhou);
        zhouRadio.setOnClickListener(this);
        yueRadio = (RadioButton) view.findViewById(R.id.add_popup_yue);
        yueRadio.setOnClickListener(this);
        keyongRadio = (RadioButton) view.findViewById(R.id.add_popup_keyong);
        keyongRadio.setOnClickListener(this);
        xiaofeiRadio = (RadioButton) view.findViewById(R.id.add_popup_xiaofei);
        xiaofeiRadio.setOnClickListener(this);
        tixianRadio = (RadioButton) view.findViewById(R.id.add_popup_tixian);
        tixianRadio.setOnClickListener(this);
        // Preselects the option whose title matches the one passed in; any other title leaves no
        // option checked.
        if (title.equals("消费总存款")) {
            xiaofeiRadio.setChecked(true);
        } else if (title.equals("可用余额")) {
            keyongRadio.setChecked(true);
        } else if (title.equals("累计收益")) {
            addRadio.setChecked(true);
        }
        // The listener reads popupWindow when it is tapped, so it can be created before the window
        // is built below.
        grayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击灰色View的时候关闭popupwindow
                popupWindow.dismiss();
            }
        });
        // 获取PopupWindow实例
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Overrides the focusable flag passed to the constructor, so the window does not take
        // focus.
        popupWindow.setFocusable(false);
        //点击外围可以关闭popupWindow
        popupWindow.setOutsideTouchable(true);
        // Every dismissal (an option, a tap on the gray view, an outside touch or onDestroy) hides
        // grayView again.
        popupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        //设置布局
        cotoRecycleDetail.setLayoutManager(new LinearLayoutManager(this));
        // Adds a GridDivider in the color_bg_d9d9d9 color between rows.
        cotoRecycleDetail.addItemDecoration(new GridDivider(this, 1, getResources().getColor(R.color.color_bg_d9d9d9)));
    }

    /**
     * 设置下拉刷新
     */
    private void initRefresh() {
        //下拉刷新
        shouyiSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads page 1 for types 2, 0, 1 and 4; types 3 and 5 have no branch
                // here, so the gesture sends no request for them.
                if (queryType == 2) {
                    loadConsumePage(1);
                } else if (queryType == 0) {
                    loadDetailPage(0, null, 1);
                } else if (queryType == 1) {
                    loadDetailPage(1, "yizhou", 1);//一周
                } else if (queryType == 4) {
                    loadDetailPage(1, "yiyue", 1); //一月
                }
                // The refresh indicator closes as soon as the request is sent, not when its
                // response arrives.
                shouyiSmartRefresh.finishRefresh();
            }
        });
        // The footer shows the xiaobaidian drawable as its progress image and finishes without
        // delay.
        refreshFooter.setProgressResource(R.mipmap.xiaobaidian);
        refreshFooter.setFinishDuration(0);
        //上拉加载
        shouyiSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pull-up pre-increments page before each call. For example, after page 1 loads,
                // page is 1, the first pull-up asks for page 2 and the next asks for page 3. Type
                // 5 has no branch, so the withdraw list never pages.
                if (queryType == 2) {
                    loadConsumePage(++page);
                } else if (queryType == 0) {
                    loadDetailPage(0, null, ++page);
                } else if (queryType == 1) {
                    loadDetailPage(1, "yizhou", ++page);
                } else if (queryType == 4) {
                    loadDetailPage(1, "yiyue", ++page);
                } else if (queryType == 3) {
                    loadDetailPage(3, null, ++page);
                }
                // Closed right away, as on pull-down.
                shouyiSmartRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Each option sets the title and queryType, requests page 1 and closes the popup. The week and
     * month options (queryType 1 and 4) request query_type 1 with their time range and bind with
     * the interest layout. The rows of the list being left go first: their adapter holds only the
     * bean of its own type, while it counts and binds by the new queryType.
     */
    @Override
    public void onClick(View view) {
        cotoRecycleDetail.setAdapter(null);
        switch (view.getId()) {
            case R.id.add_popup_add:        //点击累计收益
                cotoTextTitle.setText("累计收益");
                queryType = 0;
                loadDetailPage(0, null, 1);
                // Dismissing the popup fires PopupDismissListener, which hides the gray backdrop.
                popupWindow.dismiss();
                break;
            case R.id.add_popup_zhou:        //近一周收益
                cotoTextTitle.setText("近一周收益");
                queryType = 1;
                loadDetailPage(1, "yizhou", 1);
                popupWindow.dismiss();
                break;
            case R.id.add_popup_yue:        //近一个月收益
                cotoTextTitle.setText("近一个月收益");
                queryType = 4;
                loadDetailPage(1, "yiyue", 1);
                popupWindow.dismiss();
                break;
            case R.id.add_popup_keyong:    //可用余额
                cotoTextTitle.setText("可用余额明细");
                queryType = 3;
                loadDetailPage(3, null, 1);
                popupWindow.dismiss();
                break;
            case R.id.add_popup_xiaofei:    //消费总存款
                cotoTextTitle.setText("消费总存款明细");
                queryType = 2;
                loadConsumePage(1);
                popupWindow.dismiss();
                break;
            case R.id.add_popup_tixian:    //提现
                cotoTextTitle.setText("提现明细");
                queryType = 5;
                // loadWithdrawPage sends the page field rather than a parameter, so the field is
                // reset here; the other options pass 1 and their loaders set page themselves.
                page = 1;
                loadWithdrawPage();
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 加载提现明细
     */
    public void loadWithdrawPage() {
        // The body carries only user_id and the page field, with no query_type, so callers must
        // set page first.
        HashMap<String, Object> withdrawParams = new HashMap<>();
        withdrawParams.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        withdrawParams.put("page", page);
        OkHttpUtils
                .postString()
                .url(AppConstants.WITHDRAW_RECORD_URL)
                .content(gson.toJson(withdrawParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the other loaders, a failed request shows the onError toast.
                        Toast.makeText(ConsumeTotalActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            try {
                                response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("提现明细返回数据", response);
                                // Parsed straight into TXJLBean; the result code comes from the
                                // bean instead of a separate JSONObject pass.
                                txjlBean = gson.fromJson(response, TXJLBean.class);
                                if (txjlBean.getResult_code() == 200) {
                                    // Each successful non-empty response replaces the adapter; an
                                    // empty response sets nothing, so after onClick the list stays
                                    // empty.
                                    if (txjlBean.getResult_data().size() != 0) {
                                        adapter = new CotoAdapter(ConsumeTotalActivity.this, txjlBean);
                                        cotoRecycleDetail.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Any code other than 200 shows the server's result_message.
                                    Toast.makeText(ConsumeTotalActivity.this, txjlBean.getResult_message(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * PopupWindow关闭监听，隐藏灰色背景View
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Hides the backdrop that onViewClicked showed before the popup opened.
            grayView.setVisibility(View.GONE);
        }
    }


    /**
     * Holds one of three beans, set by whichever constructor built it, and the other two stay
     * null. Counting and binding pick the bean by the activity's current queryType, so the bean
     * held must match that type.
     */
    class CotoAdapter extends RecyclerView.Adapter {
        private Context context;
        private AllMoneyBean allMoneyBean;
        private LeiJiDetailBean leiJiDetailBean;
        private TXJLBean txjlBean;

        public CotoAdapter(Context context, AllMoneyBean allMoneyBean) {
            this.context = context;
            this.allMoneyBean = allMoneyBean;
        }

        public CotoAdapter(Context context, LeiJiDetailBean leiJiDetailBean) {
            this.context = context;
            this.leiJiDetailBean = leiJiDetailBean;
        }

        public CotoAdapter(Context context, TXJLBean txjlBean) {
            this.context = context;
            this.txjlBean = txjlBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItemView((ViewHolder) viewHolder, position);
        }

        public ViewHolder createItemView(ViewGroup parent, int viewType) {
            // Every row uses available_details_list, whatever the viewType; View.inflate with a
            // null parent drops the root's XML layout attributes.
            View view = View.inflate(context, R.layout.available_details_list, null);
            return new ViewHolder(view);
        }

        public void bindItemView(ViewHolder holder, int position) {
            // Reads the outer activity's queryType on every bind and, for types 0 to 4, rewrites
            // the header total from the bean each time; type 5 leaves the header as it was.
            if (queryType == 2) {      //消费总存款
                if (allMoneyBean.getResult_data().getItems().get(position).getMall() == 0) {
                }
                // The shop-name view is shown only for type 2, where it holds the item title; the
                // other types hide it.
                holder.availableListShopName.setVisibility(View.VISIBLE);
                holder.availableListShopName.setText(allMoneyBean.getResult_data().getItems().get(position).getTitle());
                holder.availableListTime.setText(allMoneyBean.getResult_data().getItems().get(position).getSettlement_time());
                cotoTextPrice.setText(MoneyUtils.formatPrice(allMoneyBean.getResult_price()));   //总金额，价格
                //判断是支出还是收入，并设置颜色相应的文字
                int order_type = allMoneyBean.getResult_data().getItems().get(position).getOrder_type();
                // Signs the reserve price by order_type: 2, 6, 12, 22 and 32 show "+" in
                // zhudiaocolor, while 4, 14, 24 and 34 show "-" in color_xinyong_lianghao. For
                // example, order_type 14 shows "-" followed by formatPrice of reserve_price. Any
                // other order_type leaves the price view untouched.
                if (order_type == 2 ||
                        order_type == 6 ||
                        order_type == 12 ||
                        order_type == 22 ||
                        order_type == 32) {
                    holder.availableListPrice.setText("+" + MoneyUtils.formatPrice(allMoneyBean.getResult_data().getItems().get(position).getReserve_price()));
                    holder.availableListPrice.setTextColor(getResources().getColor(R.color.zhudiaocolor));
                } else if (order_type == 4 ||
                        order_type == 14 ||
                        order_type == 24 ||
                        order_type == 34) {
                    //保留金额
                    holder.availableListPrice.setText("-" + MoneyUtils.formatPrice(allMoneyBean.getResult_data().getItems().get(position).getReserve_price()));
                    holder.availableListPrice.setTextColor(getResources().getColor(R.color.color_xinyong_lianghao));
                }
            } else if (queryType == 0 || queryType == 1 || queryType == 4) { //收益钱包
                holder.availableListText.setText("收益钱包利息");
                holder.availableListShopName.setVisibility(View.GONE);

                // Interest amounts go through formatInterest, not formatPrice.
                holder.availableListPrice.setText(MoneyUtils.formatInterest(leiJiDetailBean.getResult_data().getItems().get(position).getInterest_price()));
                holder.availableListPrice.setTextColor(getResources().getColor(R.color.zhudiaocolor));

                holder.availableListTime.setText(leiJiDetailBean.getResult_data().getItems().get(position).getSettlement_time());
                cotoTextPrice.setText(MoneyUtils.formatPrice(leiJiDetailBean.getResult_price()));
            } else if (queryType == 3) { //可用余额
                holder.availableListText.setText("可用余额明细");
                holder.availableListShopName.setVisibility(View.GONE);

                // Type 3 shows total_interest_price through formatPrice, not interest_price.
                holder.availableListPrice.setText(MoneyUtils.formatPrice(leiJiDetailBean.getResult_data().getItems().get(position).getTotal_interest_price()));
                holder.availableListPrice.setTextColor(getResources().getColor(R.color.zhudiaocolor));

                holder.availableListTime.setText(leiJiDetailBean.getResult_data().getItems().get(position).getSettlement_time());
                cotoTextPrice.setText(MoneyUtils.formatPrice(leiJiDetailBean.getResult_price()));
            } else if (queryType == 5) { //提现
                holder.availableListText.setText("提现");
                holder.availableListShopName.setVisibility(View.GONE);
                // Withdraw rows index result_data directly, because that field is itself the row
                // list.
                holder.availableListPrice.setText(MoneyUtils.formatPrice(txjlBean.getResult_data().get(position).getAmount()));
                holder.availableListPrice.setTextColor(getResources().getColor(R.color.zhudiaocolor));
                holder.availableListTime.setText(txjlBean.getResult_data().get(position).getTime());
            }

        }

        @Override
        public int getItemCount() {
            // Types 0, 1, 3 and 4 count leiJiDetailBean items, type 2 allMoneyBean items and type 5
            // txjlBean rows. Any other type yields zero rows.
            int itemCount;
            if (queryType == 2) {
                itemCount = allMoneyBean.getResult_data().getItems().size();
            } else if (queryType == 0) {
                itemCount = leiJiDetailBean.getResult_data().getItems().size();
            } else if (queryType == 3) {
                itemCount = leiJiDetailBean.getResult_data().getItems().size();
            } else if (queryType == 1 || queryType == 4) {
                itemCount = leiJiDetailBean.getResult_data().getItems().size();
            } else if (queryType == 5) {
                itemCount = txjlBean.getResult_data().size();
            } else {
                itemCount = 0;
            }
            return itemCount;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.available_list_text)
            TextView availableListText;
            @BindView(R.id.available_list_price)
            TextView availableListPrice;
            @BindView(R.id.available_list_time)
            TextView availableListTime;
            @BindView(R.id.available_list_shop_name)
            TextView availableListShopName;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the four TextViews through the matching ViewBinding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 标题栏按钮点击
     */
    @OnClick({R.id.coto_btimg_back, R.id.coto_bttext_filtrate, R.id.coto_btimg_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coto_btimg_back:
                finish();
                break;
            case R.id.coto_bttext_filtrate:
                // The gray backdrop is shown before the popup drops below the title bar, and
                // PopupDismissListener hides it again.
                grayView.setVisibility(View.VISIBLE);
                popupWindow.showAsDropDown(zongcunkuanTitle);
                break;
            case R.id.coto_btimg_hide:
                // isChecked already reflects this click. When checked, the password transformation
                // masks the total; when unchecked, the total shows as plain text.
                if (cotoBtimgHide.isChecked()) {
                    cotoTextPrice.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    cotoTextPrice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still shown when the screen closes (back leaves it open) goes with the screen.
        popupWindow.dismiss();
        super.onDestroy();
    }

}
