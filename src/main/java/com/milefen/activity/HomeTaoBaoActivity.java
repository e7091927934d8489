/*
 * Shows a two-column product list whose header holds a search entry and a four-column grid of
 * banner entries, both filled by JSON POST requests keyed by the same sectionId. onCreate builds
 * the list and adapter first, then asks for page 1 of products and for the banners.
 * Pull-to-refresh and the adapter's load-more both go through loadShops, which shares the page
 * counter and either replaces or appends items. Product and banner taps pass through LoginUtils
 * login and authorization checks before a web page or link is opened, and product taps also report
 * the click to the server. A floating button appears once the list scrolls past adapter position
 * 30 and jumps back to the top.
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
 * 主页淘宝界面
 */
public class HomeTaoBaoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.home_taobao_back)
    ImageView homeTaobaoBack;
    @BindView(R.id.home_taobao_shop_rv)
    RecyclerView homeTaobaoShopRv;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refreshFooter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.new_hometaobao_zhiding)
    ImageView newHometaobaoZhiding;

    /**
     * Holds only the most recently parsed product page, not the whole list; the list itself lives
     * in shopAdapter, which the item click listener reads at tap time.
     */
    private BanKuaiShop shopData;
    private NewHomeAdapter shopAdapter;
    /**
     * Created only when a banner response arrives with at least one entry, so it stays null until
     * then.
     */
    private GridAdapter bannerAdapter;

    /**
     * Lives inside headerView, not in the activity layout, so initShopList looks it up there and
     * showBanners fills it later.
     */
    private RecyclerView bannerRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private View headerView;
    private LinearLayout searchLayout;

    /**
     * Overwritten on every product tap; nothing in them carries over from one tap to the next.
     */
    private String userId, clickUrl, numIid;

    /**
     * Set by the banner response; the banner click listener indexes into it by grid position when
     * a tap happens.
     */
    private BanKuaiLunBo bannerData;
    private Gson gson = new Gson();

    private String[] titles = {"淘宝", "聚划算", "海抢购", "我的淘宝",
            "超级惠选", "九块九", "今日特惠",
            "专享优惠券"};
    private int[] icons = {R.mipmap.shouye_taobao_icon_atb, R.mipmap.shouye_taobao_icon_jhs,
            R.mipmap.shouye_taobao_icon_sqg, R.mipmap.shouye_taobao_icon_qdtb, R.mipmap.shouye_taobao_icon_cjhx,
            R.mipmap.shouye_taobao_icon_jkj, R.mipmap.shouye_taobao_icon_jrth, R.mipmap.shouye_taobao_icon_zxyhq};

    /**
     * Pull-to-refresh sets this back to 1 and each load-more pre-increments it; a failed page sets
     * it back, so the next load-more asks for that page again. Page 1 replaces the list; any later
     * page appends to it.
     */
    private int page = 1;//当前加载的页码
    /**
     * Sent as section_id in both the banner and product requests and also passed to
     * fetchActivityPopup, so all three use the same section.
     */
    private int sectionId = 39;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.activity_taobao));
        setContentView(R.layout.activity_home_tao_bao);
        // Binding has to come first because initShopList and initRefresh use the bound views.
        ButterKnife.bind(this);
        // The adapter must exist before loadShops, whose callbacks call shopAdapter, and before
        // loadBanners, whose result goes into the header's bannerRecyclerView.
        initShopList();//初始化商品列表
        loadShops(page);//加载商品列表数据
        loadBanners();
        initRefresh();
        fetchActivityPopup(sectionId);


    }


    private void initRefresh() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //下拉刷新的时候就让page从新计算在一次上拉加载更多，然后调用load加载数据！
                page = 1;
                loadShops(page);
                // finishRefresh runs right after the request is queued, so the refresh indicator
                // closes before page 1 arrives; the list changes later in the callback.
                smartLayout.finishRefresh();
            }
        });

    }

    /**
     * 两行表格功能的展示
     */
    private void loadBanners() {
        // Only section_id is sent; a failed request is just logged, and the header grid then stays
        // without an adapter.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("section_id", sectionId);
        OkHttpUtils.postString()//Json请求返回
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
                                // Turns each char back into one ISO-8859-1 byte and decodes those
                                // bytes as UTF-8, which gives readable text when the body was
                                // first read as ISO-8859-1.
                                String jsonData = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("两行功能及图标", jsonData);
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt throws JSONException if result_code is absent; that lands
                                // in the catch below and is only printed.
                                int resultCode = jsonObject.getInt("result_code");
                                if (resultCode == 200) {
                                    LogUtils.log("这是淘宝的两行功能", jsonData + "");
                                    bannerData = gson.fromJson(jsonData, BanKuaiLunBo.class);
                                    // Only a non-empty advert_banner list builds the grid; an
                                    // empty list leaves the header grid blank.
                                    if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
                                        showBanners();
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
     * @param pageNo 加载的页码
     */
    private void loadShops(final int pageNo) {
        // Example: pageNo 3 sends section_id 39, page 3, size 10 and client_type Android, so each
        // page holds up to ten products.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("section_id", sectionId);
        paramsMap.put("page", pageNo);
        paramsMap.put("size", 10);
        paramsMap.put("client_type", "Android");
        OkHttpUtils.postString()//Json请求返回
                .url(AppConstants.SECTION_GOODS_URL)
                .content(gson.toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Puts the adapter's load-more footer into its failed state; the next
                        // load-more asks for this page again.
                        shopAdapter.loadMoreFail();
                        // Example: load-more moved page from 2 to 3 and page 3 failed, so page
                        // returns to 2 and the next load-more asks for 3 again. After a failed
                        // refresh pageNo is 1, so page becomes 0 and the next load-more asks for
                        // page 1.
                        page = pageNo - 1;
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (response != null) {
                            try {
                                // Same re-decoding as in loadBanners.
                                String jsonData = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                JSONObject jsonObject = new JSONObject(jsonData);
                                int resultCode = jsonObject.getInt("result_code");
                                if (resultCode == 200) {

                                    LogUtils.log("淘宝商品返回数据", jsonData + "");
                                    shopData = gson.fromJson(jsonData, BanKuaiShop.class);
                                    // An empty page ends load-more and shows the toast; during a
                                    // refresh, the old list stays as it was.
                                    if (shopData.getResult_data().getItems().size() == 0) {
                                        //没有更多数据
                                        shopAdapter.loadMoreEnd();
                                        Toast.makeText(HomeTaoBaoActivity.this, R.string.loadmore, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (pageNo == 1) {  //第一页替换数据
                                            shopAdapter.setNewData(shopData.getResult_data().getItems());//正常加载
                                            shopAdapter.loadMoreComplete();
                                        } else {
                                            shopAdapter.addData(shopData.getResult_data().getItems());//追加数据
                                            shopAdapter.loadMoreComplete();
                                        }
                                        // Runs after each non-empty page and registers a fresh
                                        // listener each time; every listener reads
                                        // shopAdapter.getData() when tapped, so it always sees the
                                        // current list.
                                        setItemClickListener();
                                    }
                                } else {
                                    // Any other code fails the page as a network error does.
                                    onError(null, new Exception(jsonObject.optString("result_message")), id);
                                }

                            } catch (UnsupportedEncodingException e) {
                                // An encoding failure is only printed: loadMoreFail is not called
                                // and page is not rolled back.
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON or a missing result_code fails the page just as a
                                // network error does.
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }


    /**
     * Registers only when the last page had items; the listener itself indexes
     * shopAdapter.getData() by position and does not use shopData.
     */
    private void setItemClickListener() {
        if (shopData.getResult_data() != null && shopData.getResult_data().getItems().size() != 0) {
            shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Three outcomes: not logged in opens LoginActivity; logged in and
                    // isTaobaoAuthorized reports the click and converts the link; logged in but
                    // not authorized starts authorizeTaobao.
                    if (LoginUtils.isNotLoggedIn(HomeTaoBaoActivity.this)) {
                        Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                    } else if (LoginUtils.isTaobaoAuthorized(HomeTaoBaoActivity.this)) {

                        numIid = shopAdapter.getData().get(position).getNum_iid();
                        // A missing stored user id is sent as an empty string.
                        userId = SpUtils.getString(HomeTaoBaoActivity.this, AppConstants.USER_ID, "");
                        // The report goes out before link conversion and its result is ignored, so
                        // a failed report does not stop the tap.
                        reportItemClick(numIid, userId);
                        // If the item has an end time, the plain click URL and the fixed "tianjia"
                        // value are used. Otherwise the coupon URL is preferred and the quan link
                        // plus suffix is passed. An item without such URLs passes "".
                        clickUrl = "";
                        if (!shopAdapter.getData().get(position).getItem_end_time().equals("")) {
                            if (!shopAdapter.getData().get(position).getClick_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getClick_url();
                            }
                            // Example: a non-empty end time with an empty click URL calls
                            // convertToAffiliateLink(numIid, title, 0, "tianjia", "").
                            convertToAffiliateLink(numIid, shopAdapter.getData().get(position).getTitle(), 0, "tianjia", clickUrl);
                        } else {
                            //优先使用优惠券链接，没有时使用商品链接
                            if (!shopAdapter.getData().get(position).getCoupon_click_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getCoupon_click_url();
                            } else if (!shopAdapter.getData().get(position).getClick_url().equals("")) {
                                clickUrl = shopAdapter.getData().get(position).getClick_url();
                            }

                            // The suffix is appended whether or not the quan link is empty.
                            String quan_link = shopAdapter.getData().get(position).getQuan_link() + AppConstants.QUAN_LINK_SUFFIX;
                            convertToAffiliateLink(numIid, shopAdapter.getData().get(position).getTitle(), 0, quan_link, clickUrl);
                        }
                    } else {
                        LoginUtils.authorizeTaobao(HomeTaoBaoActivity.this);
                    }


                }

            });
        }
    }

    //用户进行淘宝点击时要求调用的接口
    public void reportItemClick(String numIid, String userId) {

        // Sends num_iid and user_id as JSON; errors are only logged and handleResponse ignores the
        // body, so the caller gets no result back.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("num_iid", numIid);
        paramsMap.put("user_id", userId);
        OkHttpUtils
                .postString()//Json请求返回
                .url(AppConstants.GOODS_CLICK_URL)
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

                    }
                });
    }


    private void initShopList() {
        //头部
        headerView = getLayoutInflater().inflate(R.layout.home_taobao_rv_title_layout, (ViewGroup) homeTaobaoShopRv.getParent(), false);
        searchLayout = headerView.findViewById(R.id.home_taobao_search);
        // The search entry sits in the header, outside the bound layout, so it is wired by hand to
        // this activity's onClick.
        searchLayout.setOnClickListener(this);
        bannerRecyclerView = headerView.findViewById(R.id.home_taobao_grid);
        //内容
        gridLayoutManager = new GridLayoutManager(this, 2);
        homeTaobaoShopRv.setLayoutManager(gridLayoutManager);
        homeTaobaoShopRv.setHasFixedSize(true);
        //Adapter的初始化!
        shopAdapter = new NewHomeAdapter(this);
        // The header takes adapter position 0, ahead of the products, and the scroll check below
        // counts it.
        shopAdapter.addHeaderView(headerView);
        homeTaobaoShopRv.setAdapter(shopAdapter);

        //加载更多！
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Pre-increment: page 1 is loaded in onCreate, so the first load-more asks for
                // page 2.
                loadShops(++page);
            }
        }, homeTaobaoShopRv);
        homeTaobaoShopRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //拖动时暂停图片加载，停止后恢复
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(HomeTaoBaoActivity.this).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(HomeTaoBaoActivity.this).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();

                // The button shows while any adapter position above 30, header included, is the
                // last one visible, and hides again once the list scrolls back above that.
                if (lastVisibleItemPosition > 30) {
                    newHometaobaoZhiding.setVisibility(View.VISIBLE);
                } else {
                    newHometaobaoZhiding.setVisibility(View.GONE);
                }

            }
        });
    }


    private void showBanners() {
        //网格布局管理器
        GridLayoutManager bannerLayoutManager = new GridLayoutManager(this, 4);
        bannerRecyclerView.setLayoutManager(bannerLayoutManager);
        bannerRecyclerView.setHasFixedSize(true);
        bannerAdapter = new GridAdapter(this, bannerData);
        bannerRecyclerView.setAdapter(bannerAdapter);
        // Called only from the banner response with a non-empty list, so the listener always has
        // data to index.
        setBannerClickListener();
    }

    private void setBannerClickListener() {
        if (bannerData.getResult_data().getAdvert_banner().size() != 0) {
            bannerAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Read at tap time from bannerData by grid position.
                    final int linkType = bannerData.getResult_data().getAdvert_banner().get(position).getLink_type_id();
                    final String linkUrl = bannerData.getResult_data().getAdvert_banner().get(position).getLink_url();
                    final String adv_name = bannerData.getResult_data().getAdvert_banner().get(position).getAdv_name();
                    // link_type_id picks the action: 1 needs login and authorization and opens
                    // linkUrl as a web page, 2 calls openShangXinByType with no login check, 3
                    // needs login and authorization and opens a URL or a product id; any other
                    // value does nothing.
                    if (linkType == 1) {
                        //判断是否登录
                        if (LoginUtils.isNotLoggedIn(HomeTaoBaoActivity.this)) {
                            Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                        } else if (LoginUtils.isTaobaoAuthorized(HomeTaoBaoActivity.this)) {

                            // The 今日特惠 entry opens the same screen as openWebPage but skips the
                            // empty-URL check, so it opens even when linkUrl is empty.
                            if (adv_name.equals("今日特惠")) {
                                startActivity(new Intent(HomeTaoBaoActivity.this, AliSdkWebViewProxyActivity.class)
                                        .putExtra("isurl", linkUrl)
                                        .putExtra("title", adv_name));

                            } else {
                                if (!TextUtils.isEmpty(linkUrl)) {
                                    openWebPage(linkUrl, adv_name);
                                }
                            }


                        } else {
                            LoginUtils.authorizeTaobao(HomeTaoBaoActivity.this);
                        }

                    } else if (linkType == 2) {
                        LogUtils.log("点击时候触发的ID", linkUrl + "");
                        openShangXinByType(HomeTaoBaoActivity.this, linkUrl, adv_name);
                    } else if (linkType == 3) {
                        if (LoginUtils.isNotLoggedIn(HomeTaoBaoActivity.this)) {//判断是否登录
                            Toast.makeText(HomeTaoBaoActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(HomeTaoBaoActivity.this, LoginActivity.class));
                        } else if (LoginUtils.isTaobaoAuthorized(HomeTaoBaoActivity.this)) {//判断是否授权
                            // Any linkUrl that contains "http" anywhere counts as a web page;
                            // otherwise the whole value is passed as the isshopid extra.
                            if (linkUrl.contains("http")) {
                                openWebPage(linkUrl, "商品详情");
                            } else {//不是网页链接时按商品ID打开
                                startActivity(new Intent(HomeTaoBaoActivity.this, H5ShopWebAcitivity.class)
                                        .putExtra("isshopid", linkUrl));
                            }
                        } else {
                            LoginUtils.authorizeTaobao(HomeTaoBaoActivity.this);
                        }
                    }

                }
            });

        }

    }


    //打开网页界面
    public void openWebPage(String url, String title) {
        // Every web page opened from this screen goes through the isurl and title extras.
        startActivity(new Intent(HomeTaoBaoActivity.this, AliSdkWebViewProxyActivity.class)
                .putExtra("isurl", url)
                .putExtra("title", title)
        );
    }

    @Override
    @OnClick({R.id.home_taobao_back, R.id.new_hometaobao_zhiding})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_taobao_back: //返回
                finish();
                break;
            case R.id.new_hometaobao_zhiding://置顶
                // Jumps straight to the header at position 0 without animation, which also hides
                // the button on the next scroll event.
                homeTaobaoShopRv.scrollToPosition(0);
                break;
            case R.id.home_taobao_search://直接跳全网查找界面
                startActivity(new Intent(this, ZhanNeiSearchActivity.class).putExtra("checkState", 1));
                break;
        }
    }
}
