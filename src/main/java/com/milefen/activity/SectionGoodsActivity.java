/*
 * Shows one section's goods in a two-column grid. onCreate builds the title bar and the list, then
 * loadGoods posts a JSON request for page 1 and passes a parsed page to showGoods, or passes a
 * failure to onLoadFailed. Reaching the end of the list asks for the next page by pre-incrementing
 * page, and onLoadFailed steps page back so the same page is asked for again. Tapping a row calls
 * openGoods, which leads to login, to Taobao authorization, or to a click report followed by link
 * conversion. Subclasses supply the section id and title, and may override initList, showGoods and
 * onLoadFailed to use another kind of list.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.adapter.NewHomeAdapter;
import com.milefen.bean.BanKuaiShop;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * One section's goods list under a title, loaded and opened as HomeTaoBaoActivity does: ten items
 * a page from SECTION_GOODS_URL, page 1 replaces the rows, later pages append.
 */
public abstract class SectionGoodsActivity extends BaseActivity {

    /**
     * Protected so that a subclass's initList can attach its own scroll listener or adapter to the
     * list.
     */
    protected RecyclerView goodsList;
    protected GridLayoutManager layoutManager;
    /**
     * The page last requested, starting at 1. It is raised before each load-more request and
     * lowered again on failure, so it always holds the page in flight or the page last shown.
     */
    protected int page = 1;
    /**
     * Created by initList, and used by showGoods and onLoadFailed. An initList override that never
     * creates it must therefore override those two methods as well.
     */
    private NewHomeAdapter goodsAdapter;
    /**
     * One instance builds every request body and parses every page response.
     */
    private Gson gson = new Gson();

    /** The section_id sent with every page. */
    protected abstract String getSectionId();

    /**
     * Shown in the title bar by onCreate.
     */
    protected abstract String getScreenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ((TextView) findViewById(R.id.title_text)).setText(getScreenTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsList = (RecyclerView) findViewById(R.id.goods_list);
        // The layout manager is set before initList runs, so an override can change the span
        // count, for example to a one-column list.
        layoutManager = new GridLayoutManager(this, 2);
        goodsList.setLayoutManager(layoutManager);
        // initList must run before the first load, because the page 1 response goes to showGoods,
        // which needs the adapter to be in place.
        initList();
        loadGoods(page);
    }

    protected void initList() {
        goodsAdapter = new NewHomeAdapter(this);
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment: with page at 2, this asks for page 3 and leaves page at 3 until a
                // failure steps it back.
                loadGoods(++page);
            }
        }, goodsList);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, which setNewData and addData keep
                // in the order shown on screen.
                openGoods(goodsAdapter.getData().get(position));
            }
        });
    }

    /** An empty page ends paging; page 1 replaces the rows, later pages append. */
    protected void showGoods(int pageNo, BanKuaiShop shopData) {
        // This check comes first, so an empty page 1 leaves any earlier rows in place and only
        // ends paging.
        if (shopData.getResult_data().getItems().size() == 0) {
            goodsAdapter.loadMoreEnd();
            Toast.makeText(this, R.string.loadmore, Toast.LENGTH_SHORT).show();
        } else {
            if (pageNo == 1) {
                goodsAdapter.setNewData(shopData.getResult_data().getItems());
            } else {
                goodsAdapter.addData(shopData.getResult_data().getItems());
            }
            // Marks this load as done, so the adapter can ask for the next page when the end of
            // the list is reached again.
            goodsAdapter.loadMoreComplete();
        }
    }

    /** The failed page is asked for again by the next load-more. */
    protected void onLoadFailed() {
        goodsAdapter.loadMoreFail();
        // page is never stepped below 1. For example, a failure while loading page 3 sets page to
        // 2, and the next load-more raises it to 3 again.
        if (page > 1) {
            page--;
        }
    }

    protected void loadGoods(final int pageNo) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("section_id", getSectionId());
        // Uses pageNo, the final argument, not the page field. A later change to page therefore
        // alters neither this request nor the page number that showGoods receives. size 10 fixes
        // the page length.
        paramsMap.put("page", pageNo);
        paramsMap.put("size", 10);
        paramsMap.put("client_type", "Android");
        OkHttpUtils.postString()
                .url(AppConstants.SECTION_GOODS_URL)
                .content(gson.toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error takes the same path as a bad result code, so page is
                        // stepped back in either case.
                        onLoadFailed();
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Takes each char of the response as one ISO-8859-1 byte and decodes
                            // those bytes as UTF-8. A body first decoded as Latin-1 thus becomes
                            // the original UTF-8 text again, Chinese titles included.
                            String jsonData = new String(response.getBytes("ISO-8859-1"), "utf-8");
                            // Only result_code 200 is parsed into BanKuaiShop. Any other code,
                            // like a missing key or malformed JSON that lands in the catch, counts
                            // as a failed page.
                            if (new JSONObject(jsonData).getInt("result_code") == 200) {
                                showGoods(pageNo, gson.fromJson(jsonData, BanKuaiShop.class));
                            } else {
                                onLoadFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Not logged in leads to login; logged in and authorized reports the click and opens the item
     * through convertToAffiliateLink; otherwise the Taobao authorization starts.
     */
    protected void openGoods(BanKuaiShop.ResultDataBean.ItemsBean item) {
        if (LoginUtils.isNotLoggedIn(this)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            LoginUtils.toLogin(this);
        } else if (LoginUtils.isTaobaoAuthorized(this)) {
            // The click is reported before the link conversion, whichever link the item turns out
            // to have.
            reportItemClick(item.getNum_iid());
            // Stays empty when the item has no usable link, and is passed on as the empty string.
            String clickUrl = "";
            // A non-empty item_end_time selects this branch, which passes only click_url and the
            // fixed text tianjia. Any other item prefers coupon_click_url, then click_url, and
            // passes quan_link with QUAN_LINK_SUFFIX appended.
            if (!item.getItem_end_time().equals("")) {
                if (!item.getClick_url().equals("")) {
                    clickUrl = item.getClick_url();
                }
                convertToAffiliateLink(item.getNum_iid(), item.getTitle(), 0, "tianjia", clickUrl);
            } else {
                //优先使用优惠券链接，没有时使用商品链接
                if (!item.getCoupon_click_url().equals("")) {
                    clickUrl = item.getCoupon_click_url();
                } else if (!item.getClick_url().equals("")) {
                    clickUrl = item.getClick_url();
                }
                convertToAffiliateLink(item.getNum_iid(), item.getTitle(), 0, item.getQuan_link() + AppConstants.QUAN_LINK_SUFFIX, clickUrl);
            }
        } else {
            LoginUtils.authorizeTaobao(this);
        }
    }

    /** Fire-and-forget click report, sent before the item opens. */
    private void reportItemClick(String numIid) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("num_iid", numIid);
        // user_id comes from SpUtils and defaults to the empty string when none is stored.
        paramsMap.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        // The reply body is ignored and an error is only logged, so a failed report does not stop
        // the item from opening.
        OkHttpUtils.postString()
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
                    }
                });
    }
}
