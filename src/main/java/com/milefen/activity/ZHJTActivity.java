/*
 * Hosts a web page in an AgentWeb WebView and bridges it to native screens. onCreate reads the
 * page URL and title from the intent, builds the web view in initAgentWeb, and for three specific
 * titles starts two asynchronous requests that fill the user and shareData fields. Page scripts
 * reach JsInterface under the name android to open native activities, the share dialog or an
 * external app by URI. The webViewClient intercepts navigations whose URLs carry an item id or
 * match hard-coded m.taobao.com pages. The share dialog reads user and shareData at tap time, so
 * its share buttons only dismiss it while user is still null.
 */
package com.milefen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.GoShareBean;
import com.milefen.bean.YaoQingUser;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.NetworkUtils;
import com.milefen.utils.SpUtils;
import com.just.library.AgentWeb;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ZHJTActivity extends BaseActivity {
    @BindView(R.id.tzurl_btimg_back)
    ImageView tzurlBtimgBack;
    @BindView(R.id.tzurl_btimg_refresh)
    ImageView tzurlBtimgRefresh;
    @BindView(R.id.tzurl_text_title)
    TextView tzurlTextTitle;
    @BindView(R.id.zhjt_ll)
    LinearLayout zhjtLl;
    /**
     * Stays null when initAgentWeb finds no network or an empty URL; the back, refresh, key and
     * lifecycle handlers check for null before using it.
     */
    private AgentWeb agentWeb;
    /**
     * itemId is written by shouldOverrideUrlLoading and never cleared, so it keeps the last id
     * parsed from any earlier intercepted URL.
     */
    private String zhjtUrl, title, itemId;
    /**
     * The WebView that agentWeb created, assigned only together with it; the back button asks it
     * canGoBack.
     */
    private WebView webView;
    private Gson gson = new Gson();
    /**
     * Filled by fetchShareCopy when its response has result_code 200; while null, the zhuanqian,
     * gou and youhui share branches are skipped.
     */
    private GoShareBean shareData;
    /**
     * Filled by fetchUserInfo on result_code 200; every share action in showWebShareDialog
     * requires it to be non-null.
     */
    private YaoQingUser user;
    /**
     * Share targets picked by type in showWebShareDialog: inviteUrl for 1 and family, then
     * incomeUrl, shopUrl and wanggouUrl for zhuanqian, gou and youhui.
     */
    private String inviteUrl, incomeUrl, shopUrl, wanggouUrl;
    @BindView(R.id.webview_page_error)
    RelativeLayout webviewPageError;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // built here, not in field initializers: SpUtils needs the activity's context
        inviteUrl = AppConstants.BASE_URL + "/h5/invite/wx.html?user_id=" + SpUtils.getString(this, AppConstants.USER_ID, "");
        incomeUrl = AppConstants.BASE_URL + "/soukeProductInformation/h5/shouyi.html?userId=" + SpUtils.getString(this, AppConstants.USER_ID, "");
        shopUrl = AppConstants.BASE_URL + "/soukeProductInformation/h5/gouwu.html?userId=" + SpUtils.getString(this, AppConstants.USER_ID, "");
        wanggouUrl = AppConstants.BASE_URL + "/soukeProductInformation/h5/wanggou.html?userId=" + SpUtils.getString(this, AppConstants.USER_ID, "");
        // The layout must be inflated before ButterKnife.bind looks up the annotated views in it,
        // and binding must precede setText and initAgentWeb, which use those views.
        setContentView(R.layout.activity_zhjt);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras come from whoever started this activity; zhjtUrl has to be read before
        // initAgentWeb loads it.
        zhjtUrl = intent.getStringExtra("zhjturl");
        title = intent.getStringExtra("title");
        tzurlTextTitle.setText(title);
        initAgentWeb();
        // Only these three titles trigger the two requests; both run asynchronously, so the share
        // dialog can open before user or shareData is set.
        if (title.equals("邀请奖励") || title.equals("开始推广") || title.equals("分享")) {
            fetchUserInfo();
            fetchShareCopy();
        }

    }

    private void initAgentWeb() {
        // Offline or with an empty URL, the error layout is shown and agentWeb stays null; the
        // refresh button cannot recover from that, since it only reloads an existing agentWeb.
        if (NetworkUtils.isNetworkAvailable(this) && !zhjtUrl.equals("")) {
            webviewPageError.setVisibility(View.GONE);
            // Builds a WebView filling zhjtLl, with the default progress indicator, the
            // webViewClient field for URL interception and strict security, then starts loading
            // zhjtUrl.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(zhjtLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setWebViewClient(webViewClient)
                    .setSecutityType(AgentWeb.SecurityType.strict)
                    .createAgentWeb()
                    .ready()
                    .go(zhjtUrl);
        } else {
            webviewPageError.setVisibility(View.VISIBLE);
        }


        if (agentWeb != null) {
            // Registered after the builder chain because the JS interface holder comes from the
            // created agentWeb; page scripts then call window.android.
            agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsInterface(this));
            webView = agentWeb.getWebCreator().get();
        }

    }

    @OnClick({R.id.tzurl_btimg_back, R.id.tzurl_btimg_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tzurl_btimg_back:
                // Example: after the page has followed one link, canGoBack is true and the tap
                // returns to the first page; on the first page, or with no agentWeb, the activity
                // finishes.
                if (agentWeb != null && webView.canGoBack()) {
                    agentWeb.back();
                } else {
                    finish();
                }
                break;
            case R.id.tzurl_btimg_refresh:
                // Reload happens only when online, the URL is non-empty and agentWeb exists;
                // otherwise the tap is ignored.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (!zhjtUrl.equals("")) {
                        if (agentWeb != null) {
                            agentWeb.getWebCreator().get().reload();
                        }
                    }
                }
                break;
        }
    }

    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        // 在js中调用window.android.callAndroid(...),会触发此方法
        @JavascriptInterface
        public void callAndroid(final String id) {
            // Each id is tested in its own if, not else-if, and unknown ids do nothing. The ids 1,
            // family, zhuanqian, gou and youhui open the share dialog with that type; one to four
            // open ShareHaiBaoActivity.
            if (id.equals("1")) {
                showWebShareDialog("1");
            }
            if (id.equals("shai")) {//晒收入
                // Logged-out users get a toast and LoginActivity instead of
                // AnnualizedShowActivity.
                if (LoginUtils.isNotLoggedIn(context)) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(ZHJTActivity.this, AnnualizedShowActivity.class));
                }
            }
            if (id.equals("superhuixuan")) {//超级惠选
                // Passes shangxinid "7" and a fixed fourimagetitle as extras.
                startActivity(new Intent(ZHJTActivity.this, JinRiShangXinActivity.class).putExtra("shangxinid", "7").putExtra("fourimagetitle", "超级惠选"));

            }
            if (id.equals("family")) {//邀请合伙人
                showWebShareDialog("family");

            }
            if (id.equals("zhuanqian")) {//赚钱工具
                showWebShareDialog("zhuanqian");

            }
            if (id.equals("gou")) {//购物省钱工具
                showWebShareDialog("gou");

            }
            if (id.equals("youhui")) {//优惠购物享省钱
                showWebShareDialog("youhui");

            }
            if (id.equals("one")) {
                Intent intent = new Intent(ZHJTActivity.this, ShareHaiBaoActivity.class);
                // The word maps to the haibaostate extra: one gives 1, two gives 2, three gives 3,
                // four gives 4.
                intent.putExtra("haibaostate", 1);
                startActivity(intent);
            }
            if (id.equals("two")) {
                Intent intent = new Intent(ZHJTActivity.this, ShareHaiBaoActivity.class);
                intent.putExtra("haibaostate", 2);
                startActivity(intent);
            }
            if (id.equals("three")) {
                Intent intent = new Intent(ZHJTActivity.this, ShareHaiBaoActivity.class);
                intent.putExtra("haibaostate", 3);
                startActivity(intent);

            }
            if (id.equals("four")) {
                Intent intent = new Intent(ZHJTActivity.this, ShareHaiBaoActivity.class);
                intent.putExtra("haibaostate", 4);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void startQQ(String startqq, final String id) {
            // The first argument acts as a guard and must equal startqq; the second is handed to
            // openQq as the number.
            if (startqq.equals("startqq")) {
                LogUtils.log("这是跟h5的交互  进来了吗", id);
                openQq(id);
            }

        }
    }

    /**
     * 跳转到QQ
     */
    public void openQq(String qqNumber) {
        String qq_packagename = "com.tencent.mobileqq";
        // Launching happens only if the package is installed; otherwise the user sees a toast.
        if (isAppInstalled(this, qq_packagename)) {//判断是否安装QQ
            // Uri.encode percent-escapes the number, so for 12345 the URI ends
            // uin=12345&version=1, and a value containing & cannot split the query.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(qqNumber) + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            Toast.makeText(this, "您还没有安装QQ应用", Toast.LENGTH_SHORT).show();
        }
    }

    // 此处为判断是否安装程序
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // Flags 0 request no extra details; an absent package throws NameNotFoundException,
            // which is caught and turned into null, hence false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 弹出分享对话框
     */
    public void showWebShareDialog(final String type) {
        // The caller's type is captured by both listeners and decides at tap time which URL and
        // text are shared; a new dialog is built on each call.
        NiceDialog.init()
                .setLayoutId(R.layout.fenxiang_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No share happens while user is null, even for types whose text
                                // comes from shareData; the dialog is dismissed either way.
                                if (user != null) {
                                    if (type.equals("1")) {
                                        shareWebpageToWeChat(inviteUrl, user.getResult_title(), user.getResult_content());
                                    } else if (type.equals("family")) {
                                        shareWebpageToWeChat(inviteUrl, user.getResult_title(), user.getResult_content());
                                    } else if (type.equals("zhuanqian") && shareData != null) {
                                        // shareData's result list is read by fixed position: index
                                        // 0 for zhuanqian, 1 for gou, 2 for youhui, paired with
                                        // incomeUrl, shopUrl and wanggouUrl.
                                        shareWebpageToWeChat(incomeUrl, shareData.getResult_data().get(0).getShare_url_title(), shareData.getResult_data().get(0).getShare_url_context());
                                    } else if (type.equals("gou") && shareData != null) {
                                        shareWebpageToWeChat(shopUrl, shareData.getResult_data().get(1).getShare_url_title(), shareData.getResult_data().get(1).getShare_url_context());
                                    } else if (type.equals("youhui") && shareData != null) {
                                        shareWebpageToWeChat(wanggouUrl, shareData.getResult_data().get(2).getShare_url_title(), shareData.getResult_data().get(2).getShare_url_context());
                                    }

                                }

                                dialog.dismiss();
                            }
                        });
                        // Mirrors the weixin listener but calls shareWebpageToTimeline with the
                        // same URL and text for each type.
                        holder.setOnClickListener(R.id.pengyouquan, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (user != null) {
                                    if (type.equals("1")) {
                                        shareWebpageToTimeline(inviteUrl, user.getResult_title(), user.getResult_content());
                                    } else if (type.equals("family")) {
                                        shareWebpageToTimeline(inviteUrl, user.getResult_title(), user.getResult_content());
                                    } else if (type.equals("zhuanqian") && shareData != null) {
                                        shareWebpageToTimeline(incomeUrl, shareData.getResult_data().get(0).getShare_url_title(), shareData.getResult_data().get(0).getShare_url_context());
                                    } else if (type.equals("gou") && shareData != null) {
                                        shareWebpageToTimeline(shopUrl, shareData.getResult_data().get(1).getShare_url_title(), shareData.getResult_data().get(1).getShare_url_context());
                                    } else if (type.equals("youhui") && shareData != null) {
                                        shareWebpageToTimeline(wanggouUrl, shareData.getResult_data().get(2).getShare_url_title(), shareData.getResult_data().get(2).getShare_url_context());
                                    }

                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.fenxiang_cancal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 分享文案
     */
    public void fetchShareCopy() {
        // GET with no parameters; the body must be JSON with an integer result_code, and only 200
        // stores it in shareData.
        OkHttpUtils
                .get()
                .url(AppConstants.SHARE_COPY_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show a toast and leave shareData unchanged.
                        Toast.makeText(ZHJTActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("马上分享获取的文案", response);
                        // Empty bodies are ignored silently; malformed JSON or a missing
                        // result_code ends in the JSONException catch with shareData left as it
                        // was.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int result_code = jsonObject.getInt("result_code");

                                if (result_code == 200) {
                                    // The whole body is mapped onto GoShareBean;
                                    // showWebShareDialog later reads its result_data list.
                                    shareData = gson.fromJson(response, GoShareBean.class);
                                } else {
                                    Toast.makeText(ZHJTActivity.this, "获取用户信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 辅助分享  按根据指定的宽高绘制view
     */

    @Override
    public Bitmap captureView(View v) {
        // The size is fixed at 500 by 500 pixels whatever the view's size; the view draws at its
        // own size, so content beyond 500 pixels is cut off and a smaller view leaves a
        // transparent margin. ARGB_8888 takes 4 bytes per pixel, 1,000,000 bytes per call.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 获取用户信息
     */

    private void fetchUserInfo() {
        Map<String, String> params = new HashMap<>();
        // The body is this map as JSON; with a stored id of 42 it is {"user_id":"42"}.
        params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        OkHttpUtils
                .postString()
                .url(AppConstants.USER_INFO_URL)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; user stays null, so the share buttons just
                        // dismiss.
                        LogUtils.log("ZHJTAcitivity", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            try {
                                // Turns each char back into its ISO-8859-1 byte and decodes those
                                // bytes as UTF-8, repairing text whose UTF-8 bytes were read as
                                // Latin-1: the two chars Ã© become bytes C3 A9 and then é. Chars
                                // outside ISO-8859-1 become '?' bytes.
                                String json = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                JSONObject jsonObject = new JSONObject(json);
                                int result_code = jsonObject.getInt("result_code");
                                // user is set only for result_code 200; otherwise any earlier
                                // value is kept.
                                if (result_code == 200) {
                                    user = gson.fromJson(json, YaoQingUser.class);
                                    LogUtils.log("ZHJTAcitivity", "" + json);
                                    if (user.getResult_code() == 200) {
                                        user.setResult_title(user.getResult_title());
                                        user.setResult_content(user.getResult_content());
                                        user.setResult_pic(user.getResult_pic());
                                        user.setResult_url(user.getResult_url());
                                    }
                                }
                            } catch (UnsupportedEncodingException e1) {
                                // UTF-8 and ISO-8859-1 are charsets every Java platform must
                                // support, so this catch only satisfies the checked exception.
                                e1.printStackTrace();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * A field initializer, so it already exists when onCreate calls initAgentWeb and passes it to
     * the builder.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Only logs each resource URL the page loads.
            LogUtils.log("获取URL链接", "===" + url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each pattern below is checked on its own, so a URL matching several runs each branch
            // and the last one sets flag; true stops WebView from loading the URL itself, false
            // lets it load.
            boolean flag = false;
            //百客优品
            if (url.contains("item_id=")) {
                LogUtils.log("百客优品", "===============" + url);
                String[] urlParts = url.split("\\?");
                String[] params = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].startsWith("item_id=")) {
                        String[] keyValue = params[i].split("item_id=");
                        itemId = keyValue[1];
                    }
                }
                // Tests the field, which keeps its value from earlier URLs when no parameter
                // matched here.
                if (itemId != null) {
                    LogUtils.log("这是测试ID", "===============" + itemId);
                    openDetailPage(itemId);
                }
                flag = true;
            }

            // contains is case-sensitive, so itemid= and the later itemId= are separate cases, and
            // item_id= matches neither.
            if (url.contains("itemid=")) {
                LogUtils.log("百客优品", "===============" + url);
                String[] urlParts = url.split("\\?");
                String[] params = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].startsWith("itemid=")) {
                        String[] keyValue = params[i].split("itemid=");
                        itemId = keyValue[1];
                    }
                }
                if (itemId != null) {
                    LogUtils.log("这是测试ID", "===============" + itemId);
                    openDetailPage(itemId);
                }
                flag = true;
            }


            // Catches id as a later parameter; startsWith("id=") below skips pairs such as
            // item_id=. For ?a=1&id=77 itemId becomes 77.
            if (url.contains("&id=")) {
                LogUtils.log("百客优品", "===============" + url);
                String[] urlParts = url.split("\\?");
                String[] params = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].startsWith("id=")) {
                        String[] keyValue = params[i].split("id=");
                        itemId = keyValue[1];
                    }
                }
                if (itemId != null) {
                    LogUtils.log("这是测试ID", "===============" + itemId);
                    openDetailPage(itemId);
                }
                flag = true;
            }
            // id as the first parameter; after opening the detail page this branch also steps the
            // WebView back, unlike the others.
            if (url.contains("?id=")) {
                LogUtils.log("百客优品", "===============" + url);
                String[] urlParts = url.split("\\?");
                String[] params = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    LogUtils.log("百客优品", "===============" + params[i]);
                    if (params[i].startsWith("id=")) {
                        String[] keyValue = params[i].split("id=");
                        itemId = keyValue[1];
                    }
                }
                if (itemId != null) {
                    LogUtils.log("这是测试ID", "===============" + itemId);
                    openDetailPage(itemId);
                    agentWeb.back();
                }
                flag = true;
            }

            if (url.contains("itemId=")) {
                LogUtils.log("百客优品", "===============" + url);
                String[] urlParts = url.split("\\?");
                String[] params = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].startsWith("itemId=")) {
                        String[] keyValue = params[i].split("itemId=");
                        itemId = keyValue[1];
                    }
                }
                if (itemId != null) {
                    LogUtils.log("这是测试ID", "===============" + itemId);
                    openDetailPage(itemId);
                }
                flag = true;
            }

            // Authorized: openTaobaoPage runs and flag false lets the WebView load the page too.
            // Not authorized: authorizeTaobao runs and the load is blocked.
            if (url.contains("https://login.m.taobao.com/login.htm")) {//淘宝登录
                if (LoginUtils.isTaobaoAuthorized(ZHJTActivity.this)) {
                    openTaobaoPage(url, 0);
                    flag = false;
                } else {
                    LoginUtils.authorizeTaobao(ZHJTActivity.this);
                    flag = true;
                }
            }

            // This check and the three after it follow the same authorized and unauthorized
            // pattern as the login check.
            if (url.contains("https://h5.m.taobao.com/mlapp/olist.html")) {//淘宝登录  我的订单
                if (LoginUtils.isTaobaoAuthorized(ZHJTActivity.this)) {
                    openTaobaoPage(url, 0);
                    LogUtils.log("这是测试淘宝购物车全部订单的点击  走了吗  授权了");
                    flag = false;
                } else {
                    LoginUtils.authorizeTaobao(ZHJTActivity.this);
                    flag = true;
                    LogUtils.log("这是测试淘宝购物车全部订单的点击  走了吗  没有授权");
                }
            }


            if (url.contains("https://h5.m.taobao.com/fav/index.htm")) {//淘宝登录  我的收藏
                if (LoginUtils.isTaobaoAuthorized(ZHJTActivity.this)) {
                    openTaobaoPage(url, 0);
                    flag = false;
                } else {
                    LoginUtils.authorizeTaobao(ZHJTActivity.this);
                    flag = true;
                }
            }


            if (url.contains("https://h5.m.taobao.com/mlapp/cart.html")) {//淘宝登录  购物车
                if (LoginUtils.isTaobaoAuthorized(ZHJTActivity.this)) {
                    openTaobaoPage(url, 0);
                    flag = false;
                } else {
                    LoginUtils.authorizeTaobao(ZHJTActivity.this);
                    flag = true;
                }
            }


            if (url.contains("https://h5.m.taobao.com/footprint/homev2.html")) {//淘宝登录  我的足迹
                if (LoginUtils.isTaobaoAuthorized(ZHJTActivity.this)) {
                    openTaobaoPage(url, 0);
                    flag = false;
                } else {
                    LoginUtils.authorizeTaobao(ZHJTActivity.this);
                    flag = true;
                }
            }
            // Logs whichever id the field now holds, which may come from an earlier call.
            LogUtils.log("这是最终的ID哦哦偶偶", "这是获取到的ID===============" + itemId);
            return flag;
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so AgentWeb gets the key first (for example back navigating
        // web history), and the activity's default handling runs only if agentWeb is null or
        // returns false.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            // Forwarded to the web view's lifecycle only when a web view was created.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // Clears AgentWeb's cached web data before the activity is destroyed; skipped when no
            // web view was created.
            agentWeb.clearWebCache();
        }
        super.onDestroy();
    }

}
