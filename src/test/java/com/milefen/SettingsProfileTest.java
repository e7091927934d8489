/*
 * Checks the settings and profile screens end to end: saved switches, cache size and clearing,
 * logout, the fixed info pages, feedback, the authorization switch, name and Alipay binding, and
 * the avatar pick, crop and upload. Confirmation dialogs, typing, preference reads and event
 * capture come from AccountTest's static helpers. The profile cases register a fresh account first
 * and wait for its id to appear before they act, since the profile loads asynchronously.
 */
package com.milefen;

import static com.milefen.AccountTest.confirm;
import static com.milefen.AccountTest.eventsDuring;
import static com.milefen.AccountTest.pref;
import static com.milefen.AccountTest.toastAfter;
import static com.milefen.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.milefen.activity.BoundActivity;
import com.milefen.activity.MyZfbActivity;
import com.milefen.activity.SettingActivity;
import com.milefen.activity.UserInfoActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.fragment.MyFragment;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsProfileTest extends AppTest {

    @Test
    public void settingsKeepSwitchesShowAppInfoClearTheCacheAndLogOut() throws Exception {
        loggedInAs("4", "13800000001");
        // A 2048-byte file in the cache directory is shown as "2.00KB", so the size is counted in
        // 1024-byte units with two decimals.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("2.00KB", text(settings, R.id.setting_text_cache));
        assertEquals("版本号v1.0.0", text(settings, R.id.seeting_app_name));
        waitFor(() -> "©购物返利网络科技有限公司".equals(text(settings, R.id.seeting_app_from)));
        // Tapping the row toggles the push switch, and tapping the box toggles the other. A second
        // settings screen must read both back from storage, while the authorization box stays off.
        click(settings.findViewById(R.id.setting_btrl_xiaoxitui));
        click(settings.findViewById(R.id.Setting_checkbox_baoliao));
        SettingActivity again = start(SettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.Setting_checkbox_tuisong)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.Setting_checkbox_baoliao)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.Setting_checkbox_jieliu)).isChecked());

        // Clearing waits for the confirmation. Only after confirm does the size drop to zero
        // bytes.
        click(again.findViewById(R.id.setting_btrl_clear));
        confirm();
        assertEquals("清空缓存成功", lastToast());
        assertEquals("0.00B", text(again, R.id.setting_text_cache));

        click(again.findViewById(R.id.setting_bt_quit));
        // The confirmation must post exactly one event and log the user out. A newly started
        // settings screen then hides the quit button.
        List<String> events = eventsDuring(AccountTest::confirm);
        assertEquals("[tuichu]", events.toString());
        assertTrue(again.isFinishing());
        assertTrue(LoginUtils.isNotLoggedIn(app));
        assertEquals("", pref(AppConstants.LOGIN_STATE));
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.setting_bt_quit).getVisibility());
    }

    @Test
    public void settingsOpenThePagesTheFeedbackFormAndTaobaoAuthorization() {
        loggedInAs("4", "13800000001");
        SettingActivity settings = start(SettingActivity.class);
        // Each row is the view to tap, the URL that the web screen must get in its "zhjturl"
        // extra, and the title that screen must show.
        Object[][] pages = {{R.id.setting_btrl_wenti, AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html", "帮助中心"},
                {R.id.setting_btrl_hellpcenter, AppConstants.ABOUT_US_URL, "关于我们"},
                {R.id.seting_btrl_chakan, AppConstants.USER_AGREEMENT_URL, "用户服务协议"},
                {R.id.seting_btrl_pingjia, MyFragment.downloadUrl, "评价我们"}};
        for (Object[] page : pages) {
            click(settings.findViewById((Integer) page[0]));
            Activity web = next(settings);
            assertTrue(web instanceof ZHJTActivity);
            assertEquals(page[1], web.getIntent().getStringExtra("zhjturl"));
            assertEquals(page[2], text(web, R.id.tzurl_text_title));
        }

        click(settings.findViewById(R.id.setting_btrl_yijian));
        Activity feedback = next(settings);
        assertEquals("意见反馈", text(feedback, R.id.title_text));
        // An empty submit is refused with a toast and the form stays open. A filled one thanks the
        // user and finishes.
        assertEquals("请输入反馈内容", toastAfter(feedback.findViewById(R.id.form_submit)));
        type(feedback, R.id.form_field1, "希望多一些家居好物");
        assertEquals("感谢您的反馈", toastAfter(feedback.findViewById(R.id.form_submit)));
        assertTrue(feedback.isFinishing());

        CheckBox taobao = settings.findViewById(R.id.Setting_checkbox_jieliu);
        // The row turns authorization on. Unchecking the box asks first: the negative button keeps
        // it on, and confirming turns it off.
        click(settings.findViewById(R.id.setting_btrl_jiesheng));
        assertTrue(taobao.isChecked());
        assertTrue(LoginUtils.isTaobaoAuthorized(app));
        click(taobao);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(taobao.isChecked());
        assertTrue(LoginUtils.isTaobaoAuthorized(app));
        click(taobao);
        confirm();
        assertFalse(taobao.isChecked());
        assertFalse(LoginUtils.isTaobaoAuthorized(app));
    }

    @Test
    public void profileShowsTheUserAndChangesNameAndAlipay() {
        String phone = AccountTest.newPhone();
        String id = AccountTest.register(phone, "abc123");
        UserInfoActivity profile = start(UserInfoActivity.class);
        waitFor(() -> id.equals(text(profile, R.id.user_text_id)));
        // A new account's default name is a fixed prefix plus the phone digits from index 7 on.
        assertEquals("新用户" + phone.substring(7), text(profile, R.id.user_text_name));
        assertEquals(phone, text(profile, R.id.user_text_showsjh));
        assertEquals("未绑定", text(profile, R.id.user_text_zfbbd));

        click(profile.findViewById(R.id.user_rl_name));
        Activity name = next(profile);
        // The name form opens prefilled with the current name. Submitting finishes it, and the
        // profile shows the new name once the update answers.
        assertEquals("新用户" + phone.substring(7), text(name, R.id.form_field1));
        type(name, R.id.form_field1, "小米粒");
        click(name.findViewById(R.id.form_submit));
        waitFor(() -> "小米粒".equals(text(profile, R.id.user_text_name)));
        assertTrue(name.isFinishing());

        click(profile.findViewById(R.id.user_btrl_ckzfb));
        Activity zfb = next(profile);
        // While no Alipay account is bound, this row opens the binding form. After a successful
        // bind the same row opens the bound-account page instead.
        assertTrue(zfb instanceof BoundActivity);
        type(zfb, R.id.form_field1, "mili@example.com");
        type(zfb, R.id.form_field2, "米粒");
        click(zfb.findViewById(R.id.form_submit));
        waitFor(() -> "已绑定".equals(text(profile, R.id.user_text_zfbbd)));

        click(profile.findViewById(R.id.user_btrl_ckzfb));
        Activity bound = next(profile);
        assertTrue(bound instanceof MyZfbActivity);
        assertEquals("支付宝账号：mili@example.com\n真实姓名：米粒", text(bound, R.id.form_info));
    }

    @Test
    public void profileLeftBeforeItsAnswerComesStaysQuiet() {
        loggedInAs("4", "13800000001");
        // Leaving before the profile's request answers must leave the id field empty.
        UserInfoActivity profile = leftBeforeItsAnswers(UserInfoActivity.class, new Intent(app, UserInfoActivity.class), R.id.user_btimg_back);
        assertEquals("", text(profile, R.id.user_text_id));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        String id = AccountTest.register(AccountTest.newPhone(), "abc123");
        UserInfoActivity profile = start(UserInfoActivity.class);
        waitFor(() -> id.equals(text(profile, R.id.user_text_id)));
        ShadowActivity shadow = shadowOf(profile);
        click(profile.findViewById(R.id.user_btrl_icon));
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog starts a chooser for a result. Idling runs the click so the
        // chooser intent is recorded.
        shadowOf(choice.getListView()).performItemClick(1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file holds just a few bytes. The test only needs them to reach the crop step
            // unchanged.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Answering the chooser with the file's URI makes the screen start the crop activity with
        // an input path list.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.yanzhenjie.durban.DurbanActivity", crop.intent.getComponent().getClassName());
        String picked = crop.intent.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY").get(0);
        // The crop input may be a different file from the picked one, so the contents are compared
        // instead of the paths.
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), java.nio.file.Files.readAllBytes(new File(picked).toPath())));

        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", new ArrayList<>(Arrays.asList(picked))));
        // A crop result with an output path shows the progress view right away, before the upload
        // finishes.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_shishejie).getVisibility());
        List<String> events = eventsDuring(() -> {
            // Advancing the main looper by one second lets any delayed work before the upload run.
            // The success toast, the posted event and the hidden progress view all follow from the
            // upload's answer.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            waitFor(() -> "上传成功".equals(lastToast()));
        });
        assertEquals("[syshuaxin]", events.toString());
        assertEquals(View.GONE, profile.findViewById(R.id.user_shishejie).getVisibility());
    }
}
