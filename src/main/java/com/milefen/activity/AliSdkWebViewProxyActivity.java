/*
 * Shows a trade page from the Alibc trade SDK inside an embedded web view and, when the launching
 * intent marks the item as having a coupon, a popup with its prices. onCreate reads intent extras
 * into fields, builds the popup, creates the AgentWeb view, opens the page chosen by
 * openTradePage, and then queues the popup. The web view client logs loaded resources and
 * dismisses the popup when a page finishes, so the dialog field is shared between the posted popup
 * code and the page callbacks. Lifecycle and key events are forwarded to AgentWeb, and the toolbar
 * buttons go back, reload or open a share sheet.
 */
package com.milefen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.milefen.R;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.just.library.AgentWeb;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百川客户端提供的webview代理activity，内部使用业务方传入的webview进行打开业务
 */
public class AliSdkWebViewProxyActivity  extends BaseActivity{
    @BindView(R.id.zdyweb_btimg_back)
    ImageView zdywebBtimgBack;
    @BindView(R.id.zdyweb_btimg_refresh)
    ImageView zdywebBtimgRefresh;
    @BindView(R.id.commom_title)
    TextView commomTitle;
    @BindView(R.id.zhjtLl)
    LinearLayout zhjtLl;
    @BindView(R.id.url_shop_share)
    ImageView urlShopShare;
    /**
     * Created in initAgentWeb; the key, lifecycle and click handlers below dereference it and rely
     * on onCreate having built it.
     */
    private AgentWeb agentWeb;
    private WebView webView;
    AlibcBasePage basePage;
    AlibcShowParams showParams;
    AlibcTaokeParams taokeParams;
    String targetUrl;
    /**
     * Starts empty and is handed to the SDK twice, as the taoke params' extra map and as the show
     * call's own argument, so both receive the same map instance.
     */
    public Map<String, String> extraParams;
    private int pageType;
    private int isMall;
    private String originalPrice;
    private String couponPrice;
    private String afterCouponPrice;
    private String title;
    private TextView priceText;
    private ImageView sourceIcon;
    /**
     * The builder is kept because showCouponPopup creates the visible dialog from it. The dialog
     * field starts as an unshown dialog so that the page-finished callback can test it without a
     * null check.
     */
    private AlertDialog.Builder dialogBuilder = null;
    private AlertDialog dialog = null;
    private TextView couponText;
    private TextView afterCouponText;
    private View popupView;
    private int hasCoupon;

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtils.log("AliSdkWebViewProxyActivity", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses whichever dialog is current, so a coupon popup stays up only until a page
            // load finishes.
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    private String cartFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdy_webview);
        ButterKnife.bind(this);
        extraParams = new HashMap<>();
        // These three extras decide what openTradePage opens: a non-empty url wins, then a
        // non-empty cart flag, and otherwise the orders page.
        targetUrl = getIntent().getStringExtra("isurl");
        title = getIntent().getStringExtra("title");
        cartFlag = getIntent().getStringExtra("cartflag");
        commomTitle.setText(title);
        // Missing int extras fall back to -1 for page and mall and to 0 for the coupon flag, which
        // means no popup is shown.
        pageType = getIntent().getIntExtra("page", -1);
        isMall = getIntent().getIntExtra("ismall", -1);
        originalPrice = getIntent().getStringExtra("shoujia");
        couponPrice = getIntent().getStringExtra("xianlingquan");
        afterCouponPrice = getIntent().getStringExtra("quanhou");
        hasCoupon = getIntent().getIntExtra("isyouhuiquan", 0);
        // The order matters: initPopup creates the dialog that the page-finished callback reads,
        // and initAgentWeb already opens the page, so the popup must exist first.
        initPopup();
        initAgentWeb();
        showCouponPopup();
    }


    /**
     * Posting to the container defers the work to a later turn of the main thread, after onCreate
     * has returned. Only a coupon flag of exactly 1 shows it. show() builds and displays a new
     * dialog and replaces the field, so onPageFinished dismisses this one.
     */
    public void showCouponPopup() {
        zhjtLl.post(new Runnable() {
            @Override
            public void run() {
                if (hasCoupon == 1) {
                    dialog = dialogBuilder.show();
                    // Only 0 picks the first icon; any other value, including the -1 default,
                    // picks the second.
                    if (isMall == 0) {
                        sourceIcon.setImageResource(R.mipmap.common_chaojiquan_tishi_icon_taobao);
                    } else {
                        sourceIcon.setImageResource(R.mipmap.common_chaojiquan_tishi_icon_tianmao);
                    }
                    // Prices are shown as received after the same prefix character and a space; a
                    // missing extra is printed as the text null by string concatenation.
                    priceText.setText("\uffe5 " + originalPrice);
                    couponText.setText("\uffe5 " + couponPrice);
                    afterCouponText.setText("\uffe5 " + afterCouponPrice);
                }
            }
        });
    }

    /**
     * Inflates the popup layout once and keeps handles to its icon and price views. The dialog
     * created here is never shown itself.
     */
    private void initPopup() {
        dialogBuilder = new AlertDialog.Builder(this);
        popupView = getLayoutInflater().inflate(R.layout.coupon_info_price_popu, null);
        dialogBuilder.setView(popupView);
        dialog = dialogBuilder.create();
        sourceIcon = (ImageView) popupView.findViewById(R.id.popu_laiyuan);
        priceText = (TextView) popupView.findViewById(R.id.popu_shoujia);
        couponText = (TextView) popupView.findViewById(R.id.popu_xianlingquan);
        afterCouponText = (TextView) popupView.findViewById(R.id.popu_quanhoujia);
    }

    /**
     * 初始化AgentWeb
     */
    private void initAgentWeb() {

        // The web view fills the parent. go(null) loads no URL; the page comes from
        // AlibcTrade.show below.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(zhjtLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(webViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(null);

        // The web view is taken from AgentWeb so it can be handed to the SDK and checked for
        // history by the back button.
        if (agentWeb != null) {
            webView = agentWeb.getWebCreator().get();
        }
        openTradePage();
    }


    /**
     * Example: with no url extra and a cart flag of "1", the carts page opens under the passed
     * title. With neither, the orders page for pageType opens and the title is overwritten.
     */
    private void openTradePage() {
        if (!TextUtils.isEmpty(targetUrl)){
            basePage = new AlibcPage(targetUrl);
            LogUtils.log("这是转链的链接吗",targetUrl);
        }else {
            if (!TextUtils.isEmpty(cartFlag)) {
                basePage = new AlibcMyCartsPage();
            } else {
                basePage = new AlibcMyOrdersPage(pageType, true);//跳转到已买到页面；
                commomTitle.setText("订单详情");
            }
        }
        // H5 has the SDK open the page in the given web view. The pid and adzone id come from app
        // constants.
        showParams = new AlibcShowParams(OpenType.H5, false);
        taokeParams = new AlibcTaokeParams();
        taokeParams.extraParams = extraParams;
        taokeParams.setPid(AppConstants.TAOKE_PID);  // pid 为阿里妈妈的taoke
        taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID);//adzoneid为阿里妈妈的taoke
        // The callback only logs a successful result and does nothing on failure.
        AlibcTrade.show(this, webView, webViewClient, null,
                basePage, showParams, taokeParams, extraParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AliPayResult payResult = tradeResult.payResult;
                        AlibcResultType type = tradeResult.resultType;
                        String typeName = type.toString();
                        // Only a payment has a pay result; adding to the cart leaves it null.
                        List paySuccessOrders = payResult == null ? null : payResult.paySuccessOrders;
                        List payFailedOrders = payResult == null ? null : payResult.payFailedOrders;
                        LogUtils.log("总的返回数据" + tradeResult.toString() + "====resulttype"  + typeName + "===成功返回数据" + paySuccessOrders + "====失败返回数据" + payFailedOrders);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //code_失败码， msg_错误信息
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the auth library's callback context so that its
        // pending callback receives the result.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key when it can act on it, for example by going back in page
        // history; otherwise the activity's default handling applies.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity; in onResume it is likewise resumed before
        // the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view and the trade SDK every time this activity is destroyed.
        agentWeb.getWebLifeCycle().onDestroy();
        AlibcTradeSDK.destory();
        super.onDestroy();

    }

    @OnClick({R.id.zdyweb_btimg_back, R.id.zdyweb_btimg_refresh, R.id.url_shop_share})
    public void onViewClicked(View view) {
        // Back steps through web history before closing the screen; refresh reloads the same view
        // that is held in webView.
        switch (view.getId()) {
            case R.id.zdyweb_btimg_back:
                if (webView.canGoBack()) {
                    agentWeb.back();
                } else {
                    finish();
                }
                break;
            case R.id.zdyweb_btimg_refresh:
                agentWeb.getWebCreator().get().reload();
                break;
            case R.id.url_shop_share:
                // Opens a bottom sheet with a 0.3 dim. Each of its three buttons only dismisses
                // the sheet, so no share is performed here.
                NiceDialog.init()
                        .setLayoutId(R.layout.shop_share_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {

                                //微信好友按钮：关闭弹窗
                                holder.setOnClickListener(R.id.shop_share_weixin, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        niceDialog.dismiss();
                                    }
                                });
                                //朋友圈按钮：关闭弹窗
                                holder.setOnClickListener(R.id.shop_share_pengyouquan, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        niceDialog.dismiss();
                                    }
                                });
                                //关闭
                                holder.setOnClickListener(R.id.fenxiang_cancal, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        niceDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.3f)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
        }
    }
}
