/*
 * Drives login, registration, password reset, password change and phone change end to end under
 * Robolectric, against the backend that the base class starts in this JVM. Each test checks
 * toasts, stored preferences and EventBus messages. Screens are opened with start, the one a
 * screen launched is followed with next, fields are filled with type and buttons tapped with
 * click. waitFor keeps running the main looper until the backend's answers have been handled.
 * smsCode captures standard output to read the code the backend prints, and register chains it
 * with submitLogin so that a test can begin from a freshly created account.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.milefen.activity.AnQuanActivity;
import com.milefen.activity.GaiMiActivity;
import com.milefen.activity.GaiPhone1Activity;
import com.milefen.activity.GaiPhone2Activity;
import com.milefen.activity.LoginActivity;
import com.milefen.bean.EventBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountTest extends AppTest {

    /**
     * Logging in from the my tab: wdno_ll shows while logged out; after the submit the screen
     * finishes, exactly one denglu event is posted, id 4, the phone, the login state and a
     * non-empty token are stored, and the main screen switches to its logged-in panel with the
     * home button checked.
     */
    @Test
    public void loginStoresTheUserAndSwitchesTheMyTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_my));
        assertEquals(View.VISIBLE, main.findViewById(R.id.wdno_ll).getVisibility());
        click(main.findViewById(R.id.wdno_bt_login));
        LoginActivity login = (LoginActivity) next(main);
        // eventsDuring listens only while submitLogin runs, so the list holds just the events
        // caused by this login.
        List<String> events = eventsDuring(() -> submitLogin(login, "13800000001", "123456"));
        assertTrue(login.isFinishing());
        assertEquals("登录成功", lastToast());
        assertEquals("[denglu]", events.toString());
        assertEquals("4", pref(AppConstants.USER_ID));
        assertEquals("13800000001", pref(AppConstants.USER_PHONE));
        assertEquals("true", pref(AppConstants.LOGIN_STATE));
        assertFalse(pref(AppConstants.TOKEN).isEmpty());
        assertFalse(LoginUtils.isNotLoggedIn(app));
        assertEquals(View.GONE, main.findViewById(R.id.wdno_ll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wd_smart_refresh).getVisibility());
        assertTrue(((RadioButton) main.findViewById(R.id.home_home)).isChecked());
        // The name arrives with a later answer, so it is polled for rather than asserted at once.
        waitFor(() -> "小分同学".equals(text(main, R.id.wd_text_name)));
    }

    /**
     * A random phone the backend has not seen becomes a new account, and a later login with the
     * same password returns the same id.
     */
    @Test
    public void anUnknownPhoneIsRegistered() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        assertEquals("注册成功", lastToast());
        assertEquals("zhuce", pref(AppConstants.KEY_REGISTER_STATE));
        assertEquals(phone, pref(AppConstants.USER_PHONE));
        // Clearing the stored id means the final assertion can pass only if the login itself
        // writes the id back.
        SpUtils.putString(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, "");
        submitLogin(start(LoginActivity.class), phone, "abc123");
        assertEquals("登录成功", lastToast());
        assertEquals(id, pref(AppConstants.USER_ID));
    }

    /**
     * Each press of submit reports the first failing check in turn, and none of them finishes the
     * screen or logs anyone in.
     */
    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        View submit = login.findViewById(R.id.form_submit);
        assertEquals("请输入手机号", toastAfter(submit));
        type(login, R.id.form_field1, "13800000001");
        assertEquals("请输入密码", toastAfter(submit));
        type(login, R.id.form_field3, "123457");
        assertEquals("手机号或密码错误", toastAfter(submit));
        // From here the phone is unknown to the backend, which brings the password-length check
        // and then the code check into play.
        type(login, R.id.form_field1, newPhone());
        type(login, R.id.form_field3, "12345");
        assertEquals("密码长度为6-16位", toastAfter(submit));
        type(login, R.id.form_field3, "abc123");
        assertEquals("验证码错误", toastAfter(submit));
        assertFalse(login.isFinishing());
        assertTrue(LoginUtils.isNotLoggedIn(app));
    }

    /**
     * The login screen's link opens GaiMiActivity in its forgotten-password form; saving with the
     * code sent to the phone posts one tuichu event and clears the id, token and phone, after
     * which only the new password logs in to the same id.
     */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsOut() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.form_link));
        GaiMiActivity reset = (GaiMiActivity) next(login);
        assertEquals("忘记登录密码", text(reset, R.id.gaimi_text_title));
        type(reset, R.id.wjpwd_ed_num, phone);
        type(reset, R.id.gaimi_ed_yzm, smsCode(phone, reset.findViewById(R.id.gaimi_bt_hqyzm)));
        type(reset, R.id.gaimi_ed_pwd, "newpw789");
        type(reset, R.id.gaimi_ed_pwdto, "newpw789");
        // The save is answered asynchronously, so both the click and the wait run inside
        // eventsDuring to catch the event posted on success.
        List<String> events = eventsDuring(() -> {
            click(reset.findViewById(R.id.gaimi_bt_save));
            waitFor(reset::isFinishing);
        });
        assertEquals("[tuichu]", events.toString());
        assertEquals("密码设置成功,请重新登录", lastToast());
        for (String key : new String[]{AppConstants.USER_ID, AppConstants.TOKEN, AppConstants.USER_PHONE}) assertEquals("", pref(key));
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.form_field1, phone);
        type(again, R.id.form_field3, "abc123");
        assertEquals("手机号或密码错误", toastAfter(again.findViewById(R.id.form_submit)));
        submitLogin(again, phone, "newpw789");
        assertEquals(id, pref(AppConstants.USER_ID));
    }

    /**
     * Opened from AnQuanActivity with the phone field hidden, the checks are triggered one by one
     * in the order save reports them; then the code button's 60-second countdown and its
     * re-enabling are checked, and a wrong code leaves the user logged in.
     */
    @Test
    public void passwordChangeChecksItsInputInOrderCountsDownAndRefusesAWrongCode() {
        AnQuanActivity anQuan = start(AnQuanActivity.class);
        click(anQuan.findViewById(R.id.form_submit));
        GaiMiActivity change = (GaiMiActivity) next(anQuan);
        assertEquals("修改登录密码", text(change, R.id.gaimi_text_title));
        assertEquals(View.GONE, change.findViewById(R.id.wjpwd_ed_num).getVisibility());
        Button codeButton = change.findViewById(R.id.gaimi_bt_hqyzm);
        View save = change.findViewById(R.id.gaimi_bt_save);
        // Before any login is stored there is no phone to send a code to, so both buttons reject
        // the request.
        assertEquals("请输入正确的手机号", toastAfter(codeButton));
        assertEquals("请输入手机号", toastAfter(save));
        // Storing a login supplies the phone, which moves save on to its next check.
        loggedInAs("6", "13800000003");
        assertEquals("请输入正确验证码", toastAfter(save));
        type(change, R.id.gaimi_ed_yzm, "123456");
        assertEquals("请输入密码", toastAfter(save));
        type(change, R.id.gaimi_ed_pwd, "12345");
        type(change, R.id.gaimi_ed_pwdto, "12345");
        assertEquals("密码不能小于6位", toastAfter(save));
        type(change, R.id.gaimi_ed_pwd, "12345678901234567");
        type(change, R.id.gaimi_ed_pwdto, "12345678901234567");
        assertEquals("密码不能大于16位", toastAfter(save));
        // A length error also turns the gaimi_text_zhuyi hint red.
        assertEquals(change.getResources().getColor(R.color.red), ((TextView) change.findViewById(R.id.gaimi_text_zhuyi)).getCurrentTextColor());
        // Both values pass the length checks but differ in their last letter, so only the equality
        // check can fail.
        type(change, R.id.gaimi_ed_pwdto, "abcdef");
        type(change, R.id.gaimi_ed_pwd, "abcdeg");
        assertEquals("两次密码不一致，请重新输入", toastAfter(save));

        String code = smsCode("13800000003", codeButton);
        assertFalse(codeButton.isEnabled());
        assertEquals("获取验证码(60)", codeButton.getText().toString());
        // Advancing the looper's clock by 60 seconds runs the whole countdown without real
        // waiting.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(codeButton.isEnabled());
        assertEquals("重新获取验证码", codeButton.getText().toString());

        // Whichever fixed code differs from the one sent is typed, so the code is certainly wrong;
        // the password field is then made to match abcdef.
        type(change, R.id.gaimi_ed_yzm, code.equals("000000") ? "111111" : "000000");
        type(change, R.id.gaimi_ed_pwd, "abcdef");
        assertEquals("验证码错误", toastAfter(save));
        assertFalse(change.isFinishing());
        assertEquals("6", pref(AppConstants.USER_ID));
    }

    /**
     * Step one accepts a dialog, shows the bound phone masked, and enables next only after a valid
     * code. Step two takes a new phone with its own code, closes both steps and logs out, after
     * which the account logs in under the new phone with its old password.
     */
    @Test
    public void phoneChangeGoesThroughBothCodesAndLogsOut() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        AnQuanActivity anQuan = start(AnQuanActivity.class);
        click(anQuan.findViewById(R.id.form_link));
        GaiPhone1Activity step1 = (GaiPhone1Activity) next(anQuan);
        // GaiPhone1Activity shows a dialog as it opens; confirm presses its positive button before
        // the masked phone is read.
        confirm();
        // The mask keeps the first three and the last four digits: for 13912345678 the expected
        // text ends in 139****5678.
        assertEquals("手机号：" + phone.substring(0, 3) + "****" + phone.substring(7), text(step1, R.id.gaiphone1_text_bdphone));
        View nextButton = step1.findViewById(R.id.gaiphone1_bt_next);
        assertFalse(nextButton.isEnabled());
        type(step1, R.id.gaiphone1_ed_yzm, smsCode(phone, step1.findViewById(R.id.gaiphone1_bt_hqyzm)));
        // Next becomes enabled only some time after the code is typed, so the test polls for it.
        waitFor(nextButton::isEnabled);
        click(nextButton);
        // The second step is started only after the answer arrives, so the test waits for a
        // started intent before reading the toast.
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        assertEquals("验证成功", lastToast());
        GaiPhone2Activity step2 = (GaiPhone2Activity) next(step1);
        String newPhone = newPhone();
        type(step2, R.id.form_field1, newPhone);
        type(step2, R.id.form_field2, smsCode(newPhone, step2.findViewById(R.id.form_code_button)));
        click(step2.findViewById(R.id.form_submit));
        waitFor(step2::isFinishing);
        // Finishing the second step also closes the first.
        assertTrue(step1.isFinishing());
        assertEquals("手机号修改成功,请重新登录", lastToast());
        assertEquals("", pref(AppConstants.USER_ID));
        submitLogin(start(LoginActivity.class), newPhone, "abc123");
        assertEquals(id, pref(AppConstants.USER_ID));
    }

    // ---- helpers (also used by the other account, settings and my-tab tests)

    static String pref(String key) {
        // Reads preferences with an empty default, so a key that was never written and a cleared
        // key both compare equal to the empty string.
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static String newPhone() {
        // Math.random() * 1e8 lies in [0, 1e8), so %08d always gives eight digits: 0.00123 becomes
        // 00123000, making the phone 13900123000, 11 digits in all.
        return String.format(Locale.US, "139%08d", (long) (Math.random() * 1e8));
    }

    /** Registers the phone with its SMS code through the login screen (left logged in); returns the new user id. */
    static String register(String phone, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.form_field1, phone);
        // The code has to be typed here, because submitLogin fills only the phone and password
        // fields.
        type(login, R.id.form_field2, smsCode(phone, login.findViewById(R.id.form_code_button)));
        submitLogin(login, phone, pwd);
        return pref(AppConstants.USER_ID);
    }

    static void submitLogin(LoginActivity login, String phone, String pwd) {
        type(login, R.id.form_field1, phone);
        type(login, R.id.form_field3, pwd);
        click(login.findViewById(R.id.form_submit));
        // Returns only once the screen finishes; if the screen rejects the input, waitFor fails
        // after its 10-second limit.
        waitFor(login::isFinishing);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks and returns the first toast shown after it (waiting for the backend if needed). */
    static String toastAfter(View view) {
        // Clearing earlier toasts keeps lastToast null until this click shows one, so an old toast
        // cannot satisfy the wait.
        ShadowToast.reset();
        click(view);
        waitFor(() -> lastToast() != null);
        return lastToast();
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be either a platform or a support AlertDialog, and each has its
        // own getButton.
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        click(b);
    }

    /** Clicks the code button and reads the code the backend "sends" to the phone from its log. */
    static String smsCode(String phone, View button) {
        // Standard output is split in two: every byte still reaches the real stream and is also
        // kept in log for the pattern search.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            click(button);
            // Any non-digits after the phone are skipped and the first six digits in a row are
            // captured: a line "SMS to 13900000000: code 482913" yields 482913.
            Pattern p = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})");
            // The send is asynchronous, so the looper keeps running until the line appears; the
            // matchers used inside the lambda are thrown away, so a fresh one extracts the group.
            waitFor(() -> p.matcher(log.toString()).find());
            Matcher m = p.matcher(log.toString());
            m.find();
            return m.group(1);
        } finally {
            // Restoring the stream in finally stops later output from going into this capture,
            // even when the wait fails.
            System.setOut(out);
        }
    }

    /** The EventBean messages posted while the action runs. */
    static List<String> eventsDuring(Runnable action) {
        Events events = new Events();
        // Unregistering in finally limits collection to the action, even when it throws.
        EventBus.getDefault().register(events);
        try {
            action.run();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        return events.got;
    }

    /**
     * Collects, in arrival order, the message of each EventBean posted on the default bus while it
     * is registered.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(EventBean e) {
            got.add(e.getMsg());
        }
    }
}
