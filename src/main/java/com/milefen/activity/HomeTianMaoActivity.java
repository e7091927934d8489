/*
 * Shows one shopping section as a two-column goods list under a header that holds a search row and
 * a four-column banner grid. onCreate binds the views, builds the list and its header in
 * initViews, then starts the first goods request and the banner request. Each answer arrives in an
 * OkHttp callback that either fills the list adapter or builds the banner grid. The shared page
 * field drives paging: pull-to-refresh sets it to 1, load-more increments it, and a failed page
 * sets it back. Goods and banner taps first check login and LoginUtils authorization, then report
 * the click and open a link or page.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.adapter.GridAdapter;
import com.milefen.adapter.NewHomeAdapter;
import com.milefen.bean.BanKuaiLunBo;
import com.milefen.bean.BanKuaiShop;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.milefen.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tmall section screen: a paged two-column goods list with pull-to-refresh, whose header holds a
 * search bar and a banner grid.
 */
public class HomeTianMaoActivity extends BaseActivity {

    private String[] tabTitles = {"淘宝", "聚划算", "海抢购",
            "我的淘宝", "超级惠选",
            "九块九", "今日特惠", "专享优惠券"};
    private int[] tabIcons = {R.mipmap.shouye_taobao_icon_atb, R.mipmap.shouye_taobao_icon_jhs,
            R.mipmap.shouye_taobao_icon_sqg, R.mipmap.shouye_taobao_icon_qdtb,
            R.mipmap.shouye_taobao_icon_cjhx, R.mipmap.shouye_taobao_icon_jkj, R.mipmap.shouye_taobao_icon_jrth,
            R.mipmap.shouye_taobao_icon_zxyhq};
    /**
     * Replaced on every result_code 200 banner answer. initBannerGrid hands it to GridAdapter, and
     * the banner click handler reads entries from it by position.
     */
    private BanKuaiLunBo bannerData;
    /**
     * Holds only the most recent goods page. The item click handler reads rows from
     * homeAdapter.getData() instead, which holds every page loaded so far.
     */
    private BanKuaiShop shopData;
    private GridLayoutManager gridLayoutManager;
    private GridAdapter gridAdapter;
    private View headerView;
    private RecyclerView headerGridView;
    private LinearLayout headerSearchView;
    /**
     * Written by the goods click handler just before reportClick and convertToAffiliateLink, so
     * they hold the last tapped item's values.
     */
    private String selectedNumIid;
    private String userId;
    private String clickUrl;
    /**
     * This value is sent as section_id by loadBanner and loadShops and passed to
     * fetchActivityPopup.
     */
    private int sectionId = 40;
    @BindView(R.id.home_taobao_back)
    ImageView homeTaobaoBack;
    @BindView(R.id.home_taobao_shop_rv)
    RecyclerView homeTaobaoShopRv;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Scroll-to-top image. The scroll listener shows it once the list passes adapter position 30,
     * and onClick jumps the list back to position 0.
     */
    @BindView(R.id.new_hometianmao_zhiding)
    ImageView newHometianmaoZhiding;

    private NewHomeAdapter homeAdapter;
    private Gson gson = new Gson();
    /**
     * Next page to request. Page 1 replaces the list; any higher page appends to it. A failed page
     * sets it back, so the next load-more asks for that page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.activity_tianmao));
        setContentView(R.layout.activity_home_tian_mao);
        ButterKnife.bind(this);

        // initViews must run before loadShops and loadBanner, because their callbacks use
        // homeAdapter and headerGridView, which initViews creates.
        initViews();
        /*第一次进来时请求首页数据*/
        loadShops(page);
        loadBanner();
        initRefresh();
        fetchActivityPopup(sectionId);
    }

    private void initRefresh() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the goods callback replace the list through setNewData instead of
                // appending.
                page = 1;
                loadShops(page);
                // The indicator closes as soon as the request is sent, without waiting for its
                // answer.
                smartLayout.finishRefresh();
            }
        });
    }

    /**
     * Posts the section id as a JSON body. On result_code 200 it parses the whole answer into
     * bannerData. Other codes, network errors and parse errors are only logged or printed, and the
     * header grid stays as it was.
     */
    private void loadBanner() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("section_id", sectionId);/*淘宝*/
        OkHttpUtils
                .postString()
                .url(AppConstants.SECTION_BANNER_URL)
                .content(gson.toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (response != null) {
                            try {
                                /*必须这么转换一下，才能正确显示数据中的中文*/
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");

                                JSONObject jsonObject = new JSONObject(result);
                                // A missing or non-numeric result_code throws JSONException, which
                                // this method only prints.
                                int resultCode = jsonObject.getInt("result_code");
                                if (resultCode == 200) {
                                    LogUtils.log("这是淘宝的两行功能", "" + result);
                                    bannerData = gson.fromJson(result, BanKuaiLunBo.class);
                                    // The grid is built only when advert_banner has entries. With
                                    // an empty list the header grid gets no adapter.
                                    if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
                                        initBannerGrid();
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

    /**
     * The page parameter is final so the callback can compare it with 1 and restore the field on
     * failure, even if the field has moved on by the time the answer arrives.
     */
    private void loadShops(final int page) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("section_id", sectionId);/*淘宝*/
        paramsMap.put("page", page);
        paramsMap.put("client_type", "Android");
        OkHttpUtils
                .postString()
                .url(AppConstants.SECTION_GOODS_URL)
                .content(gson.toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Also runs when a first-page or refresh request fails. The next load-more
                        // asks for this page again.
                        homeAdapter.loadMoreFail();
                        // Example: loadShops(3) failing sets the field to 2, so the next load-more
                        // runs ++page and asks for 3 again. After a failed first page the field is
                        // 0, so the next load-more asks for page 1, and that answer replaces the
                        // list.
                        HomeTianMaoActivity.this.page = page - 1;
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (response != null) {
                            try {
                                /*必须这么转换一下，才能正确显示数据中的中文*/
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");

                                JSONObject jsonObject = new JSONObject(result);
                                int resultCode = jsonObject.getInt("result_code");

                                if (resultCode == 200) {
                                    LogUtils.log("淘宝商品返回数据", "" + result);
                                    shopData = gson.fromJson(result, BanKuaiShop.class);
                                    // An empty page marks the end of the list in BaseQuickAdapter
                                    // through loadMoreEnd and shows the loadmore toast. This also
                                    // happens when page 1 comes back empty, which leaves the old
                                    // rows in place.
                                    if (shopData.getResult_data().getItems().size() != 0) {
                                        // This compares the requested page, not the field, so a
                                        // refresh answer replaces the rows even if a load-more has
                                        // changed the field meanwhile.
                                        if (page == 1) {
                                            homeAdapter.setNewData(shopData.getResult_data().getItems());
                                            homeAdapter.loadMoreComplete();
                                        } else {
                                            homeAdapter.addData(shopData.getResult_data().getItems());
                                            homeAdapter.loadMoreComplete();
                                        }
                                        // Runs after every non-empty page. The listener reads
                                        // homeAdapter.getData(), so it covers rows from all pages
                                        // loaded so far.
                                        bindItemClick();
                                    } else {
                                        homeAdapter.loadMoreEnd();
                                        Toast.makeText(HomeTianMaoActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any other code fails the page as a network error does.
                                    onError(null, new Exception(jsonObject.optString("result_message")), id);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed answer fails the page the same way a network error
                                // does, so the page number is set back.
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }

    /**
     * Sets the goods click listener. A tap goes to LoginActivity when logged out and to
     * LoginUtils.authorizeTaobao when not authorized. Otherwise it reports the click and converts
     * the item into a link through one of two paths, chosen by item_end_time.
     */
    private void bindItemClick() {
        if (shopData.getResult_data() != null) {
            if (shopData.getResult_data().getItems().size() != 0) {
                homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        if (LoginUtils.isNotLoggedIn(HomeTianMaoActivity.this)) {
                            Toast.makeText(HomeTianMaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTianMaoActivity.this, LoginActivity.class));

                        } else {
                            if (LoginUtils.isTaobaoAuthorized(HomeTianMaoActivity.this)) {

                                selectedNumIid = homeAdapter.getData().get(position).getNum_iid();
                                userId = SpUtils.getString(HomeTianMaoActivity.this, AppConstants.USER_ID, "");
                                // The report is sent without waiting for its answer, so the link
                                // conversion goes ahead whether the report succeeds or not.
                                reportClick(selectedNumIid, userId);
                                // A non-empty item_end_time takes the "tianjia" path with
                                // click_url. Otherwise the quan_link path prefers coupon_click_url
                                // over click_url. An item without such URLs passes "". A null from
                                // any of these getters throws here.
                                clickUrl = "";
                                if (!homeAdapter.getData().get(position).getItem_end_time().equals("")) {
                                    if (!homeAdapter.getData().get(position).getClick_url().equals("")) {
                                        clickUrl = homeAdapter.getData().get(position).getClick_url();
                                    }
                                    convertToAffiliateLink(selectedNumIid, homeAdapter.getData().get(position).getTitle()
                                            , 0, "tianjia", clickUrl);
                                } else {
                                    if (!homeAdapter.getData().get(position).getCoupon_click_url().equals("")) {
                                        clickUrl = homeAdapter.getData().get(position).getCoupon_click_url();
                                    } else if (!homeAdapter.getData().get(position).getClick_url().equals("")) {
                                        clickUrl = homeAdapter.getData().get(position).getClick_url();
                                    }
                                    // AppConstants.QUAN_LINK_SUFFIX is appended to the item's
                                    // quan_link, and the result is passed in the same argument
                                    // slot that the other path fills with "tianjia".
                                    String url = homeAdapter.getData().get(position).getQuan_link() + AppConstants.QUAN_LINK_SUFFIX;
                                    convertToAffiliateLink(selectedNumIid, homeAdapter.getData().get(position).getTitle()
                                            , 0, url, clickUrl);
                                }
                            } else {
                                LoginUtils.authorizeTaobao(HomeTianMaoActivity.this);
                            }
                        }

                    }
                });
            }
        }
    }

    /*当点击了商品时调用此接口*/
    public void reportClick(String numIid, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("num_iid", numIid);
        map.put("user_id", userId);

        OkHttpUtils
                .postString()
                .url(AppConstants.GOODS_CLICK_URL)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    private void initViews() {
        // The list's parent is passed only to supply layout parameters. Passing false keeps the
        // header unattached until addHeaderView puts it at the top of the list.
        headerView = getLayoutInflater().inflate(R.layout.home_tianmao_rv_title_layout, (ViewGroup) homeTaobaoShopRv.getParent(), false);
        headerGridView = (RecyclerView) headerView.findViewById(R.id.home_taobao_grid);
        headerSearchView = (LinearLayout) headerView.findViewById(R.id.home_taobao_search);
        // The search row reaches onClick through this listener rather than through the @OnClick
        // annotation.
        headerSearchView.setOnClickListener(this);

        homeAdapter = new NewHomeAdapter(this);

        // Two columns for goods rows. The banner grid in the header uses its own four-column
        // manager.
        gridLayoutManager = new GridLayoutManager(this, 2);

        homeTaobaoShopRv.setLayoutManager(gridLayoutManager);
        homeTaobaoShopRv.setHasFixedSize(true);
        homeTaobaoShopRv.setAdapter(homeAdapter);
        homeAdapter.addHeaderView(headerView);

        /*上拉加载*/
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is incremented before the call so it already names the requested page.
                // A failure sets it back by one.
                loadShops(++page);
            }
        }, homeTaobaoShopRv);

        /*滑动监听*/
        homeTaobaoShopRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while a finger drags the list and resume only at idle.
                // During a fling the list is settling, so images stay paused until it stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(HomeTianMaoActivity.this).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(HomeTianMaoActivity.this).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter positions count the header as 0. The button shows once position 31, the
                // 31st goods item, is visible, and hides again when the last visible position
                // drops to 30 or below.
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                if (lastPosition > 30) {
                    newHometianmaoZhiding.setVisibility(View.VISIBLE);
                } else {
                    newHometianmaoZhiding.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs once per non-empty banner answer. Each run builds a new GridAdapter from bannerData and
     * a new click listener for it.
     */
    private void initBannerGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        headerGridView.setLayoutManager(layoutManager);
        headerGridView.setHasFixedSize(true);

        gridAdapter = new GridAdapter(this, bannerData);
        headerGridView.setAdapter(gridAdapter);

        bindBannerClick();
    }

    /**
     * Dispatches a banner tap on link_type_id. Type 1 opens a web page, type 2 goes to
     * openShangXinByType, and type 3 opens a shop. Any other value does nothing. Types 1 and 3
     * check login and LoginUtils authorization first, in the same order as the goods tap.
     */
    private void bindBannerClick() {
        if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
            gridAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    int typeId = bannerData.getResult_data().getAdvert_banner().get(position).getLink_type_id();
                    String linkUrl = bannerData.getResult_data().getAdvert_banner().get(position).getLink_url();
                    String name = bannerData.getResult_data().getAdvert_banner().get(position).getAdv_name();
                    if (typeId == 1) {
                        if (LoginUtils.isNotLoggedIn(HomeTianMaoActivity.this)) {
                            Toast.makeText(HomeTianMaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTianMaoActivity.this, LoginActivity.class));
                        } else {
                            if (LoginUtils.isTaobaoAuthorized(HomeTianMaoActivity.this)) {
                                // The banner with exactly this name opens even when its linkUrl is
                                // empty. Other type-1 banners with an empty linkUrl are ignored.
                                if (name.equals("今日特惠")) {
                                    startActivity(new Intent(HomeTianMaoActivity.this, AliSdkWebViewProxyActivity.class)
                                            .putExtra("isurl", linkUrl).putExtra("title", name));
                                } else {
                                    if (!TextUtils.isEmpty(linkUrl)) {
                                        openWebPage(linkUrl, name);
                                    }
                                }
                            } else {
                                LoginUtils.authorizeTaobao(HomeTianMaoActivity.this);
                            }
                        }
                    } else if (typeId == 2) {
                        openShangXinByType(HomeTianMaoActivity.this, linkUrl, name);
                    } else if (typeId == 3) {
                        /*店铺*/
                        if (LoginUtils.isNotLoggedIn(HomeTianMaoActivity.this)) {
                            Toast.makeText(HomeTianMaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTianMaoActivity.this, LoginActivity.class));
                        } else {
                            if (LoginUtils.isTaobaoAuthorized(HomeTianMaoActivity.this)) {
                                // A linkUrl that contains "http" is loaded as a web page. Anything
                                // else, such as a plain number, goes to H5ShopWebAcitivity as the
                                // isshopid extra. A null linkUrl throws here.
                                if (linkUrl.contains("http")) {
                                    startActivity(new Intent(HomeTianMaoActivity.this, AliSdkWebViewProxyActivity.class)
                                            .putExtra("isurl", linkUrl));
                                } else {
                                    startActivity(new Intent(HomeTianMaoActivity.this, H5ShopWebAcitivity.class)
                                            .putExtra("isshopid", linkUrl));
                                }
                            } else {
                                LoginUtils.authorizeTaobao(HomeTianMaoActivity.this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens AliSdkWebViewProxyActivity with the same isurl and title extras that the named type-1
     * banner uses.
     */
    public void openWebPage(final String url, final String name) {
        Intent intent = new Intent(this, AliSdkWebViewProxyActivity.class);
        intent.putExtra("isurl", url);
        intent.putExtra("title", name);
        startActivity(intent);
    }

    /**
     * Back and scroll-to-top reach this method through the annotation. The header search row
     * reaches it through setOnClickListener(this) in initViews, which is why its id is missing
     * from the annotation.
     */
    @OnClick({R.id.home_taobao_back, R.id.new_hometianmao_zhiding})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_taobao_back:
                finish();
                break;
            case R.id.home_taobao_search:
                // Opens the in-app search screen with checkState 1.
                startActivity(new Intent(this, ZhanNeiSearchActivity.class).putExtra("checkState", 1));
                break;
            case R.id.new_hometianmao_zhiding:
                homeTaobaoShopRv.scrollToPosition(0);
                break;

        }
    }

}
