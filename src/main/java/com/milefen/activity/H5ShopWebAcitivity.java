/*
 * Shows a product's H5 detail page in a WebView that is created in code and filled by the trade
 * SDK, passing the app's affiliate pid and adzone id. The title-bar back button and the hardware
 * back key both step back through the WebView's history first, and close the screen only when
 * there is no history left. Refresh reloads the page. Activity results are handed on to the auth
 * SDK.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.milefen.R;
import com.milefen.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail page of item "isshopid" in a WebView, through the trade SDK as in
 * AliSdkWebViewProxyActivity.
 */
public class H5ShopWebAcitivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdy_webview);
        ((TextView) findViewById(R.id.commom_title)).setText("商品详情");
        // The share button of the shared zdy_webview layout is hidden on this screen.
        findViewById(R.id.url_shop_share).setVisibility(View.GONE);
        findViewById(R.id.zdyweb_btimg_back).setOnClickListener(this);
        findViewById(R.id.zdyweb_btimg_refresh).setOnClickListener(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        ((LinearLayout) findViewById(R.id.zhjtLl)).addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The same map is set on taokeParams and also passed to show as extra parameters; it stays
        // empty, so neither adds anything.
        Map<String, String> extraParams = new HashMap<>();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.extraParams = extraParams;
        taokeParams.setPid(AppConstants.TAOKE_PID);
        taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID);
        // OpenType.H5 keeps the page inside this WebView rather than handing off to the Taobao
        // app; TradeCallback receives the outcome.
        AlibcTrade.show(this, webView, new WebViewClient(), null, new AlibcDetailPage(getIntent().getStringExtra("isshopid")),
                new AlibcShowParams(OpenType.H5, false), taokeParams, extraParams, new TradeCallback());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zdyweb_btimg_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.zdyweb_btimg_refresh:
                webView.reload();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after stepping back; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The auth SDK's CallbackContext needs the result so that an authorization started from
        // the page can finish.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }
}
