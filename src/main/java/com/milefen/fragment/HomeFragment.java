/*
 * Builds and runs the home screen: a banner carousel, four section images, a five-entry shortcut
 * grid, a horizontal strip with a countdown, category tabs and a paged goods list with sort boxes
 * and a right-side filter drawer. onCreateView binds the views, wires the listeners and fires
 * independent JSON POSTs through OkHttpUtils; each callback re-decodes the body, parses it with
 * Gson into a field and updates its own views. The goods list state is shared across paths: tab
 * selection, the sort boxes, the filter drawer and pull-down refresh each replace dataRoot and
 * resultItems with a fresh first page, and the first three also set favoritesGroupId, sortType,
 * sortDirection or filterParams. loadMoreGoods later reads those fields to ask for the next page
 * of the same query. Taps on list items, strip items and banners whose link type is not 1 pass a
 * login check and then an authorization check before any page opens.
 */
package com.milefen.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.milefen.MyApplication;
import com.milefen.R;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.JinRiShangXinActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.NineActivity;
import com.milefen.activity.ShareZhuanActivity;
import com.milefen.activity.SuperQuanActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.activity.SearchShopXiangQingAcitivity;
import com.milefen.adapter.AllTabAdapter;
import com.milefen.adapter.GridAdapter;
import com.milefen.adapter.HengXiangAdapter;
import com.milefen.adapter.RecyclerviewGridAdapter;
import com.milefen.bean.BanKuai;
import com.milefen.bean.BanKuaiLunBo;
import com.milefen.bean.BanKuaiXia;
import com.milefen.bean.BiQiangShop;
import com.milefen.bean.DataRoot;
import com.milefen.bean.GridData;
import com.milefen.bean.TitleData;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.NetworkUtils;
import com.milefen.utils.SpUtils;
import com.milefen.view.EasyCountDownTextureView;
import com.milefen.view.GridDivider;
import com.milefen.zidingyi.PullLeftToRefreshLayout;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HomeFragment extends Fragment {
    /**
     * Read from SpUtils just before each click report, with an empty string when no id is stored,
     * so it always holds the id current at the last tap.
     */
    private String userId;

    @BindView(R.id.home_img_qiandao)
    ImageView homeImgQiandao;
    /**
     * Hidden or shown by the is_class flag in the section 0 link response (see loadSectionLink).
     */
    @BindView(R.id.home_tab_ll)
    LinearLayout homeTabLl;
    /**
     * Shows the one-based index of the last visible goods row; it sits in gundongLayout, which is
     * visible only while the user drags the list.
     */
    @BindView(R.id.home_text_gundong)
    TextView gundongzhi;
    @BindView(R.id.gundong_layout)
    LinearLayout gundongLayout;
    /**
     * Back-to-top button; shown when the list is idle and hidden while dragging, the reverse of
     * gundongLayout.
     */
    @BindView(R.id.zhiding)
    ImageView zhiding;

    /**
     * Shows resultItems.size(), the number of goods loaded so far across all pages.
     */
    @BindView(R.id.home_text_zongliang)
    TextView homeTextZongliang;
    /**
     * Tapping it calls retryLoad, which reloads when a network is available and keeps this image
     * visible otherwise.
     */
    @BindView(R.id.network_error)
    ImageView networkError;
    @BindView(R.id.home_help)
    ImageView homeHelp;
    @BindView(R.id.roll_view_pager)
    RollPagerView homeBanner;
    @BindView(R.id.grid_body)
    RecyclerView homeGridRecyclerView;
    @BindView(R.id.hengxiang_body)
    RecyclerView homeHengxiangRecyclerView;
    /**
     * Hour, minute and second are pushed in from updateCountdown after each strip response.
     */
    @BindView(R.id.setting_countdown_text)
    EasyCountDownTextureView homeCountdown;
    @BindView(R.id.home_time_chang)
    TextView homeTimeChang;
    /**
     * Shown and hidden together with the strip containers in loadBiQiangShop.
     */
    @BindView(R.id.pulltoleftto)
    PullLeftToRefreshLayout pullLeftToRefreshLayout;
    /**
     * This and the next three images are filled by bindSectionImages from the entries whose ids
     * are 12, 13, 14 and 15 respectively.
     */
    @BindView(R.id.jinrishangxin)
    ImageView jinrishangxin;
    @BindView(R.id.jinrizhuanxiang)
    ImageView jinrizhuanxiang;
    @BindView(R.id.taoqianggou)
    ImageView taoqianggou;
    @BindView(R.id.hongbao)
    ImageView hongbao;

    /**
     * Main goods list; its adapter is replaced on every first-page load and its layout manager is
     * gridManager.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.home_search)
    EditText homeSearch;
    @BindView(R.id.home_ll_title)
    LinearLayout home_ll_title;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    /**
     * Opens a popup grid of all tab titles, for when the tab strip is too long to scan.
     */
    @BindView(R.id.tab_more)
    TextView tabMore;
    @BindView(R.id.biqiang_txt)
    TextView biqiangTxt;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    TabLayout homeTabLayout;


    /**
     * The five sort boxes (quane, zonghe, xiaoliang, jiage, fanli) act as one exclusive group:
     * every sort click unchecks the others, and tab selection unchecks all of them.
     */
    @BindView(R.id.quane)
    CheckBox quane;
    @BindView(R.id.zonghe)
    CheckBox zonghe;
    @BindView(R.id.xiaoliang)
    CheckBox xiaoliang;
    @BindView(R.id.jiage)
    CheckBox jiage;


    /**
     * Cancel and yes are the filter drawer's buttons; cancel only closes the drawer, yes applies
     * the filter.
     */
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.yes)
    Button yes;


    @BindView(R.id.rel)
    LinearLayout jineibiqiang;
    /**
     * Locked closed in onCreateView so it cannot be swiped open; it opens only through the filter
     * icon's openDrawer call.
     */
    @BindView(R.id.id_drawer_layout)
    DrawerLayout homeCEhuakaiLayout;


    /**
     * Pull-down refresh for the whole page; it is disabled once a load-more finds the previous
     * page empty.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout homeRefresh;
    @BindView(R.id.jineibiqiang_ll)
    LinearLayout jineibiqiang_ll;
    @BindView(R.id.fanli)
    CheckBox fanli;
    @BindView(R.id.list_change)
    CheckBox listChange;
    @BindView(R.id.ceshi)
    TextView ceshi;
    /**
     * Shown in place of recyclerView when a sort or filter request returns no goods.
     */
    @BindView(R.id.noshop_icon)
    ImageView noshopIcon;
    /**
     * This and the following inputs make up the filter drawer; applyFilter reads them only when
     * the yes button is tapped.
     */
    @BindView(R.id.shaixuan_edtext)
    EditText shaixuanEdtext;
    @BindView(R.id.shaixuan_shangjia_all)
    RadioButton shaixuanShangjiaAll;
    @BindView(R.id.shaixuan_shangjia_taobao)
    RadioButton shaixuanShangjiaTaobao;
    @BindView(R.id.shaixuan_shangjia_tianmao)
    RadioButton shaixuanShangjiaTianmao;
    @BindView(R.id.shaixuan_shangjia_group)
    RadioGroup shaixuanShangjiaGroup;
    @BindView(R.id.shaixuan_bootom_price)
    EditText shaixuanBootomPrice;
    @BindView(R.id.shaixuan_top_price)
    EditText shaixuanTopPrice;
    @BindView(R.id.shaixuan)
    ImageView shaixuanYonggeng;

    Unbinder unbinder;
    /**
     * Owns the load-more gesture for the goods list; each load-more must end with finishLoadmore
     * or the footer stays busy.
     */
    @BindView(R.id.smartLayout_recyclerview)
    SmartRefreshLayout smartLayoutRecyclerview;

    /**
     * Last visible adapter position, refreshed on every scroll event for the counter text.
     */
    private int lastVisiblePosition;
    /**
     * Neutral sort arrow, bounded once in initTabs because setCompoundDrawables draws a drawable
     * only within its bounds.
     */
    private Drawable filterDrawable;
    private View rootView;
    private BaseActivity baseActivity;
    /**
     * For each of the four sections exactly one of the id/url pair is written per response: the id
     * when link_url is empty, else the url; the click handler opens a native list when the id
     * matches and a web page otherwise.
     */
    private String jinRiShangXinId;
    private String jinRiShangXinUrl;
    private String zhuanXiangId;
    private String zhuanXiangUrl;
    private String taoQiangGouId;
    private String taoQiangGouUrl;
    private String hongBaoId;
    private String hongBaoUrl;
    /**
     * Filled from the link responses for sections 5 and 9 respectively.
     */
    private String haiTaoRebateUrl;
    private String jingDongRebateUrl;
    /**
     * Active list query mode read by loadMoreGoods: 0 after a tab change, 1 zonghe, 2 xiaoliang, 3
     * quane, 4 jiage, 5 fanli, 6 filter drawer.
     */
    private int sortType;
    /**
     * Direction paired with sortType: 1/2 ascending/descending for quane, 3/4 for jiage, 5/6 for
     * fanli; other sort types ignore it.
     */
    private int sortDirection;
    private String clickedNumIid;
    /**
     * Last goods response parsed by any path; after a load-more it holds only the newest page,
     * while resultItems holds every page shown.
     */
    private DataRoot dataRoot;


    /**
     * Rebuilt with each non-empty first page, so bindItemClick must run again after every
     * replacement for taps to work.
     */
    private AllTabAdapter allTabAdapter;
    /**
     * One span for a list layout and two for a grid; toggleSpanCount flips it and the adapter is
     * given it at construction.
     */
    private GridLayoutManager gridManager;
    /**
     * Popup fields are rebuilt on every tab_more tap; popupWindow is referenced by the dismiss
     * listeners created in the same tap.
     */
    private GridLayoutManager popupGridManager;
    private View popupView;
    private ImageView popupBackground;
    private TextView popupMoreText;
    private RecyclerviewGridAdapter popupGridAdapter;
    RecyclerView popupRecyclerView;
    private PopupWindow popupWindow;


    private BanKuai banKuai;
    private BanKuaiXia banKuaiXia;
    /**
     * Kept as a field because the banner click listener reads advert_banner entries by position
     * long after loadBanner finished.
     */
    private BanKuaiLunBo banKuaiLunBo;

    /**
     * Static, so it is shared by every instance of this fragment and outlives the view;
     * onTabSelected indexes it by tab position, which matches because loadTabs adds tabs in
     * result_data order.
     */
    private static TitleData titleData;
    /**
     * Tab titles in tab order, used by the tab_more popup; cleared before each reload so titles
     * are not listed twice.
     */
    private List<String> tabTitles = new ArrayList<>();
    private MyPagetAdapter bannerAdapter;
    /**
     * Replaced by a new list in every loadBanner call; the banner adapter reads this field each
     * time, so it always sees the current list.
     */
    private List<String> bannerUrls;
    private BiQiangShop biQiangShop;
    /**
     * result_time from the strip response; updateCountdown takes characters 11 and 12 as the hour,
     * so it must be laid out like yyyy-MM-dd HH:mm:ss.
     */
    private String serverTime;
    private HengXiangAdapter hengXiangAdapter;
    /**
     * One-based page index: reset to 1 by every first-page request and incremented before each
     * load-more request.
     */
    private int pageNumber = 1;
    /**
     * Backing list for item clicks and the counter; load-more appends to it rather than replacing
     * it.
     */
    private List<DataRoot.ResultDataBean> resultItems;
    private List<Integer> tabIds = new ArrayList<>();
    /**
     * Group id of the selected tab, sent as favoritesgrop_id; it stays at the int default 0 until
     * a tab is selected.
     */
    private int favoritesGroupId;
    private Gson gson = new Gson();
    private String currentTime;

    private GridAdapter gridAdapter;
    private List<GridData> gridItems = new ArrayList<>();
    private GridData gridData;
    /**
     * gridLabels and gridIcons are parallel arrays of five; index i of each forms grid entry i,
     * and the click switch in initGridEntries maps positions 0 to 4 in this same order.
     */
    private String[] gridLabels = {"超级返", "超级券", "9块9", "超级惠选", "分享赚钱"};
    private int[] gridIcons = {R.mipmap.shouye_btn_chaojifan_n, R.mipmap.shouye_btn_chaojiquan_n, R.mipmap.shouye_btn_jiukuaijiu_n, R.mipmap.shouye_btn_huixuan_n, R.mipmap.shouye_btn_fenxiang_n};
    /**
     * Result of MoneyUtils.getTimeDifference; indexes 1 to 3 feed hour, minute and second, and
     * index 0 is only logged.
     */
    private long[] timeDifference;
    private MoneyUtils timeUtils;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it.
     */
    Handler handler = new Handler();

    /**
     * Once posted, it reloads the strip and re-posts itself every 1000 * 60 * 2 = 120000 ms,
     * forming a chain that only removeCallbacks in onDestroyView breaks.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadBiQiangShop();  //在此执行定时操作
            handler.postDelayed(this, 1000 * 60 * 2);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against container.
        rootView = inflater.inflate(R.layout.home_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        // LOCK_MODE_LOCKED_CLOSED blocks swipe gestures but not openDrawer, which the filter icon
        // uses.
        homeCEhuakaiLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException; the
        // cast activity provides openTaobaoPage and openDetailPage.
        baseActivity = (BaseActivity) getActivity();

        // Every load below is asynchronous, so responses can arrive in any order. Each one writes
        // only its own fields and views, and one that arrives after onDestroyView is dropped.
        loadBanner();
        loadBanKuai();
        loadTabs();
        loadBiQiangShop();
        // The three section-link requests share one callback shape; the final sectionid captured
        // by each callback decides which field its response fills.
        loadSectionLink(5);
        loadSectionLink(9);
        loadSectionLink(0);
        initGridEntries();
        initNoticeData();
        initHengXiangLayout();
        // Must run before any goods response is handled, since every goods callback passes
        // gridManager to AllTabAdapter.
        initRecyclerView();
        // The tab listener is registered before the tabs response arrives; TabLayout selects the
        // first tab added to an empty layout, so loadTabs' first addTab fires onTabSelected and
        // loads page 1 of that group.
        initTabs();


        setRefreshListeners();

        loadBiQiangShop();
        return rootView;
    }

    /**
     * Must run only after serverTime is set, as substring on a null serverTime throws. The
     * countdown gets the hour, minute and second parts of the difference between the device time
     * and serverTime, and postInvalidate asks for a redraw from any thread. The label then shows
     * the hour of serverTime: with HH equal to 14 it reads 14点场.
     */
    public void updateCountdown() {
        timeUtils = new MoneyUtils();
        currentTime = MoneyUtils.currentTime();
        LogUtils.log("当前时间和返回时间", currentTime + "=====" + serverTime);
        timeDifference = MoneyUtils.getTimeDifference(currentTime, serverTime);
        LogUtils.log("计算的时间差值", timeDifference[0] + "" + timeDifference[1] + timeDifference[2] + timeDifference[3]);
        // Each component is a long from getTimeDifference; it is narrowed to int for the view's
        // setters.
        homeCountdown.setTimeHour((int) timeDifference[1]);
        homeCountdown.setTimeMinute((int) timeDifference[2]);
        homeCountdown.setTimeSecond((int) timeDifference[3]);
        homeCountdown.postInvalidate();
        String hour = serverTime.substring(11, 13);
        timeUtils.formatTime(serverTime, 4);
        homeTimeChang.setText(hour + "点场");
    }

    /**
     * The listener belongs to the current allTabAdapter instance, so every path that builds a new
     * adapter calls this afterwards. It reads resultItems at tap time, so rows appended by
     * load-more are reachable by their position.
     */
    public void bindItemClick() {
        if (dataRoot != null) {
            allTabAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The three-way gate used for every goods tap: not logged in sends the user to
                    // LoginActivity, authorized opens the goods, and anything else starts
                    // authorization instead of opening.
                    if (LoginUtils.isNotLoggedIn(getContext())) {
                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), LoginActivity.class));

                    } else if (LoginUtils.isTaobaoAuthorized(getContext())) {
                        clickedNumIid = resultItems.get(position).getNum_iid();
                        userId = SpUtils.getString(getActivity(), AppConstants.USER_ID, "");
                        // The click is reported before navigation, as an independent request whose
                        // outcome does not affect which page opens.
                        reportItemClick(clickedNumIid, userId);
                        // Link preference is coupon_click_url, then click_url, then the native
                        // detail page by num_iid; both url fields are expected to be non-null,
                        // with an empty string meaning absent.
                        if (!resultItems.get(position).getCoupon_click_url().equals("")) {
                            String couponUrl = resultItems.get(position).getCoupon_click_url();
                            baseActivity.openTaobaoPage(couponUrl, 0);
                        } else if (!resultItems.get(position).getClick_url().equals("")) {
                            String url = resultItems.get(position).getClick_url();
                            baseActivity.openTaobaoPage(url, 0);
                        } else {
                            String numIid = resultItems.get(position).getNum_iid();
                            baseActivity.openDetailPage(numIid);
                        }
                    } else {
                        LoginUtils.authorizeTaobao(getContext());
                    }
                }
            });
        }
    }

    /**
     * Sends the click as a JSON object with two keys, for example {"num_iid":"123","user_id":""}
     * when no user id is stored. The response is ignored and errors are only logged, so a failed
     * report never blocks the tap.
     */
    public void reportItemClick(String num_iid, String user_id) {
        Map map = new HashMap();
        map.put("num_iid", num_iid);
        map.put("user_id", user_id);
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.GOODS_CLICK_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
            }
        });
    }


    /**
     * Wires the pull-down refresh of the page, the pull-left layout and the load-more footer of
     * the goods list.
     */
    private void setRefreshListeners() {
        homeRefresh.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // refreshGoods requests page 1 with only pageNo, so after a pull-down the list
                // shows the unfiltered first page regardless of tab, sort or filter.
                refreshGoods();
                bannerUrls.clear();
                loadBanner();
                loadBanKuai();
                loadBiQiangShop();
                tabTitles.clear();
                // Removing all tabs before loadTabs lets the first new addTab select tab 0 again,
                // which triggers a group load through onTabSelected.
                homeTabLayout.removeAllTabs();
                loadTabs();
                loadSectionLink(0);
                // Called right after the requests are sent, so the refresh indicator stops before
                // any response arrives.
                homeRefresh.finishRefresh();
            }


        });

        pullLeftToRefreshLayout.setOnRefreshListener(new PullLeftToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        refreshFooter.setProgressResource(R.mipmap.xiaobaidian);
        // A zero finish duration hides the footer as soon as finishLoadmore is called.
        refreshFooter.setFinishDuration(0);
        smartLayoutRecyclerview.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreGoods();
                // This check runs synchronously after the new request is sent, so dataRoot is
                // still the previous goods response; when that page was empty, pull-down refresh
                // is disabled and the footer is released.
                if (dataRoot != null && dataRoot.getResult_data().size() == 0) {
                    homeRefresh.setEnabled(false);
                    smartLayoutRecyclerview.finishLoadmore();
                    Toast.makeText(getActivity(), R.string.loadmore, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Resets all sort state on each tab change and loads page 1 of the chosen group.
     */
    private void initTabs() {
        filterDrawable = getResources().getDrawable(R.mipmap.shouye_shaixuan_n);
        filterDrawable.setBounds(0, 0, filterDrawable.getMinimumWidth(), filterDrawable.getMinimumHeight());
        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setChecked does not trigger the @OnClick handler, so resetting the boxes here
                // sends no extra requests.
                sortType=0;
                zonghe.setChecked(false);
                zonghe.setTextColor(getResources().getColor(R.color.black));

                xiaoliang.setChecked(false);

                xiaoliang.setTextColor(getResources().getColor(R.color.black));

                quane.setChecked(false);
                quane.setTextColor(getResources().getColor(R.color.black));
                // Only the three two-way boxes (quane, jiage, fanli) carry an arrow; zonghe and
                // xiaoliang only change color.
                quane.setCompoundDrawables(null, null, filterDrawable, null);

                jiage.setChecked(false);
                jiage.setTextColor(getResources().getColor(R.color.black));
                jiage.setCompoundDrawables(null, null, filterDrawable, null);

                fanli.setChecked(false);
                fanli.setTextColor(getResources().getColor(R.color.black));
                fanli.setCompoundDrawables(null, null, filterDrawable, null);

                int position = homeTabLayout.getSelectedTabPosition();
                // Position maps into titleData because loadTabs added one tab per result_data
                // entry in order; this throws if titleData and the tabs ever disagree in length.
                favoritesGroupId = titleData.getResult_data().get(position).getId();
                pageNumber = 1;

                Map map = new HashMap();
                map.put("favoritesgrop_id", favoritesGroupId);
                map.put("pageNo", pageNumber);
                String json = gson.toJson(map);

                OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() != null) parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        if (response != null) {
                            try {
                                // Each char of the response is turned back into one byte by
                                // ISO-8859-1 and the bytes are decoded as UTF-8, rebuilding
                                // multi-byte text from a body that was read one byte per char.
                                // Both charsets are required on every Java platform, so the catch
                                // is not expected to run.
                                String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("首页商品返回数据", content + "");
                                // Unlike the sort and filter paths, this path shows the list even
                                // when the group returns no goods.
                                noshopIcon.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                dataRoot = gson.fromJson(content, DataRoot.class);
                                resultItems = dataRoot.getResult_data();
                                allTabAdapter = new AllTabAdapter(getActivity(), gridManager, dataRoot);
                                recyclerView.setAdapter(allTabAdapter);
                                allTabAdapter.notifyDataSetChanged();
                                bindItemClick();

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }

            // Tapping the already selected tab does nothing, so it does not reload the list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Fetches the category list and adds one tab per entry, keeping tabIds and tabTitles in the
     * same order as the tabs. When result_data is null no tab is added and no goods load is
     * triggered.
     */
    public void loadTabs() {
        Map map = new HashMap();
        map.put("", "");
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.TAB_TITLE_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {

                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");

                        // Overwrites the static titleData that onTabSelected reads, so it must be
                        // assigned before the first addTab below fires that listener.
                        titleData = gson.fromJson(content, TitleData.class);

                        if (titleData.getResult_data() != null) {
                            for (int i = 0; i < titleData.getResult_data().size(); i++) {
                                int tabId = titleData.getResult_data().get(i).getId();
                                tabIds.add(tabId);
                                homeTabLayout.addTab(homeTabLayout.newTab().setText(titleData.getResult_data().get(i).getCid_name()));
                                tabTitles.add(titleData.getResult_data().get(i).getCid_name());

                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Only the layout manager is set here; loadBiQiangShop installs a new adapter with each
     * non-empty response.
     */
    public void initHengXiangLayout() {

        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeHengxiangRecyclerView.setLayoutManager(linearlayoutManager);
    }

    /**
     * Loads the horizontal strip and its server time. A non-empty result_item shows the three
     * strip containers, restarts the countdown and installs a fresh adapter and click listener,
     * while an empty list hides all three. Called from onCreateView, pull-down refresh, onResume
     * and refreshRunnable.
     */
    public void loadBiQiangShop() {

        Map map = new HashMap();
        map.put("", "");
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.BIQIANG_SHOP_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("这是必抢商品数据", serverTime + content);

                        biQiangShop = gson.fromJson(content, BiQiangShop.class);
                        if (biQiangShop.getResult_item().size() != 0) {
                            jineibiqiang_ll.setVisibility(View.VISIBLE);
                            homeHengxiangRecyclerView.setVisibility(View.VISIBLE);
                            pullLeftToRefreshLayout.setVisibility(View.VISIBLE);
                            // serverTime must be set before updateCountdown, which parses it.
                            serverTime = biQiangShop.getResult_time();
                            updateCountdown();

                            hengXiangAdapter = new HengXiangAdapter(getActivity(), biQiangShop);
                            homeHengxiangRecyclerView.setAdapter(hengXiangAdapter);
                            // The listener reads the biQiangShop field at tap time; since each
                            // response also installs a matching adapter, positions index the same
                            // data the user sees.
                            hengXiangAdapter.setOnItemClickListener(new ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (LoginUtils.isNotLoggedIn(getContext())) {
                                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(getContext(), LoginActivity.class));

                                    } else if (LoginUtils.isTaobaoAuthorized(getContext())) {
                                        // Strip items always open their coupon_click_url; a null
                                        // num_iid skips both the report and the navigation.
                                        String couponUrl = biQiangShop.getResult_item().get(position).getCoupon_click_url();
                                        String numIid = biQiangShop.getResult_item().get(position).getNum_iid();
                                        userId = SpUtils.getString(getActivity(), AppConstants.USER_ID, "");
                                        if (numIid != null) {
                                            reportItemClick(numIid, userId);
                                            baseActivity.openTaobaoPage(couponUrl, 0);
                                        }
                                    } else {
                                        LoginUtils.authorizeTaobao(getContext());
                                    }
                                }
                            });
                        } else {
                            jineibiqiang_ll.setVisibility(View.GONE);
                            homeHengxiangRecyclerView.setVisibility(View.GONE);
                            pullLeftToRefreshLayout.setVisibility(View.GONE);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }


    /**
     * Loads the four section entries; bindSectionImages runs only when the list is non-empty, so
     * an empty response leaves the previous images and targets in place.
     */
    public void loadBanKuai() {
        Map map = new HashMap();
        map.put("", "");
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.SECTION_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("首页四张图片返回数据", content + "");
                        banKuai = gson.fromJson(content, BanKuai.class);
                        if (banKuai.getResult_data().size() != 0) {
                            bindSectionImages();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * A new bannerUrls list is assigned before the request, so the URLs from one response are
     * never appended to those of an earlier one.
     */
    public void loadBanner() {
        bannerUrls = new ArrayList<>();
        Map map = new HashMap();
        // section_id is sent here as the string "0", while loadSectionLink sends the int, so the
        // JSON value types differ.
        map.put("section_id", "0");
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.SECTION_BANNER_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                try {
                    if (response != null) {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("这是首页的轮播图", content + "");

                        banKuaiLunBo = gson.fromJson(content, BanKuaiLunBo.class);

                        // When result_data is null nothing on the banner changes; when only
                        // advert_banner is null the banner is hidden but still gets an empty
                        // adapter below.
                        if (banKuaiLunBo.getResult_data() != null) {

                            if (banKuaiLunBo.getResult_data().getAdvert_banner() != null) {
                                homeBanner.setVisibility(View.VISIBLE);
                                for (int i = 0; i < banKuaiLunBo.getResult_data().getAdvert_banner().size(); i++) {
                                    bannerUrls.add(banKuaiLunBo.getResult_data().getAdvert_banner().get(i).getImg_url());
                                }
                                // Registered after the URLs are collected; the listener indexes
                                // advert_banner, which has the same order as bannerUrls.
                                setBannerClickListener();
                            } else {
                                homeBanner.setVisibility(View.GONE);
                            }


                            bannerAdapter = new MyPagetAdapter(homeBanner);
                            homeBanner.setAdapter(bannerAdapter);
                            // Makes the adapter's first getRealCount call notify once more, so the
                            // pager picks up the count of the list just filled.
                            bannerAdapter.setNeedsRefresh(true);
                            bannerAdapter.notifyDataSetChanged();
                            // With zero or one image the carousel is paused so it does not
                            // auto-scroll; with two or more it resumes.
                            if (bannerUrls.size() < 2) {
                                homeBanner.pause();
                            } else {
                                homeBanner.resume();
                            }


                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches a banner tap on link_type_id. Type 1 opens its link without a login check: URLs
     * containing either marker substring go through openTaobaoPage, the rest open in ZHJTActivity
     * titled with adv_name. Other types pass the login and authorization gate first; type 2 posts
     * link_url as a String event on the default EventBus, and type 3 opens an http link or, when
     * it is non-empty, the detail page for that id. Any other type does nothing after the gate.
     */
    public void setBannerClickListener() {

        homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final int linkTypeId = banKuaiLunBo.getResult_data().getAdvert_banner().get(position).getLink_type_id();
                if (linkTypeId == 1) {
                    String bannerUrl = banKuaiLunBo.getResult_data().getAdvert_banner().get(position).getLink_url();
                    if (bannerUrl.contains("uland.taobao") || bannerUrl.contains("s.click.taobao")) {
                        baseActivity.openTaobaoPage(bannerUrl, 0);
                    } else {
                        startActivity(new Intent(getContext(), ZHJTActivity.class).putExtra("zhjturl", bannerUrl).putExtra("title", banKuaiLunBo.getResult_data().getAdvert_banner().get(position).getAdv_name()));
                    }
                } else {
                    if (LoginUtils.isNotLoggedIn(getContext())) {
                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), LoginActivity.class));

                    } else if (LoginUtils.isTaobaoAuthorized(getContext())) {
                        if (linkTypeId == 2) {
                            String shopNumiid = banKuaiLunBo.getResult_data().getAdvert_banner().get(position).getLink_url();
                            EventBus.getDefault().post(shopNumiid);


                        } else if (linkTypeId == 3) {
                            String shopid = banKuaiLunBo.getResult_data().getAdvert_banner().get(position).getLink_url();
                            if (shopid.contains("http")) {
                                baseActivity.openTaobaoPage(shopid, 0);

                            } else if (!TextUtils.isEmpty(shopid)) {
                                baseActivity.openDetailPage(shopid);
                            }
                        }

                    } else {
                        LoginUtils.authorizeTaobao(getContext());
                    }
                }
            }
        });
    }

    /**
     * sectionid is final so the anonymous callback can read it; all three calls write the same
     * banKuaiXia field, but each callback uses its own captured id to choose a target. For 0 the
     * is_class flag toggles homeTabLl, 0 hiding it; ids other than 5, 9 and 0 are parsed but
     * nothing is stored.
     */
    public void loadSectionLink(final int sectionid) {
        Map map = new HashMap();
        map.put("section_id", sectionid);
        String json = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.SECTION_LINK_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("这是获取海淘跟京东返利的URL", content + "");
                        banKuaiXia = gson.fromJson(content, BanKuaiXia.class);
                        if (banKuaiXia.getResult_data() != null) {
                            if (sectionid == 5) {
                                haiTaoRebateUrl = banKuaiXia.getResult_data().getLink_url();
                            } else if (sectionid == 9) {
                                jingDongRebateUrl = banKuaiXia.getResult_data().getLink_url();
                            } else if (sectionid == 0) {
                                if (banKuaiXia.getResult_data().getIs_class() == 0) {
                                    homeTabLl.setVisibility(View.GONE);
                                } else {
                                    homeTabLl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Matches entries by id, not by list position: ids 12 to 15 go to the four images and to their
     * id/url fields, and entries with any other id are skipped. Glide's SOURCE disk cache keeps
     * the downloaded original, and dontAnimate skips the fade-in. The stored id strings, for
     * example "12", are what the click handlers compare against.
     */
    public void bindSectionImages() {
        for (int i = 0; i < banKuai.getResult_data().size(); i++) {
            if (banKuai.getResult_data().get(i).getId() == 12) {
                Glide.with(getActivity()).load(banKuai.getResult_data().get(i).getSection_pic_url()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(jinrishangxin);
                if (banKuai.getResult_data().get(i).getLink_url().equals("")) {
                    jinRiShangXinId = String.valueOf(banKuai.getResult_data().get(i).getId());
                } else {
                    jinRiShangXinUrl = banKuai.getResult_data().get(i).getLink_url();
                }
            } else if (banKuai.getResult_data().get(i).getId() == 13) {
                Glide.with(getActivity()).load(banKuai.getResult_data().get(i).getSection_pic_url()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(jinrizhuanxiang);
                if (banKuai.getResult_data().get(i).getLink_url().equals("")) {
                    zhuanXiangId = String.valueOf(banKuai.getResult_data().get(i).getId());
                } else {
                    zhuanXiangUrl = banKuai.getResult_data().get(i).getLink_url();
                }
            } else if (banKuai.getResult_data().get(i).getId() == 14) {
                Glide.with(getActivity()).load(banKuai.getResult_data().get(i).getSection_pic_url()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(taoqianggou);
                if (banKuai.getResult_data().get(i).getLink_url().equals("")) {
                    taoQiangGouId = String.valueOf(banKuai.getResult_data().get(i).getId());
                } else {
                    taoQiangGouUrl = banKuai.getResult_data().get(i).getLink_url();
                }
            } else if (banKuai.getResult_data().get(i).getId() == 15) {
                Glide.with(getActivity()).load(banKuai.getResult_data().get(i).getSection_pic_url()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(hongbao);
                if (banKuai.getResult_data().get(i).getLink_url().equals("")) {
                    hongBaoId = String.valueOf(banKuai.getResult_data().get(i).getId());
                } else {
                    hongBaoUrl = banKuai.getResult_data().get(i).getLink_url();
                }
            }

        }
    }

    /**
     * Sends only pageNo, so it returns the default first page with no group, sort or filter keys.
     * It does not touch sortType, so a later load-more still sends the last sort or filter keys.
     */
    public void refreshGoods() {
        pageNumber = 1;
        Map map = new HashMap();
        map.put("pageNo", pageNumber);
        String json = gson.toJson(map);

        OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        dataRoot = gson.fromJson(content, DataRoot.class);
                        resultItems = dataRoot.getResult_data();
                        allTabAdapter = new AllTabAdapter(getActivity(), gridManager, dataRoot);
                        recyclerView.setAdapter(allTabAdapter);
                        allTabAdapter.notifyDataSetChanged();
                        bindItemClick();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * pageNumber is incremented before the request, so after a first page the call asks for page
     * 2. The query is rebuilt from sortType and sortDirection: for example, after a first tap on
     * jiage, sortType 4 and sortDirection 3 add find_type coupon_info_price with ASC. Types 0 and
     * 1 add no sort keys, and type 2 adds volume DESC only while xiaoliang stays checked.
     */
    private void loadMoreGoods() {
        pageNumber++;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNumber);
        map.put("favoritesgrop_id", favoritesGroupId);
        map.put("client_type", "Android");

        if (sortType == 2) {
            if (xiaoliang.isChecked()) {
                map.put("find_type", "volume");
                map.put("sort_order", "DESC");
            }
        }
        if (sortType == 3) {
            if (sortDirection == 1) {
                map.put("find_type", "coupon_jian");
                map.put("sort_order", "ASC");
            } else if (sortDirection == 2) {
                map.put("find_type", "coupon_jian");
                map.put("sort_order", "DESC");
            }
        }

        if (sortType == 4) {

            if (sortDirection == 3) {
                map.put("find_type", "coupon_info_price");
                map.put("sort_order", "ASC");
            } else if (sortDirection == 4) {
                map.put("find_type", "coupon_info_price");
                map.put("sort_order", "DESC");
            }
        }
        if (sortType == 5) {

            if (sortDirection == 5) {
                map.put("find_type", "rebate_amount");
                map.put("sort_order", "ASC");
            } else if (sortDirection == 6) {
                map.put("find_type", "rebate_amount");
                map.put("sort_order", "DESC");
            }
        }
        // Copies the filter keys from filterParams; keys applyFilter left out come back as null,
        // and Gson's default settings omit null map values from the JSON.
        if (sortType == 6) {
            map.put("title", filterParams.get("title"));
            map.put("mall", filterParams.get("mall"));
            map.put("min_price", filterParams.get("min_price"));
            map.put("max_price", filterParams.get("max_price"));
        }
        String loadMore = gson.toJson(map);

        OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(loadMore).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        dataRoot = gson.fromJson(content, DataRoot.class);
                        if (dataRoot.getResult_data().size() != 0) {
                            // Appends the new page to the shared list and notifies the current
                            // adapter; dataRoot now holds only this page.
                            resultItems.addAll(dataRoot.getResult_data());
                            allTabAdapter.notifyDataSetChanged();
                            smartLayoutRecyclerview.finishLoadmore();
                        } else {
                            // An empty page also releases the footer and shows the no-more toast;
                            // pageNumber stays incremented.
                            smartLayoutRecyclerview.finishLoadmore();
                            Toast.makeText(getActivity(), R.string.loadmore, Toast.LENGTH_SHORT).show();
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Used by the sort boxes with a caller-built map. An empty result swaps the list for
     * noshopIcon and keeps the old adapter, while dataRoot and resultItems are replaced either
     * way; a non-empty result installs a new adapter and rebinds clicks.
     */
    public void loadGoodsByParams(HashMap<String, Object> map) {
        String selectParams = gson.toJson(map);
        OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(selectParams).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        dataRoot = gson.fromJson(content, DataRoot.class);
                        resultItems = dataRoot.getResult_data();
                        if (resultItems.size() == 0) {
                            noshopIcon.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noshopIcon.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            allTabAdapter = new AllTabAdapter(getActivity(), gridManager, dataRoot);
                            recyclerView.setAdapter(allTabAdapter);
                            allTabAdapter.notifyDataSetChanged();
                            bindItemClick();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }


    /**
     * Filter keys from the last applyFilter, cleared and rebuilt on each apply and reread by
     * loadMoreGoods while sortType is 6.
     */
    HashMap<String, Object> filterParams = new HashMap<>();


    /**
     * Starts in one-span list mode with a divider; a zero change duration makes the
     * notifyItemRangeChanged in toggleSpanCount redraw without a cross-fade.
     */
    private void initRecyclerView() {

        gridManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.addItemDecoration(new GridDivider(getActivity(), 1, getResources().getColor(R.color.color_bg_d9d9d9)));
        recyclerView.setLayoutManager(gridManager);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging shows the position counter and hides the back-to-top button; idle
                // reverses this, and the settling state leaves both as they are.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    gundongLayout.setVisibility(View.VISIBLE);
                    zhiding.setVisibility(View.GONE);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    gundongLayout.setVisibility(View.GONE);
                    zhiding.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = gridManager.findLastVisibleItemPosition();
                // One-based: a last visible index of 19 shows 20, next to the total in
                // homeTextZongliang.
                gundongzhi.setText((lastVisiblePosition + 1) + "");
                homeTextZongliang.setText(resultItems.size() + "");
            }
        });
    }


    /**
     * Flips the span between 1 and 2 and re-binds every item so rows redraw for the new layout;
     * nothing happens before the first goods response sets dataRoot.
     */
    private void toggleSpanCount() {
        if (dataRoot != null) {
            int spanCount = gridManager.getSpanCount();
            if (spanCount == 1) {
                gridManager.setSpanCount(2);
            } else {
                gridManager.setSpanCount(1);
            }
            allTabAdapter.notifyItemRangeChanged(0, allTabAdapter.getItemCount());
        }

    }


    @OnClick({R.id.home_img_qiandao, R.id.shaixuan_shangjia_group, R.id.cancel, R.id.biqiang_txt, R.id.tab_more, R.id.yes, R.id.zonghe, R.id.xiaoliang, R.id.quane, R.id.jiage, R.id.fanli, R.id.shaixuan, R.id.home_help, R.id.home_search, R.id.jinrishangxin, R.id.jinrizhuanxiang, R.id.taoqianggou, R.id.hongbao, R.id.list_change, R.id.zhiding, R.id.network_error})
    public void onViewClicked(View view) {
        Resources res = getResources();
        // The three arrow drawables are built and bounded on every click, since
        // setCompoundDrawables draws only within the bounds set here.
        final Drawable drawable = res.getDrawable(R.mipmap.shouye_shaixuan_n);
        final Drawable upDrawable = res.getDrawable(R.mipmap.shouye_shaixuan_up);
        final Drawable downDrawable = res.getDrawable(R.mipmap.shouye_shaixuan_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());

        switch (view.getId()) {
            case R.id.network_error:
                retryLoad();
                break;
            case R.id.home_img_qiandao:
                // Logged-in users get the sign-in page with their stored user id and BASE_URL
                // appended as query values, for example SIGN_IN_URL?userId=42&domain_Name=
                // followed by BASE_URL.
                if (!LoginUtils.isNotLoggedIn(getContext())) {

                    startActivity(new Intent(getContext(), ZHJTActivity.class)
                            .putExtra("zhjturl", AppConstants.SIGN_IN_URL
                                    + "?userId=" + SpUtils.getString(getContext(), AppConstants.USER_ID, "")
                                    + "&domain_Name=" + AppConstants.BASE_URL)
                            .putExtra("title", "签到"));
                } else {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tab_more:
                // Inflates a new popup each time; both the dimmed background and the popup's own
                // tab_more text dismiss it.
                popupView = getActivity().getLayoutInflater().inflate(R.layout.tablayout_more_layout, null);
                popupBackground = (ImageView) popupView.findViewById(R.id.popu_bc);
                popupMoreText = (TextView) popupView.findViewById(R.id.tab_more);
                popupMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                popupBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_grid);
                popupGridAdapter = new RecyclerviewGridAdapter(getActivity(), tabTitles);
                popupGridAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Selecting a tab from the popup fires onTabSelected and loads that group,
                        // unless it is already selected, where reselection does nothing.
                        homeTabLayout.getTabAt(position).select();
                        popupWindow.dismiss();
                    }
                });

                popupGridManager = new GridLayoutManager(getActivity(), 4);
                popupRecyclerView.setLayoutManager(popupGridManager);
                popupRecyclerView.setAdapter(popupGridAdapter);

                // Focusable with outside touch enabled, so a touch outside or the back key
                // dismisses it, and dismissal restores the window alpha.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setOnDismissListener(new WindowAlphaResetListener());

                // Anchored below the title bar so the grid drops down over the tab row.
                popupWindow.showAsDropDown(home_ll_title);

                break;
            case R.id.home_search:
                Intent searchIntent = new Intent(getActivity(), SearchShopXiangQingAcitivity.class);
                // The upstate extra tells SearchShopXiangQingAcitivity which source to search.
                searchIntent.putExtra("upstate", "taobao");
                startActivity(searchIntent);
                break;
            case R.id.home_help:
                String url = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                startActivity(new Intent(getActivity(), ZHJTActivity.class)
                        .putExtra("zhjturl", url)
                        .putExtra("title", "帮助中心"));
                break;
            case R.id.zonghe:
                sortType = 1;
                // Like the other sort boxes, this one restarts at page 1; it sends no sort keys.
                pageNumber = 1;
                HashMap<String, Object> mapZonghe = new HashMap<>();
                mapZonghe.put("favoritesgrop_id", favoritesGroupId);
                mapZonghe.put("pageNo", pageNumber);
                loadGoodsByParams(mapZonghe);
                zonghe.setTextColor(getResources().getColor(R.color.zhudiaocolor));
                // Only the other boxes are unchecked and reset; zonghe keeps whatever checked
                // state the tap gave it.
                xiaoliang.setChecked(false);
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                quane.setChecked(false);
                quane.setCompoundDrawables(null, null, drawable, null);
                quane.setTextColor(getResources().getColor(R.color.black));
                jiage.setChecked(false);
                jiage.setCompoundDrawables(null, null, drawable, null);
                jiage.setTextColor(getResources().getColor(R.color.black));
                fanli.setChecked(false);
                fanli.setCompoundDrawables(null, null, drawable, null);
                fanli.setTextColor(getResources().getColor(R.color.black));
                break;

            case R.id.xiaoliang:

                sortType = 2;
                // Sales sort is always descending by volume and restarts at page 1; the box stays
                // checked, so load-more keeps the sort.
                xiaoliang.setChecked(true);
                pageNumber = 1;
                HashMap<String, Object> mapLiang = new HashMap<>();
                mapLiang.put("favoritesgrop_id", favoritesGroupId);
                mapLiang.put("find_type", "volume");
                mapLiang.put("sort_order", "DESC");
                mapLiang.put("pageNo", pageNumber);
                loadGoodsByParams(mapLiang);
                xiaoliang.setTextColor(getResources().getColor(R.color.zhudiaocolor));
                zonghe.setChecked(false);
                zonghe.setTextColor(getResources().getColor(R.color.black));
                quane.setChecked(false);
                quane.setCompoundDrawables(null, null, drawable, null);
                quane.setTextColor(getResources().getColor(R.color.black));
                jiage.setChecked(false);
                jiage.setCompoundDrawables(null, null, drawable, null);
                jiage.setTextColor(getResources().getColor(R.color.black));
                fanli.setChecked(false);
                fanli.setCompoundDrawables(null, null, drawable, null);
                fanli.setTextColor(getResources().getColor(R.color.black));
                break;
            // A CheckBox toggles its checked state before the click handler runs, so isChecked is
            // the new state: the first tap checks it and sorts ascending with the up arrow, the
            // next unchecks it and sorts descending with the down arrow. jiage and fanli below
            // follow the same pattern.
            case R.id.quane:
                HashMap<String, Object> mapquan = new HashMap<>();

                quane.setTextColor(getResources().getColor(R.color.zhudiaocolor));

                zonghe.setChecked(false);
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setChecked(false);
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                jiage.setChecked(false);
                jiage.setCompoundDrawables(null, null, drawable, null);
                jiage.setTextColor(getResources().getColor(R.color.black));
                fanli.setChecked(false);
                fanli.setCompoundDrawables(null, null, drawable, null);
                fanli.setTextColor(getResources().getColor(R.color.black));

                // Set before the request so loadMoreGoods pages with the same find_type and
                // direction.
                sortType = 3;
                if (quane.isChecked()) {
                    sortDirection = 1;
                    pageNumber = 1;
                    quane.setCompoundDrawables(null, null, upDrawable, null);
                    mapquan.put("favoritesgrop_id", favoritesGroupId);
                    mapquan.put("find_type", "coupon_jian");
                    mapquan.put("sort_order", "ASC");
                    mapquan.put("pageNo", pageNumber);
                    loadGoodsByParams(mapquan);
                } else {
                    sortDirection = 2;
                    pageNumber = 1;
                    quane.setCompoundDrawables(null, null, downDrawable, null);
                    mapquan.put("favoritesgrop_id", favoritesGroupId);
                    mapquan.put("find_type", "coupon_jian");
                    mapquan.put("sort_order", "DESC");
                    mapquan.put("pageNo", pageNumber);
                    loadGoodsByParams(mapquan);
                }
                break;

            case R.id.jiage:
                HashMap<String, Object> mapPrice = new HashMap<>();

                jiage.setTextColor(getResources().getColor(R.color.zhudiaocolor));

                zonghe.setChecked(false);
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setChecked(false);
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                quane.setChecked(false);
                quane.setCompoundDrawables(null, null, drawable, null);
                quane.setTextColor(getResources().getColor(R.color.black));
                fanli.setChecked(false);
                fanli.setCompoundDrawables(null, null, drawable, null);
                fanli.setTextColor(getResources().getColor(R.color.black));

                // Directions 3 and 4 map to coupon_info_price ASC and DESC in loadMoreGoods.
                sortType = 4;
                if (jiage.isChecked()) {
                    sortDirection = 3;
                    pageNumber = 1;
                    jiage.setCompoundDrawables(null, null, upDrawable, null);
                    mapPrice.put("favoritesgrop_id", favoritesGroupId);
                    mapPrice.put("find_type", "coupon_info_price");
                    mapPrice.put("sort_order", "ASC");
                    mapPrice.put("pageNo", pageNumber);
                    loadGoodsByParams(mapPrice);
                } else {
                    sortDirection = 4;
                    pageNumber = 1;
                    jiage.setCompoundDrawables(null, null, downDrawable, null);
                    mapPrice.put("favoritesgrop_id", favoritesGroupId);
                    mapPrice.put("find_type", "coupon_info_price");
                    mapPrice.put("sort_order", "DESC");
                    mapPrice.put("pageNo", pageNumber);
                    loadGoodsByParams(mapPrice);
                }
                break;

            case R.id.fanli:
                HashMap<String, Object> mapFanLi = new HashMap<>();
                fanli.setTextColor(getResources().getColor(R.color.zhudiaocolor));

                zonghe.setChecked(false);
                zonghe.setTextColor(getResources().getColor(R.color.black));
                xiaoliang.setChecked(false);
                xiaoliang.setTextColor(getResources().getColor(R.color.black));
                quane.setChecked(false);
                quane.setCompoundDrawables(null, null, drawable, null);
                quane.setTextColor(getResources().getColor(R.color.black));
                jiage.setChecked(false);
                jiage.setCompoundDrawables(null, null, drawable, null);
                jiage.setTextColor(getResources().getColor(R.color.black));
                // Directions 5 and 6 map to rebate_amount ASC and DESC in loadMoreGoods.
                sortType = 5;
                if (fanli.isChecked()) {
                    sortDirection = 5;
                    pageNumber = 1;
                    fanli.setCompoundDrawables(null, null, upDrawable, null);
                    mapFanLi.put("favoritesgrop_id", favoritesGroupId);
                    mapFanLi.put("find_type", "rebate_amount");
                    mapFanLi.put("sort_order", "ASC");
                    mapFanLi.put("pageNo", pageNumber);
                    loadGoodsByParams(mapFanLi);
                } else {
                    sortDirection = 6;
                    pageNumber = 1;
                    fanli.setCompoundDrawables(null, null, downDrawable, null);
                    mapFanLi.put("favoritesgrop_id", favoritesGroupId);
                    mapFanLi.put("find_type", "rebate_amount");
                    mapFanLi.put("sort_order", "DESC");
                    mapFanLi.put("pageNo", pageNumber);
                    loadGoodsByParams(mapFanLi);
                }
                break;

            case R.id.shaixuan:
                // Opens the filter drawer from the right edge; this works although the drawer is
                // locked closed to gestures.
                homeCEhuakaiLayout.openDrawer(Gravity.RIGHT);

                break;
            case R.id.cancel:
                homeCEhuakaiLayout.closeDrawers();
                break;
            case R.id.jinrishangxin:
                // The id is set only when the section's link_url was empty, so a match opens the
                // native section list and otherwise the stored url opens in ZHJTActivity; the
                // title comes from banKuai's first entry. The next three cases use entries 1 to 3
                // the same way.
                if ("12".equals(jinRiShangXinId)) {
                    Intent intent = new Intent(getActivity(), JinRiShangXinActivity.class);
                    intent.putExtra("shangxinid", jinRiShangXinId);
                    intent.putExtra("fourimagetitle", banKuai.getResult_data().get(0).getSection_name_cn());
                    startActivity(intent);
                } else {

                    startActivity(new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", jinRiShangXinUrl).putExtra("title", banKuai.getResult_data().get(0).getSection_name_cn()));
                }
                break;
            case R.id.jinrizhuanxiang:
                if ("13".equals(zhuanXiangId)) {
                    Intent intent = new Intent(getActivity(), JinRiShangXinActivity.class);
                    intent.putExtra("shangxinid", zhuanXiangId);

                    intent.putExtra("fourimagetitle", banKuai.getResult_data().get(1).getSection_name_cn());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", zhuanXiangUrl).putExtra("title", banKuai.getResult_data().get(1).getSection_name_cn()));
                }
                break;
            case R.id.taoqianggou:
                if ("14".equals(taoQiangGouId)) {
                    Intent intent = new Intent(getActivity(), JinRiShangXinActivity.class);
                    intent.putExtra("shangxinid", taoQiangGouId);

                    intent.putExtra("fourimagetitle", banKuai.getResult_data().get(2).getSection_name_cn());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", taoQiangGouUrl).putExtra("title", banKuai.getResult_data().get(2).getSection_name_cn()));
                }

                break;
            case R.id.hongbao:
                if ("15".equals(hongBaoId)) {

                    Intent intent = new Intent(getActivity(), JinRiShangXinActivity.class);
                    intent.putExtra("shangxinid", hongBaoId);
                    intent.putExtra("fourimagetitle", banKuai.getResult_data().get(3).getSection_name_cn());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ZHJTActivity.class)
                            .putExtra("zhjturl", hongBaoUrl).putExtra("title", banKuai.getResult_data().get(3).getSection_name_cn()));
                }
                break;

            case R.id.list_change:
                // Each tap flips the span between one and two columns; the try/catch keeps any
                // failure from leaving the click handler.
                try {
                    if (listChange.isChecked()) {

                        toggleSpanCount();
                    } else {
                        toggleSpanCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.zhiding:

                // Also expands the app bar with animation, so the header collapsed by scrolling
                // comes back with the top row.
                recyclerView.scrollToPosition(0);
                appbar.setExpanded(true, true);
                break;

            case R.id.yes:
                // Set before applyFilter so load-more keeps the filter keys.
                sortType = 6;
                applyFilter();
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds filterParams from the drawer inputs, loads page 1 and closes the drawer. The title
     * is trimmed and skipped when blank; the prices are sent as typed strings when non-empty. The
     * mall key comes from the checked radio button: the first gives an empty string, the second 0
     * and the third 1. For example, title abc with the second radio and min 10 sends title abc,
     * mall 0, min_price 10, pageNo 1, client_type android and the current favoritesgrop_id.
     */
    public void applyFilter() {
        pageNumber = 1;
        filterParams.clear();
        String shopTitle = shaixuanEdtext.getText().toString().trim();
        if (!shopTitle.equals("")) {
            filterParams.put("title", shopTitle);
        }
        if (shaixuanShangjiaAll.isChecked()) {
            filterParams.put("mall", "");
        }
        if (shaixuanShangjiaTaobao.isChecked()) {
            filterParams.put("mall", 0);
        }
        if (shaixuanShangjiaTianmao.isChecked()) {
            filterParams.put("mall", 1);
        }
        String minPrice = shaixuanBootomPrice.getText().toString();
        String maxPrice = shaixuanTopPrice.getText().toString();

        if (!minPrice.equals("")) {
            filterParams.put("min_price", minPrice);
        }
        if (!maxPrice.equals("")) {
            filterParams.put("max_price", maxPrice);
        }
        filterParams.put("pageNo", pageNumber);
        filterParams.put("client_type", "android");
        filterParams.put("favoritesgrop_id", favoritesGroupId);
        loadFilteredGoods(filterParams);
        homeCEhuakaiLayout.closeDrawers();


    }

    /**
     * Same handling as loadGoodsByParams: an empty result shows noshopIcon and keeps the old
     * adapter, while a non-empty one installs a new adapter and rebinds clicks.
     */
    public void loadFilteredGoods(HashMap<String, Object> map) {
        OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                if (response != null) {
                    try {
                        String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("这是筛选的商品", content + "");
                        dataRoot = gson.fromJson(content, DataRoot.class);
                        resultItems = dataRoot.getResult_data();

                        if (dataRoot.getResult_data().size() != 0) {
                            noshopIcon.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            allTabAdapter = new AllTabAdapter(getActivity(), gridManager, dataRoot);
                            recyclerView.setAdapter(allTabAdapter);
                            allTabAdapter.notifyDataSetChanged();
                            bindItemClick();

                        } else {
                            noshopIcon.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * Pairs each label with its icon by index into gridItems and lays out five columns, so all
     * five entries fit in one row of fixed size.
     */
    public void initGridEntries() {
        for (int i = 0; i < gridLabels.length; i++) {
            gridData = new GridData();
            gridData.setName(gridLabels[i]);
            gridData.setImage(gridIcons[i]);
            gridItems.add(gridData);
        }

        GridLayoutManager entryLayoutManager = new GridLayoutManager(getActivity(), 5);

        homeGridRecyclerView.setLayoutManager(entryLayoutManager);
        homeGridRecyclerView.setHasFixedSize(true);
        gridAdapter = new GridAdapter(getActivity(), gridItems);

        homeGridRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cases follow the order of gridLabels, so reordering the arrays changes which
                // entry opens which screen. Position 0 only posts the superback String event on
                // the default EventBus, and position 3 opens the section list with the fixed id
                // "7".
                switch (position) {
                    case 0:
                        EventBus.getDefault().post("superback");
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), SuperQuanActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), NineActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), JinRiShangXinActivity.class)
                                .putExtra("shangxinid", "7").putExtra("fourimagetitle", "超级惠选"));
                        break;

                    case 4:
                        startActivity(new Intent(getActivity(), ShareZhuanActivity.class));
                        break;


                }
            }
        });

    }

    public void initNoticeData() {
        List<String> noticeDatas = new ArrayList<>();
        noticeDatas.add("懒人救星，200元以内的口碑素颜");
        noticeDatas.add("懒人救星，200元以内的口碑素颜");
        noticeDatas.add("懒人救星，200元以内的口碑素颜");
        noticeDatas.add("懒人救星，200元以内的口碑素颜");
        noticeDatas.add("懒人救星，200元以内的口碑素颜");
    }

    /**
     * With a network available it reloads goods, banner, sections and tabs and hides the error
     * image; the strip and section links are not reloaded here. Without one it shows a toast and
     * keeps the error image visible.
     */
    private void retryLoad() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshGoods();
            bannerUrls.clear();
            loadBanner();
            loadBanKuai();
            tabTitles.clear();
            homeTabLayout.removeAllTabs();
            loadTabs();
            networkError.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), "请联网", Toast.LENGTH_SHORT).show();
            networkError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Reloads the strip on every resume, so the countdown restarts from a fresh server time when
     * the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBiQiangShop();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unbinding releases the bound views; removing refreshRunnable ends its two-minute re-post
     * chain, which would otherwise keep reloading after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * 轮播图适配器
     */
    public class MyPagetAdapter extends LoopPagerAdapter {

        /**
         * One-shot flag set by loadBanner and cleared by the next getRealCount call.
         */
        private boolean needsRefresh;

        public void setNeedsRefresh(boolean needsRefresh) {
            this.needsRefresh = needsRefresh;
        }

        public MyPagetAdapter(RollPagerView homeBanner) {
            super(homeBanner);
        }

        /**
         * Builds a new ImageView per page and loads bannerUrls at that position with a
         * placeholder; Glide is given the application context, so the load is not tied to the
         * activity's lifecycle.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            Glide.with(MyApplication.getAppContext()).load(bannerUrls.get(position)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.commom_images_banner).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }

        /**
         * The flag is cleared before notifyDataSetChanged, so a count request made during that
         * notification returns the size without notifying again. The size is read from the current
         * bannerUrls field, so a list assigned by a later loadBanner is seen.
         */
        @Override
        public int getRealCount() {
            if (needsRefresh) {
                needsRefresh = false;
                notifyDataSetChanged();
            }
            return bannerUrls.size();
        }
    }

    /**
     * Restores the activity window alpha to fully opaque whenever the tab popup is dismissed.
     */
    class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }


}
