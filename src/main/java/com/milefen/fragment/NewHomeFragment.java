/*
 * Shows a two-column list of goods that loads in pages, with one header view above it that holds a
 * banner carousel, a four-entry shortcut grid, a category grid, a search bar and a clipboard
 * panel. onCreateView wires the views and then sends separate JSON POST requests for banners, the
 * update check, categories, the first goods page, the user's avatar and a popup. Each callback
 * decodes the reply, checks result_code and fills its own part of the screen; most callbacks
 * return early once the view is gone. pageIndex holds the paging state, which load-more,
 * pull-to-refresh and the error path all share. onResume copies clipboard text into the search
 * panel and derives a search keyword from it.
 */
package com.milefen.fragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.CategoryActivity;
import com.milefen.activity.HomeTaoBaoActivity;
import com.milefen.activity.HomeTianMaoActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.ShareZhuanActivity;
import com.milefen.activity.SuperQuanActivity;
import com.milefen.activity.UserInfoActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.activity.ZhanNeiSearchActivity;
import com.milefen.adapter.GridAdapter;
import com.milefen.adapter.NewHomeAdapter;
import com.milefen.adapter.NewHomeCategoryAdapter;
import com.milefen.bean.BanKuaiGroup;
import com.milefen.bean.BanKuaiLunBo;
import com.milefen.bean.BanKuaiShop;
import com.milefen.bean.EventBean;
import com.milefen.bean.GridData;
import com.milefen.bean.UserInfoBean;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.AppConstants;
import com.milefen.utils.AppUtils;
import com.milefen.utils.ApkUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.SpUtils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.liji.circleimageview.CircleImageView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Home页面
 */

public class NewHomeFragment extends Fragment implements View.OnClickListener {
    private Unbinder unbinder;
    private View rootView, headerView;
    private RollPagerView rollPagerView;
    /**
     * Rebuilt on every successful banner response; it reads bannerImages directly, so its pages
     * always reflect whatever that list currently holds.
     */
    private MyPagetAdapter bannerAdapter;
    private RecyclerView categoryRv, gridRv;
    /**
     * Replaced with a new empty list at the start of each loadBanners call and filled in the order
     * of advert_banner, so a carousel position is also an index into bannerData's banner list.
     */
    private List<String> bannerImages;
    private BanKuaiLunBo bannerData;
    private GridData gridData;
    private BanKuaiGroup categoryData;
    private NewHomeCategoryAdapter categoryAdapter;
    private BaseActivity baseActivity;
    private GridAdapter gridAdapter;
    /**
     * Filled once by initGrid; its size also sets the shortcut grid's span count, so all entries
     * sit in one row.
     */
    private List<GridData> gridList = new ArrayList<GridData>();
    /**
     * Parallel to tabIcons: entry i of each forms grid cell i. initGrid loops over
     * tabNames.length, so tabIcons must be at least as long.
     */
    private String[] tabNames = {"淘宝", "天猫", "超级券", "分享赚"};
    private int[] tabIcons = {R.mipmap.shouye_icon_taobao, R.mipmap.shouye_icon_tianmao, R.mipmap.shouye_icon_chaojiquan, R.mipmap.shouye_icon_cjhuixuan};
    /**
     * Category entries shown in the middle grid; loadCategories only appends to it, so a refresh
     * must clear it before reloading or entries would repeat.
     */
    private List<BanKuaiGroup.ResultDataBean> categories = new ArrayList<>();
    @BindView(R.id.new_home_user_icon)
    CircleImageView newHomeUserIcon;
    @BindView(R.id.new_home_help)
    CircleImageView newHomeHelp;
    private RecyclerView shopRecyclerView;
    private NewHomeAdapter shopAdapter;
    private GridLayoutManager shopLayoutManager;
    private GridLayoutManager categoryLayoutManager;
    private BanKuaiShop shopData;
    /**
     * Incremented before each load-more request and stepped back by one when a page fails, so it
     * always names the last page that loaded successfully.
     */
    private int pageIndex = 1;//今日上新首次加载页数为1
    private Gson gson = new Gson();
    @BindView(R.id.new_home_shop_rv)
    RecyclerView newHomeShopRv;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.new_home_zhiding)
    ImageView newHomeZhiding;
    /**
     * Assigned in onResume; the clipboard branches of onClick rely on onResume having run before
     * any header click.
     */
    private ClipboardManager clipboardManager;
    private LinearLayout searchLinear;
    private ImageView jdSearchIv, taobaoSearchIv, clipboardCloseIv, shopSearchIv;
    private String numIid, userId, clipboardText;//item的id；用户id,剪贴板内容
    private RelativeLayout clipboardLayout;
    private TextView homeSearchTv, clipboardContent;
    private UserInfoBean userInfo;
    /**
     * Link handed to convertToAffiliateLink for the clicked item; set to empty before each click
     * so that it is only filled from that item's own fields.
     */
    private String clickUrl;

    /**
     * Steps run in a fixed order: binding gives the fields that initHeaderView uses, and
     * initHeaderView must run before initGrid because initGrid uses gridRv. loadBanners is called
     * before the header exists; this works only because its reply arrives later, after
     * rollPagerView has been assigned. The cast to BaseActivity means the host activity must be a
     * BaseActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_home_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        baseActivity = (BaseActivity) getActivity();
        // Matched by the unregister in onDestroyView, so there is one subscription for each view
        // lifetime and onEvent can call loadUserIcon.
        EventBus.getDefault().register(this);

        //加载轮播图片
        loadBanners();
        //加载RecyclerView标题
        initHeaderView();
        //检查更新
        checkUpdate();
        //解析初始gridview
        initGrid();
        //加载中间分类
        loadCategories();
        //加载今日上新数据
        loadShopItems(1);
        //刷新与加载监听
        initRefresh();
        //加载用户头像信息
        loadUserIcon();
        //请求首页的活动弹框数据
        loadActivityBanner(1);
        return rootView;
    }

    /**
     * 加载RecyclerView标题布局文件
     * 获取宫格RecyclerView
     * 获取RollPageView
     * 中间分类标题RV
     * 今日上新RV配置以及Adapter配置
     */
    private void initHeaderView() {
        //获取今日上新聚焦列表的标题布局文件
        headerView = getActivity().getLayoutInflater().inflate(R.layout.new_home_rv_title_layout, (ViewGroup) newHomeShopRv.getParent(), false);
        //获取轮转窗
        rollPagerView = (RollPagerView) headerView.findViewById(R.id.new_home_roll_view_pager);
        //获取中间分类
        categoryRv = (RecyclerView) headerView.findViewById(R.id.new_home_category);
        //获取Grid容器
        gridRv = (RecyclerView) headerView.findViewById(R.id.new_home_grid_body);
        //获取搜索控件
        searchLinear = (LinearLayout) headerView.findViewById(R.id.new_home_search_linear);
        // The header is inflated outside ButterKnife, so its clickable views are routed to onClick
        // here; @OnClick on onClick only covers the three bound views.
        searchLinear.setOnClickListener(this);
        //获取京东搜索控件
        jdSearchIv = (ImageView) headerView.findViewById(R.id.jingdong_search_iv);
        jdSearchIv.setOnClickListener(this);
        //获取淘宝搜索控件
        taobaoSearchIv = (ImageView) headerView.findViewById(R.id.taobao_search_iv);
        taobaoSearchIv.setOnClickListener(this);
        //关闭检测到的剪切板内容
        clipboardCloseIv = (ImageView) headerView.findViewById(R.id.new_home_clipboard_close);
        clipboardCloseIv.setOnClickListener(this);
        //获取首页搜索文字
        homeSearchTv = (TextView) headerView.findViewById(R.id.home_search);
        //获取检测到的剪切板内容
        clipboardContent = (TextView) headerView.findViewById(R.id.new_home_clipboard_content);
        //获取今日上新搜索图标
        shopSearchIv = (ImageView) headerView.findViewById(R.id.new_home_shop_search);
        // Hidden until onResume finds non-empty clipboard text; each search or close action in
        // onClick hides it again.
        clipboardLayout = (RelativeLayout) headerView.findViewById(R.id.new_home_clipboard_rl);
        //配置今日上新RecyclerView
        shopLayoutManager = new GridLayoutManager(getActivity(), 2);
        newHomeShopRv.setLayoutManager(shopLayoutManager);//配置为双列网格
        newHomeShopRv.setHasFixedSize(true);
        shopAdapter = new NewHomeAdapter(getActivity());
        newHomeShopRv.setAdapter(shopAdapter);
        // Must follow setAdapter; from here on the adapter puts headerView before the goods rows.
        shopAdapter.addHeaderView(headerView);
        //数据不满一页时不触发加载更多
        shopAdapter.disableLoadMoreIfNotFullPage(newHomeShopRv);
        //设置加载监听，开始加载数据
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadShopItems(++pageIndex);
            }
        }, newHomeShopRv);
        /**
         * 拖动时暂停图片加载，停止滑动后恢复加载
         */
        newHomeShopRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_SETTLING matches neither branch, so Glide stays in whatever state
                // dragging or idle last put it in.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(getActivity()).pauseRequests();//停止加载图片
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).resumeRequests();//开始加载图片
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position counts include the header, so the top button appears once the adapter
                // position of the last visible item is 31 or more, and disappears when scrolling
                // back above that.
                if (shopLayoutManager.findLastVisibleItemPosition() > 30) {//出现显示置顶图片的按钮
                    newHomeZhiding.setVisibility(View.VISIBLE);
                } else {
                    newHomeZhiding.setVisibility(View.GONE);
                }
            }
        });

        categoryLayoutManager = new GridLayoutManager(getActivity(), 2);
        categoryRv.setLayoutManager(categoryLayoutManager);//配置为双列网格
        categoryRv.setHasFixedSize(true);


    }

    /*******刷新列表********/
    private void initRefresh() {
        // A refresh resets paging to 1 and empties the category and goods lists before requesting
        // them again, so the replies rebuild the lists and do not append to old data.
        // finishRefresh runs at once and does not wait for those requests to finish.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                categories.clear();
                if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
                //加载轮播图片
                loadBanners();
                //加载中间分类
                loadCategories();
                shopAdapter.getData().clear();
                shopAdapter.notifyDataSetChanged();
                //加载整个商品
                loadShopItems(1);
                //加载用户头像信息
                loadUserIcon();
                smartLayout.finishRefresh();//结束刷新
            }
        });
    }

    /**
     * 向服务器请求数据，为显示今日上新的商品
     *
     * @param page 请求的页数（pageindex）
     */
    private void loadShopItems(int page) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("section_id", 0);
        map.put("page", page);
        map.put("size", 10);
        map.put("client_type", "Android");
        map.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, ""));
        map.put("device_id", SpUtils.getString(getActivity(), AppConstants.DEVICE_ID, ""));
        OkHttpUtils.postString().url(AppConstants.SECTION_GOODS_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: a failed request for page 3 sets pageIndex to 2, so the next load-more
                // sends ++pageIndex = 3 and asks for the same page again.
                pageIndex = page - 1;//失败的这一页重试时再次请求
                shopAdapter.loadMoreFail();
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                // Replies can arrive after onDestroyView; getView() is then null and touching
                // views would fail.
                if (getView() == null) return; // an answer after the view was destroyed has nothing to fill
                if (response != null) {
                    try {
                        // The callback string is turned back into bytes as ISO-8859-1 and decoded
                        // again as UTF-8 before parsing; each request in this class does the same.
                        String json = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("新首页商品返回数据", json + "");
                        //先单独解析result_code
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("result_code") == 200) {
                            //解析今日上新的item数据
                            shopData = gson.fromJson(json, BanKuaiShop.class);
                            //判断是否有商品数据
                            if (shopData.getResult_data().getItems().size() != 0) {
                                //判断是否是第一页
                                if (page == 1) {//第一页
                                    //是下拉刷新，解析的数据需要赋值
                                    shopAdapter.setNewData(shopData.getResult_data().getItems());
                                    shopAdapter.loadMoreComplete();
                                } else {//解析的是新的page加载的数据，则新的数据追加
                                    shopAdapter.addData(shopData.getResult_data().getItems());
                                    shopAdapter.loadMoreComplete();
                                }
                                //商品添加点击事件
                                setShopItemClick();
                            } else {//如果返回的数据为0
                                // An empty items list, on any page, shows the toast and stops
                                // load-more until the adapter is given new data, for example by a
                                // refresh.
                                Toast.makeText(getActivity(), R.string.loadmore, Toast.LENGTH_SHORT).show();
                                shopAdapter.loadMoreEnd();//将不会再次触发loadMore事件
                            }
                        } else {
                            // Any other code fails the page as a network error does.
                            onError(null, new Exception(jsonObject.optString("result_message")), id);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(null, e, id);
                    }
                }

            }
        });

    }

    //首页商品添加点击事件
    private void setShopItemClick() {
        // The listener is set again after every successful page, replacing the old one. It reads
        // from shopAdapter.getData() when clicked, so the position indexes the combined data of
        // all loaded pages.
        if (shopData.getResult_data() != null && shopData.getResult_data().getItems().size() != 0) {
            shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Three cases: not logged in opens login; logged in and authorized records the
                    // click and opens a link; logged in but not authorized starts authorization.
                    if (LoginUtils.isNotLoggedIn(getContext())) {
                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else if (LoginUtils.isTaobaoAuthorized(getContext())) {
                        numIid = shopAdapter.getData().get(position).getNum_iid();//获取商品的num_iid
                        userId = SpUtils.getString(getActivity(), AppConstants.USER_ID, "");
                        reportItemClick(numIid, userId);
                        clickUrl = "";//上一个商品的链接不沿用
                        // With a non-empty item_end_time, the item's click_url is passed together
                        // with the fixed "tianjia" argument. Otherwise coupon_click_url is
                        // preferred, click_url is the fallback, and quan_link plus
                        // QUAN_LINK_SUFFIX is passed as the fourth argument.
                        if (!shopAdapter.getData().get(position).getItem_end_time().equals("")) {//根据item_end_time字段判断是否有优惠券
                            if (!shopAdapter.getData().get(position).getClick_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getClick_url();
                            }
                            baseActivity.convertToAffiliateLink(numIid, shopAdapter.getData().get(position).getTitle(), 0, "tianjia", clickUrl);
                        } else {
                            //跳转有券的详情
                            if (!shopAdapter.getData().get(position).getCoupon_click_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getCoupon_click_url();
                            } else if (!shopAdapter.getData().get(position).getClick_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getClick_url();

                            }
                            String tbk_tkl = shopAdapter.getData().get(position).getQuan_link() + AppConstants.QUAN_LINK_SUFFIX;
                            baseActivity.convertToAffiliateLink(numIid, shopAdapter.getData().get(position).getTitle(), 0, tbk_tkl, clickUrl);
                        }
                    } else {//是游客，让其注册
                        LoginUtils.authorizeTaobao(getContext());
                    }
                }
            });

        }
    }

    /**
     * 上报点击的商品的num_iid和用户id
     */
    public void reportItemClick(String num_iid, String user_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("num_iid", num_iid);
        map.put("user_id", user_id);
        OkHttpUtils.postString().url(AppConstants.GOODS_CLICK_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                //不处理返回数据
            }
        });
    }

    //获取中间分类的信息
    private void loadCategories() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("section_id", 0);
        OkHttpUtils.postString().url(AppConstants.URL_NEW_HOME_CATEGORY).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                if (response != null) {
                    try {
                        String json = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("新首页分类返回数据", json + "");
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("result_code") == 200) {
                            categoryData = gson.fromJson(json, BanKuaiGroup.class);
                            // An empty result_data leaves the grid and its click listener as they
                            // were; after a refresh, which already cleared categories, the grid
                            // stays empty.
                            if (categoryData.getResult_data().size() != 0) {
                                //将data数据中下标从1开始的项赋值给全局变量 categories
                                for (int i = 1; i < categoryData.getResult_data().size(); i++) {
                                    categories.add(categoryData.getResult_data().get(i));
                                }
                                categoryAdapter = new NewHomeCategoryAdapter(getActivity(), categories);
                                categoryRv.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();
                                //中间分类图标的点击事件
                                setCategoryClick();
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //分类的点击事件
    private void setCategoryClick() {
        // Positions come from the category adapter, which is built over the categories list, so
        // categories.get(position) is the tapped entry; its id and class_cn are sent to
        // CategoryActivity.
        if (categories.size() != 0) {
            categoryAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (categoryData.getResult_data().size() != 0) {//如果分类数不为0
                        startActivity(new Intent(getActivity(), CategoryActivity.class).
                                putExtra("categoryid", categories.get(position).getId()).
                                putExtra("categorytitle", categories.get(position).getClass_cn()));//传具体分类的id
                    }
                }
            });
        }
    }

    //加载轮播图片
    private void loadBanners() {
        bannerImages = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("section_id", 0);
        OkHttpUtils.postString().url(AppConstants.SECTION_BANNER_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                if (response != null) {
                    try {
                        String json = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("这是首页的轮播图", json + "");
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("result_code") == 200) {
                            bannerData = gson.fromJson(json, BanKuaiLunBo.class);
                            // A missing result_data skips the adapter step completely, so the
                            // previous adapter stays in place while bannerImages has already been
                            // replaced by an empty list.
                            if (bannerData.getResult_data() != null) {
                                if (bannerData.getResult_data().getAdvert_banner() != null) {//是否有轮播图
                                    rollPagerView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < bannerData.getResult_data().getAdvert_banner().size(); i++) {//轮播网络图片添加
                                        bannerImages.add(bannerData.getResult_data().getAdvert_banner().get(i).getImg_url());
                                    }
                                    setBannerClick();//轮播图的点击事件
                                } else {
                                    rollPagerView.setVisibility(View.GONE);
                                }

                                bannerAdapter = new MyPagetAdapter(rollPagerView);
                                rollPagerView.setAdapter(bannerAdapter);
                                // Makes the adapter's next getRealCount call send one extra
                                // notifyDataSetChanged, so the loop pager picks up the new images.
                                bannerAdapter.setNeedsRefresh(true);//更新数据
                                bannerAdapter.notifyDataSetChanged();
                                if (bannerImages.size() < 2) {//设置是否开启轮播
                                    rollPagerView.pause();
                                } else {
                                    rollPagerView.resume();
                                }

                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //轮播图配置
    public void setBannerClick() {
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position matches bannerImages, which was filled from advert_banner in the same
                // order, so both lists index the same banner.
                int linkTypeId = bannerData.getResult_data().getAdvert_banner().get(position).getLink_type_id();//根据linktypeid判断跳转哪里
                //原始域名链接
                String linkUrl = bannerData.getResult_data().getAdvert_banner().get(position).getLink_url();
                String title = bannerData.getResult_data().getAdvert_banner().get(position).getAdv_name();
                if (linkTypeId == 1) {
                    //为淘宝域名链接
                    if (linkUrl.contains("uland.taobao") || linkUrl.contains("s.click.taobao")) {
                        baseActivity.openTaobaoPage(linkUrl, 0);
                    } else {//其他链接跳转网页
                        startActivity(new Intent(getContext(), ZHJTActivity.class).putExtra("zhjturl", linkUrl).putExtra("title", bannerData.getResult_data().getAdvert_banner().get(position).getAdv_name()));
                    }

                } else {
                    if (LoginUtils.isNotLoggedIn(getContext())) {
                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else if (LoginUtils.isTaobaoAuthorized(getContext())) {
                        if (linkTypeId == 2) {
                            baseActivity.openShangXinByType(getActivity(), linkUrl, title);
                        } else if (linkTypeId == 3) {//判断如果是协议链接，则直接跳转链接，否则，跳转到商品详情
                            if (linkUrl.contains("http")) {
                                baseActivity.openTaobaoPage(linkUrl, 0);
                            } else {
                                //不为空走详情
                                if (!TextUtils.isEmpty(linkUrl)) {
                                    baseActivity.openDetailPage(linkUrl);
                                }
                            }
                        }
                    } else {
                        LoginUtils.authorizeTaobao(getContext());
                    }
                }
            }
        });
    }

    //获取用户头像信息,替换掉imageview
    private void loadUserIcon() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, ""));
        OkHttpUtils.postString().url(AppConstants.USER_INFO_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Guarded like the other callbacks, since a toast needs a live activity.
                if (getView() == null) return;
                Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                if (response != null) {
                    try {
                        String json = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("result_code") == 200) {
                            userInfo = gson.fromJson(json, UserInfoBean.class);
                            if (userInfo.getResult_code() == 200) {
                                Glide.with(getActivity()).load(userInfo.getResult_user().getHead()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(newHomeUserIcon);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //轮转适配器
    public class MyPagetAdapter extends LoopPagerAdapter {
        /**
         * One-shot flag: set by loadBanners after installing a fresh adapter and cleared on the
         * next count query.
         */
        private boolean needsRefresh;

        public void setNeedsRefresh(boolean needsRefresh) {
            this.needsRefresh = needsRefresh;
        }

        public MyPagetAdapter(RollPagerView rollPagerView) {
            super(rollPagerView);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(getActivity());
            Glide.with(getActivity()).load(bannerImages.get(position)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.commom_images_banner).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getRealCount() {
            // The flag is cleared before notifying, so if the notify asks for the count again, it
            // gets the size without another notify.
            if (needsRefresh) {
                needsRefresh = false;
                notifyDataSetChanged();
            }
            // The real item count; LoopPagerAdapter builds its looping positions from this number,
            // so an empty list gives a carousel with no pages.
            return bannerImages.size();
        }
    }

    //获取GridView中的宫格数据
    public void initGrid() {
        for (int i = 0; i < tabNames.length; i++) {
            gridData = new GridData();
            gridData.setName(tabNames[i]);
            gridData.setImage(tabIcons[i]);
            gridList.add(gridData);
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), gridList.size());
        gridRv.setLayoutManager(manager);
        gridRv.setHasFixedSize(true);
        gridAdapter = new GridAdapter(getActivity(), gridList);
        gridRv.setAdapter(gridAdapter);
        //使用接口回调
        gridAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 3 follow the order of tabNames; any other position matches no
                // case and does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), HomeTaoBaoActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), HomeTianMaoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), SuperQuanActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), ShareZhuanActivity.class));
                        break;
                }
            }
        });

    }

    /**
     * Serves the three ButterKnife-bound views and the header views registered in initHeaderView.
     * The three clipboard branches hide the clipboard panel first. The "taobao" button and the
     * search bar also clear the system clipboard afterwards, and so does close, so onResume does
     * not show the same text again.
     */
    @Override
    @OnClick({R.id.new_home_user_icon, R.id.new_home_help, R.id.new_home_zhiding})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_home_user_icon://跳转用户信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.new_home_help://跳转帮助中心
                String url = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", url).putExtra("title", "帮助中心"));
                break;
            case R.id.new_home_zhiding://置顶
                newHomeShopRv.scrollToPosition(0);
                break;
            case R.id.jingdong_search_iv:
                clipboardLayout.setVisibility(View.GONE);
                //启动搜索页面，为京东商品搜索
                startActivity(new Intent(getActivity(), ZhanNeiSearchActivity.class).putExtra("shopName", clipboardText).putExtra("checkState", 2));
                break;
            case R.id.taobao_search_iv:
                clipboardLayout.setVisibility(View.GONE);
                //按剪贴板中截取的内容搜索
                baseActivity.openSearchPage(couponText);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));//点击之后，清除粘贴板内容
                break;
            case R.id.new_home_clipboard_close:
                clipboardLayout.setVisibility(View.GONE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));//点击之后，清除粘贴板内容
                break;
            case R.id.new_home_search_linear:
                clipboardLayout.setVisibility(View.GONE);
                //启动搜索页面，为淘宝商品搜索
                startActivity(new Intent(getActivity(), ZhanNeiSearchActivity.class).putExtra("shopName", clipboardText).putExtra("checkState", 1));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));//点击之后，清除粘贴板内容
                break;
        }
    }

    /**
     * Starts empty; onResume sets it to the trimmed clipboard text and may then narrow it to a
     * bracketed part.
     */
    private String couponText = "";//从剪贴板截取的内容

    @Override
    public void onResume() {
        super.onResume();
        // One-shot: the "zhuce" value is replaced by "cancle" before fetchLoginPopup runs, so
        // later resumes skip it.
        if (SpUtils.getString(getActivity(), AppConstants.KEY_REGISTER_STATE, "").equals("zhuce")) {//是注册登陆的
            SpUtils.putString(getActivity(), AppConstants.KEY_REGISTER_STATE, "cancle");
            baseActivity.fetchLoginPopup();
        }
        LogUtils.log("我是首页的onresume方法  我走了吗");
        //从粘贴板获取链接
        clipboardManager = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read on every resume. Only plain-text clips count, and only the first item of the clip
        // is read; empty text after trimming leaves the panel as it was.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                clipboardText = item.getText().toString().trim();//获取检测到的复制的信息
                if (!clipboardText.equals("")) {
                    clipboardLayout.setVisibility(View.VISIBLE);
                    clipboardContent.setText(clipboardText);//设置文字
                    couponText = clipboardText;
                    // The three checks run in order, and each match overwrites couponText, so the
                    // last match wins. Example: "abc(XYZ)d【Tt】" gives "XYZ" from the ASCII
                    // parentheses, then "Tt" from 【】. Full-width parentheses, when 【】 are also
                    // present, override both. ASCII parentheses without 【】 are ignored. Index [1]
                    // exists because contains has already found the delimiter.
                    if (clipboardText.contains("(") && clipboardText.contains(")") && clipboardText.contains("【") && clipboardText.contains("】")) {
                        String[] strings = clipboardText.split("\\(", -1)[1].split("\\)", -1);
                        LogUtils.log("包含()字符的截取", Arrays.toString(strings));
                        couponText = strings[0];
                    }
                    if (clipboardText.contains("【") && clipboardText.contains("】")) {
                        String[] strings = clipboardText.split("【", -1)[1].split("】", -1);
                        LogUtils.log("包含【】字符的截取", Arrays.toString(strings));
                        couponText = strings[0];
                    }
                    if (clipboardText.contains("（") && clipboardText.contains("）") && clipboardText.contains("【") && clipboardText.contains("】")) {
                        String[] strings = clipboardText.split("（", -1)[1].split("）", -1);
                        LogUtils.log("包含（）字符的截取", Arrays.toString(strings));
                        couponText = strings[0];
                    }
                }
            } else {
                clipboardLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delivered on the main thread because loadUserIcon's reply updates views; messages other than
     * "denglu" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean.getMsg().equals("denglu")) {
            loadUserIcon();
        }
    }

    //***********加载首页弹框**********//
    private void loadActivityBanner(int click_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, ""));
        map.put("time", MoneyUtils.currentTime());
        map.put("type", click_type);
        map.put("scene", 0);
        OkHttpUtils.postString().url(AppConstants.ACTIVITY_POPUP_URL).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                try {
                    String json = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                    LogUtils.log("这请求活动返回的数据", json + "");
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("result_code") == 200) {
                        JSONObject resultData = jsonObject.getJSONObject("result_data");
                        String imgUrl = resultData.getString("img");//图片url
                        String linkUrl = resultData.getString("link");
                        String title = resultData.getString("title");
                        showAdDialog(imgUrl, linkUrl, title, 2);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    //******显示活动弹框********//
    public void showAdDialog(final String imgUrl, final String linkUrl, final String title,
                             final int click_type) {
        // Shows the popup image in a dialog 270 wide that cannot be cancelled by touching outside.
        // Both the image and the close button report the event and dismiss: with click_type 1 they
        // report (0, 0), otherwise (0, 1). Only the image opens linkUrl, and only when it is
        // non-empty.
        NiceDialog.init().setLayoutId(R.layout.activity_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //加载主界面的广告
                        Glide.with(getActivity()).load(imgUrl).dontAnimate().into((ImageView) holder.getView(R.id.activity_dialog_img));
                        holder.setOnClickListener(R.id.activity_dialog_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (click_type == 1) {//点击弹框统计
                                    baseActivity.reportShareEvent(0, 0);
                                } else {//自动弹框统计
                                    baseActivity.reportShareEvent(0, 1);
                                }
                                //跳转链接
                                if (!TextUtils.isEmpty(linkUrl)) {//如果链接不为空
                                    startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", linkUrl).putExtra("title", title));
                                }
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.activity_dialog_dismiss, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (click_type == 1) {//点击弹框统计
                                    baseActivity.reportShareEvent(0, 0);
                                } else {//自动弹框统计
                                    baseActivity.reportShareEvent(0, 1);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(baseActivity.getSupportFragmentManager());
    }

    /**
     * ****************************************
     * 检查更新
     * *******************************************
     */
    private String updateInfo1 = "";//描述
    /**
     * These five lines and the two fields below are filled by checkUpdate's reply before
     * showUpdateDialog reads them, so the dialog must only be shown after they are set.
     */
    private String updateInfo2 = "";
    private String updateInfo3 = "";
    private String updateInfo4 = "";
    private String updateInfo5 = "";
    private String downloadUrl = "";//下载url
    private String appVersion = "";//版本号
    /**
     * Sends the current version name; if reading it throws, the request goes out without
     * app_version. A reply code of 500 carries the update data: all seven fields are stored, then
     * the update dialog opens. Any other code does nothing.
     */
    public void checkUpdate() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.put("app_version", AppUtils.getVersionName(getActivity()));//当前app 版本号
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(AppConstants.URL_CHECK_UPDATE).content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                try {
                    String json = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                    LogUtils.log("这是判断APP是否升级回的数据", json + "");
                    JSONObject jsonObject = new JSONObject(json);
                    // Any of the seven keys missing throws a JSONException before the dialog
                    // opens, so no partly filled dialog is shown.
                    if (jsonObject.getInt("result_code") == 500) {
                        JSONObject resultData = jsonObject.getJSONObject("result_data");
                        updateInfo1 = resultData.getString("updateinfo_1");
                        updateInfo2 = resultData.getString("updateinfo_2");
                        updateInfo3 = resultData.getString("updateinfo_3");
                        updateInfo4 = resultData.getString("updateinfo_4");
                        updateInfo5 = resultData.getString("updateinfo_5");
                        downloadUrl = resultData.getString("downloadurl");
                        appVersion = resultData.getString("app_version");
                        //弹出更新弹框
                        showUpdateDialog();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**********显示apk升级返回对话框*********/
    private void showUpdateDialog() {
        // Shows the version, then appends the five update lines as new TextViews; they share one
        // LayoutParams with a 10dp left and 15dp top margin. It cannot be cancelled by touching
        // outside, and the go button starts ApkUtils.downloadApk with downloadUrl without
        // dismissing the dialog.
        NiceDialog.init().setLayoutId(R.layout.activity_updataapk_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //显示版本号
                        holder.setText(R.id.updata_apk_version, "V" + appVersion);
                        //获取描述内容的线性布局
                        LinearLayout container = (LinearLayout) holder.getView(R.id.updata_apk_content);
                        TextView infoView1 = new TextView(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(AppUtils.dpToPx(getActivity(), 10.0F), AppUtils.dpToPx(getActivity(), 15.0F), 0, 0);
                        infoView1.setText(updateInfo1);
                        infoView1.setLayoutParams(lp);
                        //详情2
                        TextView infoView2 = new TextView(getActivity());
                        infoView2.setText(updateInfo2);
                        infoView2.setLayoutParams(lp);
                        //详情3
                        TextView infoView3 = new TextView(getActivity());
                        infoView3.setText(updateInfo3);
                        infoView3.setLayoutParams(lp);
                        //详情4
                        TextView infoView4 = new TextView(getActivity());
                        infoView4.setText(updateInfo4);
                        infoView4.setLayoutParams(lp);
                        //详情5
                        TextView infoView5 = new TextView(getActivity());
                        infoView5.setText(updateInfo5);
                        infoView5.setLayoutParams(lp);
                        //动态填充数据
                        container.addView(infoView1);
                        container.addView(infoView2);
                        container.addView(infoView3);
                        container.addView(infoView4);
                        container.addView(infoView5);
                        //点击添加下载链接
                        holder.setOnClickListener(R.id.updata_apk_go, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //执行下载的方法
                                ApkUtils.downloadApk(getActivity(), downloadUrl);
                            }
                        });

                    }
                })
                .setDimAmount(0.3f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Undoes onCreateView: ButterKnife fields are released and the EventBus subscription ends.
     * Network callbacks that arrive after this see getView() as null and return.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
