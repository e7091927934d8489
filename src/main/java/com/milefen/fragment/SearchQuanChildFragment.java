/*
 * Shows keyword search results in a two-column grid: search posts title, page and client type as
 * JSON to the goods list endpoint, and the reply either replaces the adapter's DataRoot or is
 * appended to it. The static currentPage and keyword are shared with the host and every instance,
 * and the scroll listener fetches the next page only while loading and noMore are both false. Item
 * taps go to openGoods, which requires login and Taobao authorization.
 */
package com.milefen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.ZhanNeiSearchActivity;
import com.milefen.adapter.AllTabAdapter;
import com.milefen.bean.DataRoot;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 搜券: goods whose title matches the keyword, from the goods list URL, in AllTabAdapter. The next
 * page is asked for when the last row scrolls into view; items open as on the old home tab.
 */
public class SearchQuanChildFragment extends Fragment {

    /** The page and keyword of the search shown; the host resets them for a new keyword. */
    public static int currentPage = 1;
    /**
     * Static, so it survives view rebuilds and is read by the scroll listener for each next page;
     * whoever sets a new keyword must also reset currentPage to 1.
     */
    public static String keyword;

    private RecyclerView goodsList;
    private GridLayoutManager layoutManager;
    private AllTabAdapter adapter;
    private DataRoot dataRoot;
    /**
     * True from the start of search until either callback runs, so scrolling during a request does
     * not fire another.
     */
    private boolean loading;
    private boolean noMore;
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        goodsList = new RecyclerView(getActivity());
        layoutManager = new GridLayoutManager(getActivity(), 2);
        goodsList.setLayoutManager(layoutManager);
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 items the last index is 19; once position 19 is visible, currentPage
                // goes from, e.g., 1 to 2 before the call, so it already names the page being
                // fetched.
                if (!loading && !noMore && adapter != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    search(++currentPage, keyword, 0);
                }
            }
        });
        // Opened with a keyword (the host's "shopName"), the screen searches it at once.
        if (getActivity() instanceof ZhanNeiSearchActivity
                && !TextUtils.isEmpty(((ZhanNeiSearchActivity) getActivity()).getShopName())) {
            currentPage = 1;
            keyword = ((ZhanNeiSearchActivity) getActivity()).getShopName();
            search(1, keyword, 0);
        }
        return goodsList;
    }

    /**
     * Page 1 replaces the list, later pages append; an empty page ends paging. The third argument
     * is the caller's 0; the list has no other kind to pick.
     */
    public void search(final int page, String kw, int type) {
        loading = true;
        noMore = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", kw);
        map.put("pageNo", page);
        map.put("client_type", "Android");
        OkHttpUtils.postString().url(AppConstants.GOODS_LIST_URL).content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading = false;
                // Undoes the scroll listener's increment so the next scroll asks for the failed
                // page again; page 1 never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                LogUtils.log("onError", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                loading = false;
                // The fragment may be detached by the time the reply arrives, and the toast and
                // adapter both need an activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Re-encoding the string as ISO-8859-1 bytes and decoding them as UTF-8
                    // recovers text that was decoded as Latin-1; any failure in parsing or
                    // updating ends in the catch.
                    DataRoot result = gson.fromJson(new String(response.getBytes("ISO-8859-1"), "utf-8"), DataRoot.class);
                    if (result.getResult_data() == null || result.getResult_data().size() == 0) {
                        noMore = true;
                        Toast.makeText(getActivity(), R.string.loadmore, Toast.LENGTH_SHORT).show();
                    }
                    // A page-1 reply with a non-null list, even an empty one, replaces the
                    // adapter; a null list on page 1 keeps the old one. Later non-empty pages are
                    // appended in place to the shared dataRoot list.
                    if (page == 1 && result.getResult_data() != null) {
                        dataRoot = result;
                        adapter = new AllTabAdapter(getActivity(), layoutManager, dataRoot);
                        adapter.setOnItemClickListener(new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openGoods(dataRoot.getResult_data().get(position));
                            }
                        });
                        goodsList.setAdapter(adapter);
                    } else if (!noMore) {
                        dataRoot.getResult_data().addAll(result.getResult_data());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Login first, then the Taobao authorization; the click is reported, then the coupon URL, the
     * click URL or the detail page opens, in that order of preference.
     */
    private void openGoods(DataRoot.ResultDataBean item) {
        BaseActivity activity = (BaseActivity) getActivity();
        // Only a logged-in, Taobao-authorized user reaches the click report and the link;
        // otherwise the user is sent to login or authorization and nothing opens.
        if (LoginUtils.isNotLoggedIn(activity)) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            LoginUtils.toLogin(activity);
        } else if (LoginUtils.isTaobaoAuthorized(activity)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("num_iid", item.getNum_iid());
            map.put("user_id", SpUtils.getString(activity, AppConstants.USER_ID, ""));
            // The report is not awaited: both callbacks are empty and the page opens at once.
            OkHttpUtils.postString().url(AppConstants.GOODS_CLICK_URL).content(gson.toJson(map))
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
            // An empty coupon link falls back to the click URL, and an empty click URL falls back
            // to the detail page by num_iid.
            if (!item.getCoupon_click_url().equals("")) {
                activity.openTaobaoPage(item.getCoupon_click_url(), 0);
            } else if (!item.getClick_url().equals("")) {
                activity.openTaobaoPage(item.getClick_url(), 0);
            } else {
                activity.openDetailPage(item.getNum_iid());
            }
        } else {
            LoginUtils.authorizeTaobao(activity);
        }
    }
}
