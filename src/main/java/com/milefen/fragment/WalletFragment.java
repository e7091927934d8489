/*
 * Shows a wallet screen. It posts the stored user id as JSON to the wallet info endpoint, parses
 * the reply into a ShouYiQianBaoBean and animates the figures and the rate bar from it. Loading
 * starts when the view is created, and again on pull-to-refresh and on the "denglu" and
 * "tixiantongzhi" EventBus messages. The last parsed bean is kept in incomeBean, which showRateBar
 * and the withdraw click read. Every click handler first sends a logged-out user to LoginActivity.
 * View binding and EventBus registration are made in onCreateView and undone in onDestroyView, so
 * the two must stay paired.
 */
package com.milefen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.activity.AnnualizedDetailsActivity;
import com.milefen.activity.AnnualizedShowActivity;
import com.milefen.activity.ConsumeTotalActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.TiXianDaoYueActivity;
import com.milefen.activity.TodayEarningsActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.bean.EventBean;
import com.milefen.bean.ShouYiQianBaoBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.milefen.view.CountNumberView;
import com.milefen.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益钱包
 */

public class WalletFragment extends Fragment {
    /**
     * Views filled by ButterKnife.bind in onCreateView; they are null before binding and again
     * after unbind in onDestroyView.
     */
    @BindView(R.id.wallet_bttext_snhsyl)
    ImageView walletBttextSnhsyl;
    @BindView(R.id.wallet_bttext_ljnhsyl)
    ImageView walletBttextLjnhsyl;
    @BindView(R.id.wallet_text_jrsy)
    CountNumberView walletTextJrsy;
    @BindView(R.id.wallet_btrl_jrsy)
    RelativeLayout walletBtrlJrsy;
    @BindView(R.id.wallet_img_xiaofei)
    ImageView walletImgXiaofei;
    @BindView(R.id.wallet_text_xfprice)
    CountNumberView walletTextXfprice;
    @BindView(R.id.wallet_btrl_xfzck)
    LinearLayout walletBtrlXfzck;
    @BindView(R.id.wallet_img_yue)
    ImageView walletImgYue;
    @BindView(R.id.wallet_text_yeprice)
    CountNumberView walletTextYeprice;
    @BindView(R.id.wallet_btrl_kyye)
    LinearLayout walletBtrlKyye;
    @BindView(R.id.wallet_img_shouyi)
    ImageView walletImgShouyi;
    @BindView(R.id.wallet_text_syprice)
    CountNumberView walletTextSyprice;
    @BindView(R.id.wallet_btrl_ljsy)
    LinearLayout walletBtrlLjsy;
    @BindView(R.id.wallet_img_cunkuan)
    ImageView walletImgCunkuan;
    @BindView(R.id.wallet_text_ckprice)
    CountNumberView walletTextCkprice;
    @BindView(R.id.wallet_btrl_ckbs)
    LinearLayout walletBtrlCkbs;
    @BindView(R.id.wallet_btimg_help)
    ImageView walletBtimgHelp;
    Unbinder unbinder;
    @BindView(R.id.pointcirc_bar)
    MyView pointcircBar;
    private View rootView;

    /**
     * Built once from AppConstants.BASE_URL when the fragment is constructed, and opened in
     * ZHJTActivity by two of the click cases.
     */
    private String helpUrl = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
    @BindView(R.id.shouyi_zhishu_text)
    CountNumberView shouyiZhishu;
    /**
     * Progress put on the rate bar when the request fails or result_code is not 200. It is passed
     * with 0L, where successful binds pass 2000L.
     */
    private float emptyRate = 0.1f;
    @BindView(R.id.shouyi_smart_refresh)
    SmartRefreshLayout shouyiSmartRefresh;
    @BindView(R.id.share_app_rl)
    LinearLayout shareAppRl;
    @BindView(R.id.share_url_rl)
    LinearLayout shareUrlRl;
    @BindView(R.id.tixian_dao_yue)
    TextView tixianDaoYue;
    /**
     * Last bean parsed from a result_code 200 reply. It stays null until then and is not cleared
     * by later failures, so showRateBar and the withdraw click may read an older value.
     */
    private ShouYiQianBaoBean incomeBean;

    /**
     * One Gson instance both writes the request body and parses the reply.
     */
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        rootView = inflater.inflate(R.layout.wallet_layout, null);
        // Binding must come first: initRefresh and the load callbacks use the bound views, which
        // ButterKnife fills through WalletFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered once per created view and unregistered in onDestroyView, so onEvent runs only
        // while the view exists.
        EventBus.getDefault().register(this);
        initRefresh();
        // Starts the first asynchronous load; the view is returned before any reply arrives.
        loadWalletData();
        return rootView;
    }

    /**
     * 请求数据
     */
    private void loadWalletData() {
        // The body is a JSON object with one user_id entry, such as {"user_id":"42"}. The id is
        // read from shared preferences with null as the default.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, null));
        // OkHttpUtils posts the string body and reports to this StringCallback; onResponse and
        // onError are the two outcomes.
        OkHttpUtils.postString().url(AppConstants.WALLET_INFO_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // an answer that comes after the view was destroyed has nothing to fill
                if (getView() != null) handleResponse(response, id);
            }

            // Holds the whole success path: decode, log, read result_code, then either bind the
            // parsed bean or set the bar to emptyRate.
            public void handleResponse(String response, int id) {
                try {
                    if (response != null) {
                        // the body arrives decoded as ISO-8859-1; re-decode it as UTF-8
                        String result = new String(response.getBytes("ISO-8859-1"),"utf-8");
                        LogUtils.log("收益钱包返回数据", "" + result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getInt throws JSONException if result_code is absent or not numeric.
                            // The catch below only prints it, so the views keep what they showed.
                            int code = jsonObject.getInt("result_code");
                            if (code == 200) {
                                // Gson parses the same decoded text a second time, and only a 200
                                // reply replaces incomeBean.
                                incomeBean = gson.fromJson(result, ShouYiQianBaoBean.class);
                                if (incomeBean != null) {
                                    bindWalletData();
                                }
                            } else {
                                // A non-200 code leaves incomeBean and the figures untouched and
                                // only sets the bar.
                                pointcircBar.setProgress(emptyRate, 0L);
                                pointcircBar.postInvalidate();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // getBytes and new String name their charsets by string, so the checked
                    // exception must still be caught.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // After onDestroyView the bound fields are null, so a late failure returns before
                // touching pointcircBar.
                if (getView() == null) return;
                pointcircBar.setProgress(emptyRate, 0L);
                pointcircBar.postInvalidate();
                LogUtils.log("onError", "" + e.getMessage());
            }
        });
    }

    /**
     * 刷新方法
     */
    private void initRefresh() {
        shouyiSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // loadWalletData only starts the request; the steps below run before its reply.
                loadWalletData();
                // The bar is reset to 0, then animated through showRateBar to the rate in the
                // previous incomeBean. A later successful reply sets it again in bindWalletData.
                pointcircBar.setProgress(0.0F, 0L);
                pointcircBar.postInvalidate();
                showRateBar();
                // The refresh indicator is closed at once, without waiting for the request to end.
                shouyiSmartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Animates the bar to the stored rate with 2000L and does nothing before the first successful
     * load. Unlike bindWalletData, it passes a negative rate through unchanged.
     */
    public void showRateBar() {
        if (incomeBean != null) {
            pointcircBar.setProgress(Float.parseFloat(incomeBean.getResult_rate()), 2000L);
            pointcircBar.postInvalidate();
        }
    }

    /**
     * 给数据
     */
    private void bindWalletData() {
        // Each string field is parsed with Float.parseFloat and animated with a Formatter pattern.
        // %1$01.3f shows three decimals, so 1.5 reads 1.500; %1$01.2f shows two, so 1.5 reads
        // 1.50; and %1$01.0f shows none.
        walletTextJrsy.animateTo(Float.parseFloat(incomeBean.getResult_today()), "%1$01.3f");
        walletTextXfprice.animateTo(Float.parseFloat(incomeBean.getResult_deposit()), "%1$01.2f");
        walletTextYeprice.animateTo(Float.parseFloat(incomeBean.getResult_wallet()), "%1$01.2f");
        walletTextSyprice.animateTo(Float.parseFloat(incomeBean.getResult_profit()), "%1$01.2f");
        // getResult_count is handed over without parsing.
        walletTextCkprice.animateTo(incomeBean.getResult_count(), "%1$01.0f");
        shouyiZhishu.animateTo(Float.parseFloat(incomeBean.getResult_rate()), "%1$01.2f");

        // A negative rate still shows as text, so "-0.35" reads -0.35 in shouyiZhishu, but the bar
        // gets 0. A rate of 0 or more goes to the bar as it is.
        if(Float.parseFloat(incomeBean.getResult_rate()) < 0){
            pointcircBar.setProgress(0.0F, 2000L);
        }else{
            pointcircBar.setProgress(Float.parseFloat(incomeBean.getResult_rate()), 2000L);
        }



    }

    /**
     * One handler for all eleven clickable ids, reached through the listeners set in
     * WalletFragment_ViewBinding. Every case repeats the same gate: a logged-out user gets a toast
     * and LoginActivity, and anyone else gets the case's own screen.
     */
    @OnClick({R.id.wallet_btimg_help, R.id.wallet_bttext_snhsyl, R.id.wallet_bttext_ljnhsyl, R.id.wallet_btrl_jrsy, R.id.wallet_btrl_xfzck, R.id.wallet_btrl_kyye, R.id.wallet_btrl_ljsy, R.id.wallet_btrl_ckbs, R.id.share_app_rl,
            R.id.share_url_rl, R.id.tixian_dao_yue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_btimg_help://帮助中心
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    // ZHJTActivity receives the page to load in "zhjturl" and its heading in
                    // "title".
                    startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", helpUrl).putExtra("title", "帮助中心"));
                }

                break;
            case R.id.wallet_bttext_snhsyl://年化收益率
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AnnualizedShowActivity.class));

                }

                break;
            case R.id.wallet_bttext_ljnhsyl://累计年化收益率
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AnnualizedDetailsActivity.class));

                }
                break;
            case R.id.wallet_btrl_jrsy://今日收益
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), TodayEarningsActivity.class));

                }

                break;
            case R.id.wallet_btrl_xfzck://消费总存款
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // ConsumeTotalActivity gets a heading in "shouyi_title" and an int
                    // "query_type"; the four cases that open it send 2, 3, 0 and 2.
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class).putExtra("shouyi_title", "消费总存款").putExtra("query_type", 2));

                }

                break;
            case R.id.wallet_btrl_kyye://可用余额
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class).putExtra("shouyi_title", "可用余额").putExtra("query_type", 3));

                }

                break;
            case R.id.wallet_btrl_ljsy://累计收益
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class).putExtra("shouyi_title", "累计收益").putExtra("query_type", 0));

                }
                break;
            case R.id.wallet_btrl_ckbs://存款笔数
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ConsumeTotalActivity.class).putExtra("shouyi_title", "消费总存款").putExtra("query_type", 2));

                }
                break;
            case R.id.share_app_rl:
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", helpUrl).putExtra("title", "帮助中心"));
                }
                break;
            case R.id.share_url_rl:
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    // The share page carries the stored user id as its userId query parameter,
                    // read at click time.
                    startActivity(new Intent(getActivity(), ZHJTActivity.class).putExtra("zhjturl", AppConstants.BASE_URL + "/soukeProductInformation/h5/improve.html?userId=" + SpUtils.getString
                            (getActivity(), AppConstants.USER_ID, "")).putExtra("title", "分享"));
                }
                break;
            case R.id.tixian_dao_yue://提现到余额
                if (LoginUtils.isNotLoggedIn(getActivity())) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    // yue carries the balance string from the most recent successful load, none before one.
                    startActivity(new Intent(getContext(), TiXianDaoYueActivity.class).putExtra("tixianstate", 0).putExtra("yue", incomeBean == null ? null : incomeBean.getResult_wallet()));

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs. Data is not reloaded on resume, only on view creation, on refresh and on the
        // two events.
        LogUtils.log("我是生钱的onresume方法  我走了吗");
    }

    /**
     * Delivered on the main thread. Both recognized messages trigger the same reload, and any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event.getMsg().equals("denglu")) {
            LogUtils.log("这是收益钱包收到的消息吗", "");
            loadWalletData();
        } else if (event.getMsg().equals("tixiantongzhi")) {
            loadWalletData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, and a second call would throw, so this must
        // run once per onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
