// Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (com.alibaba.baichuan.android.trade),
// which can't be had: opens the page's URL in the given WebView, or, without one, through an
// ACTION_VIEW intent (the shopping app or a browser). No trade is reported back.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient,
                            AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView != null) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(page.getUrl());
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
            } catch (ActivityNotFoundException e) {
                callback.onFailure(-1, e.getMessage());
            }
        }
    }
}
