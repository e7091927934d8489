/*
 * Drives the clipboard check that runs when a screen resumes. Each case copies a text, starts
 * MessageActivity and looks among the activity's fragments for the BaseNiceDialog that the app
 * adds. A recognised code clears the clipboard and shows one of two dialogs: an item dialog whose
 * row fires a view intent, or a dialog whose go button starts a chain that ends in a started
 * activity. Text without a code stays on the clipboard and shows nothing. The user id stored
 * beforehand comes back as the unid value in every expected link.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.MessageActivity;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;

public class ShareCodeTest extends AppTest {

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The user copies the text, then a screen of the app resumes. */
    private BaseActivity resumeWith(String text) {
        // The id has to be stored before the activity starts, because the expected links end in
        // unid=4, taken from this value.
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        clipboard().setPrimaryClip(ClipData.newPlainText("", text));
        return start(MessageActivity.class);
    }

    private static BaseNiceDialog dialog(BaseActivity activity) {
        // Scans every fragment and keeps the last BaseNiceDialog it meets. It returns null when
        // none is attached, which the tests use to check that a dialog was dismissed.
        BaseNiceDialog found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) found = (BaseNiceDialog) f;
        }
        return found;
    }

    private static BaseNiceDialog awaitDialog(final BaseActivity activity) {
        // Scanned a second time after the wait, because the lambda only reports whether a dialog
        // is present.
        waitFor(() -> dialog(activity) != null);
        return dialog(activity);
    }

    private static String shopName(BaseNiceDialog d) {
        return ((TextView) d.getView().findViewById(R.id.app_noshop_popu_shopname)).getText().toString();
    }

    /** Clicks 去看看 of the no-shop dialog and waits for the page the chain opens. */
    private static Intent go(final BaseActivity activity) {
        click(awaitDialog(activity).getView().findViewById(R.id.app_noshop_popu_go));
        // A one-slot array, because a lambda may only capture effectively final locals yet has to
        // hand back the intent it polls for. Each poll takes the next started activity from the
        // shadow.
        final Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return opened[0];
    }

    @Test
    public void knownCodeShowsShareDialogWhoseItemOpens() {
        BaseActivity screen = resumeWith("【无线蓝牙耳机】复制这条信息￥MLF8aX2dKq￥，打开【手机淘宝】即可查看");
        BaseNiceDialog d = awaitDialog(screen);
        assertEquals("无线蓝牙耳机迷你入耳式 券后价79.00元",
                ((TextView) d.getView().findViewById(R.id.share_shop_title)).getText().toString());
        // A recognised code is replaced on the clipboard by empty text.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(d.getView().findViewById(R.id.share_shop_ll));
        Intent item = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, item.getAction());
        assertEquals("https://s.click.taobao.com/t?e=560004&unid=4", item.getDataString());
        // Clicking the item row also dismisses the dialog, so no BaseNiceDialog is left among the
        // fragments.
        assertNull(dialog(screen));
    }

    @Test
    public void unknownCodeIsResolvedOutsideAndOpensTheTradePage() {
        BaseActivity screen = resumeWith("我剁手都要买的宝贝（便携折叠晴雨伞），快来和我一起瓜分红包#Rt7Yb2cVn8#");
        assertEquals("便携折叠晴雨伞", shopName(awaitDialog(screen)));
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        Intent page = go(screen);
        assertEquals(AliSdkWebViewProxyActivity.class.getName(), page.getComponent().getClassName());
        // The trade page gets its address in the isurl extra, unlike the known-code case, which
        // sends it as the data of an ACTION_VIEW intent.
        assertEquals("https://s.click.taobao.com/t?e=580002&unid=4", page.getStringExtra("isurl"));
        assertEquals("商品详情", page.getStringExtra("title"));
    }

    @Test
    public void codeIsTakenBetweenDelimitersAndShopNameFromTheBrackets() {
        assertEquals("蓝牙耳机", shopName(awaitDialog(resumeWith("(蓝牙耳机) ￥Zz0Zz0Zz0Z￥"))));
        assertEquals("晴雨伞", shopName(awaitDialog(resumeWith("【晴雨伞】#Zz0Zz0Zz0Z#"))));
        // Empty parentheses after the code give an empty shop name, and the dialog still appears.
        assertEquals("", shopName(awaitDialog(resumeWith("￥Zz0Zz0Zz0Z￥ 新品()"))));
        // Brackets alone, with no ￥ or # delimiters around a code, leave tklCode null, show no
        // dialog and keep the copied text on the clipboard.
        BaseActivity plain = resumeWith("今天天气不错(没有口令)");
        assertNull(plain.tklCode);
        assertNull(dialog(plain));
        assertEquals("今天天气不错(没有口令)", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownCodeChainFollowsTheResolvedLink() {
        // a.m.taobao.com/i580001.htm: the id between "i" and ".h"
        Intent page = go(resumeWith("￥Xk3Pq9aLm2￥"));
        assertEquals("https://s.click.taobao.com/t?e=580001&unid=4", page.getStringExtra("isurl"));
        // no campaign: toast and the item's detail page
        Intent detail = go(resumeWith("￥Qw5Er8tYu1￥"));
        assertEquals("此商品购买后不支持存入", lastToast());
        assertEquals("https://h5.m.taobao.com/awp/core/detail.htm?id=580003", detail.getDataString());
    }
}
