/*
 * Covers the app's web screens: ZHJTActivity with its title bar and its JavaScript bridge
 * registered as android, the trade page AliSdkWebViewProxyActivity, and H5ShopWebAcitivity. The
 * tests reach each WebView by searching the window's view tree and drive its client and the bridge
 * directly. They read the results from the Robolectric shadows of the WebView, the activity and
 * the latest dialog. WeChat sending is observed by swapping the activity's wxApi for a recording
 * proxy. One test makes a single request fail through an OkHttp interceptor, to see what a share
 * does without its texts.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.AnnualizedShowActivity;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.H5ShopWebAcitivity;
import com.milefen.activity.JinRiShangXinActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.ShareHaiBaoActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class WebPagesTest extends AppTest {

    /**
     * Prefix of the item detail address. Links that carry an item id, and the shop page, are
     * expected to open it with the bare id appended.
     */
    private static final String DETAIL = "https://h5.m.taobao.com/awp/core/detail.htm?id=";

    /**
     * Depth-first search that returns the first WebView in child order. It returns null when the
     * tree holds none, as on the offline error screen.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebView webView(Activity a) {
        return webView(a.getWindow().getDecorView());
    }

    /**
     * Reads a private field declared on the given class itself, not on its superclasses. Any
     * reflection failure becomes an AssertionError, so the test fails at this call, even inside a
     * waitFor condition.
     */
    private static Object field(Object target, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Replaces the activity's WeChat API by one that keeps each request it is asked to send. */
    private static List<SendMessageToWX.Req> weChatRequests(Activity a) throws Exception {
        // The proxy captures this list, so requests appear in it in the order the activity sends
        // them.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The field is looked up on BaseActivity, where it is declared, because getDeclaredField
        // does not see inherited fields.
        Field f = BaseActivity.class.getDeclaredField("wxApi");
        f.setAccessible(true);
        f.set(a, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            // Methods returning boolean answer true, so the activity carries on as if each call
            // succeeded; every other method returns null.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        return sent;
    }

    private ZHJTActivity zhjt(String page, String title) {
        // The page path is appended to BASE_URL, and the title goes in its own extra.
        return start(ZHJTActivity.class, new Intent(app, ZHJTActivity.class)
                .putExtra("zhjturl", AppConstants.BASE_URL + page).putExtra("title", title));
    }

    private static ZHJTActivity.JsInterface bridge(Activity a) {
        // Takes the object the WebView has registered under the name android and casts it to
        // ZHJTActivity.JsInterface.
        return (ZHJTActivity.JsInterface) shadowOf(webView(a)).getJavascriptInterface("android");
    }

    private static void assertViews(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void webContainerLoadsItsPageUnderItsTitleWithBackAndRefresh() {
        ZHJTActivity a = zhjt("/soukeAppService/h5/html/help.html", "帮助中心");
        WebView web = webView(a);
        assertEquals("帮助中心", ((TextView) a.findViewById(R.id.tzurl_text_title)).getText().toString());
        assertEquals(AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.webview_page_error).getVisibility());
        click(a.findViewById(R.id.tzurl_btimg_refresh));
        // Refresh is expected to reload the same WebView once, not to load a new address.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Back steps through the history while the WebView can go back, and finishes the activity
        // only when it cannot.
        shadowOf(web).setCanGoBack(true);
        click(a.findViewById(R.id.tzurl_btimg_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(web).setCanGoBack(false);
        click(a.findViewById(R.id.tzurl_btimg_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutNetworkTheErrorViewShowsAndBackLeaves() {
        // With no active network, the screen shows its error view and builds no WebView, so
        // refresh has nothing to reload and back finishes at once.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ZHJTActivity a = zhjt("/soukeAppService/h5/html/help.html", "帮助中心");
        assertEquals(View.VISIBLE, a.findViewById(R.id.webview_page_error).getVisibility());
        assertNull(webView(a));
        click(a.findViewById(R.id.tzurl_btimg_refresh));
        click(a.findViewById(R.id.tzurl_btimg_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeSharesTheInviteAndShareTextsToChatAndTimeline() throws Exception {
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        ZHJTActivity a = zhjt("/soukeProductInformation/h5/improve.html", "分享");
        List<SendMessageToWX.Req> sent = weChatRequests(a);
        // A share needs both the user and the share texts, which load asynchronously, so the test
        // waits until both private fields are set.
        waitFor(() -> field(a, ZHJTActivity.class, "user") != null && field(a, ZHJTActivity.class, "shareData") != null);
        String invite = AppConstants.BASE_URL + "/h5/invite/wx.html?user_id=4", h5 = AppConstants.BASE_URL + "/soukeProductInformation/h5/";
        // Each row holds the bridge argument, the expected link, the title and the description; 1
        // and family share the same invite.
        String[][] shares = {
                {"1", invite, "邀请你一起用购物返利", "网购领券再返利，消费也能存钱生息"},
                {"family", invite, "邀请你一起用购物返利", "网购领券再返利，消费也能存钱生息"},
                {"zhuanqian", h5 + "shouyi.html?userId=4", "我在购物返利赚到了收益", "消费存款每天都有利息，快来看看"},
                {"gou", h5 + "gouwu.html?userId=4", "购物省钱小工具", "淘宝天猫领券下单，还能拿返利"},
                {"youhui", h5 + "wanggou.html?userId=4", "优惠购物享省钱", "每天上新优惠券，网购更划算"}};
        for (String[] share : shares) {
            // Each share is opened twice, once per button. The chosen button closes the dialog and
            // sends one request, which is removed at once so the next check reads the next
            // request.
            for (int button : new int[]{R.id.weixin, R.id.pengyouquan}) {
                bridge(a).callAndroid(share[0]);
                ShadowLooper.idleMainLooper();
                Dialog dialog = ShadowDialog.getLatestDialog();
                click(dialog.findViewById(button));
                assertFalse(dialog.isShowing());
                SendMessageToWX.Req req = sent.remove(0);
                // The weixin button maps to WXSceneSession and the pengyouquan button to
                // WXSceneTimeline.
                assertEquals(button == R.id.weixin ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
                assertEquals(share[1], ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                assertEquals(share[2], req.message.title);
                assertEquals(share[3], req.message.description);
            }
        }
        bridge(a).callAndroid("gou");
        ShadowLooper.idleMainLooper();
        // Cancel closes the dialog without sending anything, so the list stays empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fenxiang_cancal));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void withoutItsShareTextsAShareSendsNothing() throws Exception {
        // Only requests to SHARE_COPY_URL fail with an IOException; all others go through, so the
        // user loads while the share texts never arrive.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().toString().equals(AppConstants.SHARE_COPY_URL)) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        ZHJTActivity a = zhjt("/soukeProductInformation/h5/improve.html", "分享");
        List<SendMessageToWX.Req> sent = weChatRequests(a);
        waitFor(() -> field(a, ZHJTActivity.class, "user") != null);
        // Without the texts, the dialog still opens and closes on either button, but no request
        // reaches the proxy.
        for (int button : new int[]{R.id.weixin, R.id.pengyouquan}) {
            bridge(a).callAndroid("zhuanqian");
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(button));
            assertFalse(dialog.isShowing());
        }
        assertTrue(sent.isEmpty());
    }

    @Test
    public void bridgeOpensPostersHuiXuanYieldSharingAndQq() {
        ZHJTActivity a = zhjt("/soukeProductInformation/h5/improve.html", "分享");
        ZHJTActivity.JsInterface js = bridge(a);
        // With no stored user, shai shows the login toast and opens LoginActivity; once the id is
        // stored, the same call opens AnnualizedShowActivity.
        js.callAndroid("shai");
        assertEquals("请先登录", lastToast());
        started(a, LoginActivity.class);
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        js.callAndroid("shai");
        started(a, AnnualizedShowActivity.class);
        js.callAndroid("superhuixuan");
        Intent huixuan = started(a, JinRiShangXinActivity.class);
        assertEquals("7", huixuan.getStringExtra("shangxinid"));
        assertEquals("超级惠选", huixuan.getStringExtra("fourimagetitle"));
        String[] posters = {"one", "two", "three", "four"};
        // one to four map to haibaostate 1 to 4, so index i expects i + 1; the default of 0 would
        // show a missing extra.
        for (int i = 0; i < posters.length; i++) {
            js.callAndroid(posters[i]);
            Intent poster = started(a, ShareHaiBaoActivity.class);
            assertEquals(i + 1, poster.getIntExtra("haibaostate", 0));
        }

        // Without the QQ package installed, startqq only shows a toast. Once the package is
        // present, a different first argument starts nothing, and startqq opens a view intent that
        // carries the given number as uin.
        js.startQQ("startqq", "800012345");
        assertEquals("您还没有安装QQ应用", lastToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager is what lets the app find it
        // installed.
        shadowOf(app.getPackageManager()).installPackage(qq);
        js.startQQ("other", "800012345");
        assertNull(shadowOf(a).getNextStartedActivity());
        js.startQQ("startqq", "800012345");
        assertViews(shadowOf(a).getNextStartedActivity(), "mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1");
    }

    @Test
    public void linksWithAnItemIdOpenThatItem() {
        ZHJTActivity a = zhjt("/soukeProductInformation/h5/improve.html", "分享");
        WebView web = webView(a);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each row holds a link and the id the detail page should get. The id is read from an
        // item_id, itemid, id or itemId parameter.
        String[][] links = {
                {"https://uland.taobao.com/coupon/edetail?e=x&item_id=560001", "560001"},
                {"https://m.example.com/goods?itemid=560002", "560002"},
                {"https://item.taobao.com/item.htm?spm=a1&id=560003", "560003"},
                {"https://detail.tmall.com/item.htm?id=570001", "570001"},
                {"https://uland.taobao.com/cp/coupon?itemId=560004&src=h5", "560004"}};
        for (String[] link : links) {
            // True means the WebView does not load the link itself; a view intent for the detail
            // page is started instead.
            assertTrue(client.shouldOverrideUrlLoading(web, link[0]));
            assertViews(shadowOf(a).getNextStartedActivity(), DETAIL + link[1]);
        }
        // A page from the app's own server is left to the WebView: the client returns false and
        // nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, AppConstants.BASE_URL + "/soukeAppService/h5/html/about.html"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void taobaoPagesOpenOnlyAfterAuthorization() {
        ZHJTActivity a = zhjt("/soukeAppService/h5/html/help.html", "帮助中心");
        WebView web = webView(a);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[] pages = {"https://login.m.taobao.com/login.htm?redirectURL=x", "https://h5.m.taobao.com/mlapp/olist.html",
                "https://h5.m.taobao.com/fav/index.htm", "https://h5.m.taobao.com/mlapp/cart.html", "https://h5.m.taobao.com/footprint/homev2.html"};
        // The auth flag is cleared before each page, so every page is first tried without
        // authorisation.
        for (String page : pages) {
            SpUtils.putString(app, AppConstants.TAOBAO_AUTH, "");
            // Without authorisation, the link is consumed, nothing is started and the flag becomes
            // true. Asked again, the client returns false and also starts a view intent for the
            // same link.
            assertTrue(client.shouldOverrideUrlLoading(web, page));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("true", SpUtils.getString(app, AppConstants.TAOBAO_AUTH, ""));
            assertFalse(client.shouldOverrideUrlLoading(web, page));
            assertViews(shadowOf(a).getNextStartedActivity(), page);
        }
    }

    private AliSdkWebViewProxyActivity tradePage(Intent extras) {
        // setClass keeps the caller's extras and only sets the component.
        return start(AliSdkWebViewProxyActivity.class, extras.setClass(app, AliSdkWebViewProxyActivity.class));
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.commom_title)).getText().toString();
    }

    @Test
    public void tradePageShowsAUrlTheCartOrTheOrders() {
        AliSdkWebViewProxyActivity item = tradePage(new Intent().putExtra("isurl", "https://s.click.taobao.com/t?e=560001&unid=4").putExtra("title", "商品详情"));
        assertEquals("商品详情", title(item));
        assertEquals("https://s.click.taobao.com/t?e=560001&unid=4", shadowOf(webView(item)).getLastLoadedUrl());

        // The cartflag gouwuche loads the cart page instead of an isurl address.
        AliSdkWebViewProxyActivity cart = tradePage(new Intent().putExtra("cartflag", "gouwuche").putExtra("title", "购物车"));
        assertEquals("购物车", title(cart));
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", shadowOf(webView(cart)).getLastLoadedUrl());

        // Page 1 loads the orders list on its waitPay tab; no title extra is given, so the screen
        // sets its own title.
        AliSdkWebViewProxyActivity orders = tradePage(new Intent().putExtra("page", 1));
        assertEquals("订单详情", title(orders));
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=waitPay", shadowOf(webView(orders)).getLastLoadedUrl());

        WebView web = webView(item);
        click(item.findViewById(R.id.zdyweb_btimg_refresh));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The share dialog closes on each of its three buttons. No WeChat API is replaced here, so
        // only the dismissal is checked.
        for (int button : new int[]{R.id.shop_share_weixin, R.id.shop_share_pengyouquan, R.id.fenxiang_cancal}) {
            click(item.findViewById(R.id.url_shop_share));
            Dialog share = ShadowDialog.getLatestDialog();
            click(share.findViewById(button));
            assertFalse(share.isShowing());
        }
        shadowOf(web).setCanGoBack(true);
        click(item.findViewById(R.id.zdyweb_btimg_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        click(item.findViewById(R.id.zdyweb_btimg_back));
        assertTrue(item.isFinishing());
    }

    @Test
    public void couponPopupShowsThePricesUntilThePageHasLoaded() {
        // An isyouhuiquan of 1 asks for the coupon popup, which shows each price after a currency
        // sign and a space.
        AliSdkWebViewProxyActivity a = tradePage(new Intent().putExtra("isurl", "https://s.click.taobao.com/t?e=560002&unid=4")
                .putExtra("isyouhuiquan", 1).putExtra("ismall", 0).putExtra("shoujia", "169.00").putExtra("xianlingquan", "30.00").putExtra("quanhou", "139.00"));
        // Idling first lets a popup posted to the main looper appear before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("￥ 169.00", ((TextView) popup.findViewById(R.id.popu_shoujia)).getText().toString());
        assertEquals("￥ 30.00", ((TextView) popup.findViewById(R.id.popu_xianlingquan)).getText().toString());
        assertEquals("￥ 139.00", ((TextView) popup.findViewById(R.id.popu_quanhoujia)).getText().toString());
        WebView web = webView(a);
        // Finishing the page through the client dismisses the popup.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(popup.isShowing());
    }

    @Test
    public void shopPageOpensTheItemById() {
        // Only the item id is passed; the screen builds the address from the DETAIL prefix plus
        // that id.
        H5ShopWebAcitivity a = start(H5ShopWebAcitivity.class, new Intent(app, H5ShopWebAcitivity.class).putExtra("isshopid", "560009"));
        assertEquals("商品详情", title(a));
        assertEquals(DETAIL + "560009", shadowOf(webView(a)).getLastLoadedUrl());
        click(a.findViewById(R.id.zdyweb_btimg_back));
        assertTrue(a.isFinishing());
    }
}
