/*
 * Checks MainActivity's bottom tabs and its lifecycle: which tab fragment is shown in
 * R.id.center_body after taps and EventBus events, the login gate on the wallet tab, the double
 * back press to exit, network answers arriving after destroy, and the hotfix restart on resume.
 * shown is the common check. It walks the support fragment manager and fails if more than one tab
 * fragment in center_body is visible.
 */
package com.milefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.milefen.activity.LoginActivity;
import com.milefen.fragment.MyFragment;
import com.milefen.fragment.NewHomeFragment;
import com.milefen.fragment.WalletFragment;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.yanzhenjie.permission.PermissionActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import okhttp3.OkHttpClient;

public class MainTabsTest extends AppTest {

    private void grantPermissions() {
        // Grants the four permissions that tabsShowHomeWalletAndMy sees requested when none are
        // granted.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The one tab fragment that is added and not hidden. */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.center_body) {
                // A second visible fragment fails the test here, so a null result means no tab
                // fragment is visible.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsShowHomeWalletAndMy() {
        SpUtils.putString(app, AppConstants.USER_ID, "4");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // This test grants no permissions, so startup requests all four through
        // PermissionActivity.
        Intent permissions = started(main, PermissionActivity.class);
        assertEquals(4, permissions.getStringArrayExtra("KEY_INPUT_PERMISSIONS").length);
        assertEquals(NewHomeFragment.class, shown(main));
        RadioButton wallet = main.findViewById(R.id.home_wallet);
        click(wallet);
        assertEquals(WalletFragment.class, shown(main));
        assertTrue(wallet.isChecked());
        click(main.findViewById(R.id.home_my));
        assertEquals(MyFragment.class, shown(main));
        click(main.findViewById(R.id.home_home));
        assertEquals(NewHomeFragment.class, shown(main));

        // Each posted string switches the tab, checked after the main looper goes idle.
        // "myfragment" selects MyFragment and every other string here selects WalletFragment.
        String[] events = {"superback", "find", "superquan", "myfragment", "2", "6", "1"};
        Class<?>[] tabs = {WalletFragment.class, WalletFragment.class, WalletFragment.class, MyFragment.class,
                WalletFragment.class, WalletFragment.class, WalletFragment.class};
        for (int i = 0; i < events.length; i++) {
            EventBus.getDefault().post(events[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(events[i], tabs[i], shown(main));
        }
        controller.pause().stop().destroy();
        // Destroying the activity must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void answersAfterTheAppIsClosedAreDropped() {
        // A plain client kept in a local variable so its dispatcher can be polled after the
        // activity is gone.
        OkHttpClient client = new OkHttpClient();
        OkHttpUtils.initClient(client);
        loggedInAs("4", "13800000001");
        grantPermissions();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Showing tabs 1 and 2 starts their requests before destroy. The test passes once every
        // call has finished without failing against the destroyed screen.
        controller.get().showFragment(1);
        controller.get().showFragment(2);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0); // the answers come after the screen is gone
    }

    @Test
    public void walletTabOpensLoginWhenLoggedOut() {
        grantPermissions();
        MainActivity main = start(MainActivity.class);
        RadioButton wallet = main.findViewById(R.id.home_wallet);
        // When logged out, a tap on wallet shows the login toast, starts LoginActivity and leaves
        // the home tab checked and shown.
        click(wallet);
        assertEquals("请先登录", lastToast());
        started(main, LoginActivity.class);
        assertFalse(wallet.isChecked());
        assertEquals(NewHomeFragment.class, shown(main));
    }

    @Test
    public void backOnceWarnsTwiceExits() {
        grantPermissions();
        MainActivity main = start(MainActivity.class);
        // The first back press only warns. A second press right after it finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadedHotFixRestartsTheProcessOnResume() {
        grantPermissions();
        // Clears kills recorded by earlier tests so that wasKilled reflects only this one.
        ShadowProcess.clearKilledProcesses();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        controller.pause();
        // hotfix=ok written while paused makes the next resume kill the process and set the flag
        // to no, so a later resume sees no.
        SpUtils.putString(app, "hotfix", "ok");
        controller.resume();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("no", SpUtils.getString(app, "hotfix", ""));
    }
}
