/*
 * Drives the poster, search and message screens through Robolectric and checks what each one shows
 * and which screen it starts next. The poster cases log in as user "4" first and pass a
 * "haibaostate" extra. That extra chooses which poster layout is visible and whether the screen
 * fetches data or binds its extras directly. share opens the poster's share sheet and taps one of
 * its buttons, and installWeChat fakes a client that the WeChat SDK will send to. The search and
 * message cases find their pager pages and tabs by the fragment's exact class. Some cases recreate
 * the activity to check that the restored fragments are reused and not added a second time.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.MessageActivity;
import com.milefen.activity.SearchShopXiangQingAcitivity;
import com.milefen.activity.ShareHaiBaoActivity;
import com.milefen.activity.ZhanNeiSearchActivity;
import com.milefen.fragment.QuanWangSearchFragment;
import com.milefen.fragment.SearchQuanChildFragment;
import com.milefen.fragment.TongZhiFragment;
import com.milefen.fragment.YouHuiFragment;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class PosterSearchTest extends AppTest {

    /**
     * The query placeholder is filled with String.format, and the app's PID is already appended,
     * so the expected URLs below differ only in their query part.
     */
    private static final String SEARCH = "https://ai.m.taobao.com/search.html?q=%s&pid=" + AppConstants.TAOKE_PID;

    private void login() {
        // The poster and search screens read this id; it reappears as "user_id=4" in the invite
        // link that the poster's code carries.
        SpUtils.putString(app, AppConstants.USER_ID, "4");
    }

    /**
     * Logs in before the start so the screen already sees user id 4 when it builds its request and
     * its invite code.
     */
    private ShareHaiBaoActivity poster(int state) {
        login();
        return start(ShareHaiBaoActivity.class, new Intent(app, ShareHaiBaoActivity.class).putExtra("haibaostate", state));
    }

    private static boolean shown(BaseActivity a, int id) {
        // Checks only the view's own visibility flag, not its parents'. An id that is missing from
        // the layout throws a NullPointerException instead of returning false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the poster's share sheet and taps one of its buttons. */
    private static void share(BaseActivity a, int button) {
        // The dialog is looked up among the activity's fragments after the click. If several
        // BaseNiceDialog fragments are present, the last one in the list wins; if none is present,
        // sheet stays null and the next line fails.
        click(a.findViewById(R.id.share_haibao_tv));
        BaseNiceDialog sheet = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof BaseNiceDialog) sheet = (BaseNiceDialog) f;
        click(sheet.getView().findViewById(button));
    }

    /** A WeChat whose signature the WeChat SDK accepts, so its requests go out. */
    private void installWeChat() throws Exception {
        // The private static field is read by reflection, hence get(null). A package installed
        // with exactly this signature is one the SDK's signature check accepts, so share requests
        // go out as started activities instead of being dropped.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // Installs the fake package into Robolectric's package manager so the SDK can find it.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    @Test
    public void posterShowsTheUserAndTheInviteCode() throws Exception {
        ShareHaiBaoActivity a = poster(2);
        // The user data arrive after the screen starts, so the test waits for the name before
        // checking the other texts.
        waitFor(() -> text(a, R.id.haibao_user_name).equals("小分同学"));
        assertEquals("我已经剁手了12次", text(a, R.id.haibao_user_duoshou));
        assertEquals("我已经累计了1520.00元存款了", text(a, R.id.haibao_user_cunkuan));
        assertEquals("我今天领了58.32元的收益呦", text(a, R.id.haibao_user_shouyi));
        assertEquals("带您玩转购物返利", text(a, R.id.haibao_from));
        assertTrue(shown(a, R.id.haibao2_auto_rl));
        // Only the state-2 block may be visible; the state-1 and goods layouts must stay hidden.
        assertFalse(shown(a, R.id.haibao1_auto_rl) || shown(a, R.id.shop_haibao_rl));
        // The expected value is the invite URL built from BASE_URL with user id 4, which the code
        // image must carry.
        assertEquals(AppConstants.BASE_URL + "/h5/invite/wx.html?user_id=4", PosterOrderTest.decode(a.findViewById(R.id.haibao_user_erweima)));
    }

    @Test
    public void posterLeftBeforeItsAnswerComesStaysQuiet() {
        login();
        // The back button is the view id passed, and the activity is left before its request
        // answers. The late answer must not fill in the name, so it stays empty.
        ShareHaiBaoActivity poster = leftBeforeItsAnswers(ShareHaiBaoActivity.class,
                new Intent(app, ShareHaiBaoActivity.class).putExtra("haibaostate", 2), R.id.share_haibao_back);
        assertEquals("", text(poster, R.id.haibao_user_name));
    }

    @Test
    public void posterIsSharedToChatAndTimeline() throws Exception {
        installWeChat();
        ShareHaiBaoActivity a = poster(1);
        // Waiting for the money text makes sure the poster has been bound before it is drawn into
        // the saved image.
        waitFor(() -> text(a, R.id.share_haibao1_money).equals("58.32"));
        // the media store the poster is saved to (its first insert)
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(saved, image);
        share(a, R.id.weixin);
        // The chat share goes through a system chooser. The real send intent is wrapped in its
        // EXTRA_INTENT and points at the saved image URI.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty stream proves the bitmap was really written before the chooser opened.
        assertTrue(image.size() > 0);
        share(a, R.id.pengyouquan);
        // The SDK starts its request from the application context, not from the activity, so it is
        // read from the application's shadow.
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        assertEquals(1, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(req.getStringExtra("_wxapi_basereq_transaction").startsWith("img"));
    }

    @Test
    public void eachPosterStateShowsItsOwnData() throws Exception {
        // Each state has its own layout and view ids. Checking that the state-2 block is hidden
        // shows that only the chosen layout appears.
        ShareHaiBaoActivity three = poster(3);
        waitFor(() -> text(three, R.id.share_haibao_user_name).equals("小分同学"));
        assertEquals("12", text(three, R.id.share_haibao_user_dan));
        assertEquals("58.32", text(three, R.id.share_haibao_user_money));
        assertEquals("每天都在购物返利赚", text(three, R.id.haibao3_from3));
        assertTrue(shown(three, R.id.haibao3_auto_rl) && !shown(three, R.id.haibao2_auto_rl));
        ShareHaiBaoActivity four = poster(4);
        waitFor(() -> text(four, R.id.haibao4_user_money).equals("1520.00"));
        assertEquals("58.32", text(four, R.id.haibao4_user_lixi));
        assertEquals("我通过购物返利在淘宝天猫购物了", text(four, R.id.haibao4_from));
        // a goods poster binds its extras, with no request
        String link = "https://s.click.taobao.com/t?e=560004&unid=4";
        ShareHaiBaoActivity goods = start(ShareHaiBaoActivity.class, new Intent(app, ShareHaiBaoActivity.class).putExtra("haibaostate", 5)
                .putExtra("shopName", "无线蓝牙耳机迷你入耳式").putExtra("shopYuanJia", "99.00").putExtra("shopJian", "20")
                .putExtra("shopQuanHou", "79.00").putExtra("shopUrl", AppConstants.BASE_URL + "/img/g560004.png")
                .putExtra("erUrl", link).putExtra("shopState", 0));
        assertTrue(shown(goods, R.id.shop_haibao_rl) && !shown(goods, R.id.haibao1_auto_rl));
        // The screen adds two leading spaces to the goods name.
        assertEquals("  无线蓝牙耳机迷你入耳式", text(goods, R.id.shop_haibao_name));
        TextView price = goods.findViewById(R.id.shop_haibao_price);
        assertEquals("99.00", price.getText().toString());
        // The original price is struck through through a paint flag, not through text spans, so
        // the flag bit is tested directly.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("20", text(goods, R.id.shop_haibao_jian));
        assertEquals("79.00", text(goods, R.id.shop_haibao_quanhou));
        // The code image must carry the erUrl extra unchanged.
        assertEquals(link, PosterOrderTest.decode(goods.findViewById(R.id.shop_haibao_erurl)));
    }

    @Test
    public void searchListsCouponGoodsAndOpensTheWholeWebSearch() {
        login();
        // The controller is kept so the same activity can be recreated later. checkState 1 is the
        // start value used here.
        ActivityController<ZhanNeiSearchActivity> search = Robolectric.buildActivity(ZhanNeiSearchActivity.class,
                new Intent(app, ZhanNeiSearchActivity.class).putExtra("checkState", 1)).setup();
        ZhanNeiSearchActivity a = search.get();
        ((EditText) a.findViewById(R.id.zhannei_search_edittext)).setText("杯");
        click(a.findViewById(R.id.zhannei_search_tv));
        // Results land in the coupon-goods page of the pager, so its view is searched and not the
        // activity's.
        View list = fragment(a, SearchQuanChildFragment.class).getView();
        waitFor(() -> texts(list).toString().contains("马克杯"));
        String shown = texts(list).toString();
        // The result list must hold matching items and leave out an item from another search.
        assertTrue(shown.contains("保温杯") && shown.contains("杯垫") && !shown.contains("耳机"));
        ((ViewPager) a.findViewById(R.id.zhannei_list_pager)).setCurrentItem(1);
        // Nothing is typed into this page's own field. The query in the expected URL therefore has
        // to come from the keyword typed into the activity's field above.
        click(fragment(a, QuanWangSearchFragment.class).getView().findViewById(R.id.keyword_search));
        Intent page = started(a, AliSdkWebViewProxyActivity.class);
        assertEquals(String.format(SEARCH, "%E6%9D%AF"), page.getStringExtra("isurl"));
        assertEquals("搜索", page.getStringExtra("title"));

        // After recreate, fragment() returns the restored page. A second search must fill that
        // page, not a new detached one.
        ZhanNeiSearchActivity turned = search.recreate().get(); // a rotation: the pager keeps its restored pages
        ((EditText) turned.findViewById(R.id.zhannei_search_edittext)).setText("耳机");
        click(turned.findViewById(R.id.zhannei_search_tv));
        waitFor(() -> texts(fragment(turned, SearchQuanChildFragment.class).getView()).toString().contains("蓝牙耳机"));
    }

    @Test
    public void searchNeedsAKeywordAndALogin() {
        // No login happens here, and the keyword is only spaces, which the screen treats as empty.
        ZhanNeiSearchActivity a = start(ZhanNeiSearchActivity.class);
        ((EditText) a.findViewById(R.id.zhannei_search_edittext)).setText("  ");
        click(a.findViewById(R.id.zhannei_search_tv));
        assertEquals("请输入商品名称", lastToast());
        View web = fragment(a, QuanWangSearchFragment.class).getView();
        click(web.findViewById(R.id.keyword_search));
        assertEquals("请输入商品名称", lastToast());
        // Both empty-keyword taps only toast; no screen may have been started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        ((EditText) web.findViewById(R.id.keyword_edit)).setText("雨伞");
        click(web.findViewById(R.id.keyword_search));
        // Once the page has a keyword, the missing login becomes the next gate and sends the user
        // to LoginActivity.
        started(a, LoginActivity.class);
    }

    @Test
    public void shopSearchOpensTaobaoSearchAndItsBackArrowLeaves() {
        login();
        SearchShopXiangQingAcitivity a = start(SearchShopXiangQingAcitivity.class);
        View tab = a.findViewById(R.id.fanli_content);
        ((EditText) tab.findViewById(R.id.keyword_edit)).setText("雨伞");
        click(tab.findViewById(R.id.keyword_search));
        // getNextStartedActivity removes the intent it returns, so only the search page's intent
        // is checked here.
        assertEquals(String.format(SEARCH, "%E9%9B%A8%E4%BC%9E"), shadowOf(a).getNextStartedActivity().getStringExtra("isurl"));
        click(a.findViewById(R.id.searchfanli_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void messageTabsSwitchTheirFragments() {
        // The controller is kept for the recreate step below.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = messages.get();
        Fragment notices = fragment(a, TongZhiFragment.class);
        // texts returns every text in the body as a list, so a single entry means only one page is
        // showing.
        assertEquals("[暂无通知]", texts(a.findViewById(R.id.center_body)).toString());
        click(a.findViewById(R.id.message_radio2));
        Fragment offers = fragment(a, YouHuiFragment.class);
        // Switching tabs hides and shows the same two fragment instances instead of replacing
        // them.
        assertTrue(notices.isHidden() && !offers.isHidden());
        assertEquals("[暂无优惠消息]", texts(a.findViewById(R.id.center_body)).toString());
        click(a.findViewById(R.id.message_radio1));
        assertTrue(offers.isHidden() && !notices.isHidden());
        assertEquals("[暂无通知]", texts(a.findViewById(R.id.center_body)).toString());

        // After recreate, each body check must still find exactly one entry, which proves the
        // restored pages are not stacked with fresh copies.
        MessageActivity turned = messages.recreate().get(); // a rotation: each page is there once
        assertEquals("[暂无通知]", texts(turned.findViewById(R.id.center_body)).toString());
        click(turned.findViewById(R.id.message_radio2));
        assertEquals("[暂无优惠消息]", texts(turned.findViewById(R.id.center_body)).toString());
    }

    /** The host's fragment of exactly this class (null if it isn't added). */
    private static Fragment fragment(BaseActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return f;
        return null;
    }
}
