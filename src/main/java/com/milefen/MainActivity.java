/*
 * Hosts the three main tab fragments inside center_body and keeps the bottom radio buttons in step
 * with them. onCreate binds the views, registers for EventBus, fills the paired radioButtons and
 * fragments lists, then shows tab 0. Taps go through onViewClicked and String events through
 * onTabEvent, and both end in showFragment, which shows or adds the chosen fragment and checks the
 * button at the same index. The wallet tab is gated by LoginUtils.isNotLoggedIn. onResume reads a
 * "hotfix" preference that MyApplication writes after a patch load, and two Back presses within
 * two seconds exit through MyApplication.
 */
package com.milefen;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milefen.activity.BaseActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.fragment.MyFragment;
import com.milefen.fragment.NewHomeFragment;
import com.milefen.fragment.WalletFragment;
import com.milefen.utils.ActivityLifecycleTracker;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.milefen.utils.StatusBarUtils;
import com.taobao.sophix.SophixManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.center_body)
    FrameLayout centerBody;
    @BindView(R.id.home_home)
    RadioButton homeHome;
    @BindView(R.id.home_superback)
    RadioButton homeSuperback;
    @BindView(R.id.home_wallet)
    RadioButton homeWallet;
    @BindView(R.id.home_my)
    RadioButton homeMy;
    @BindView(R.id.home_find)
    RadioButton homeFind;

    /**
     * Index-aligned with radioButtons; each fragment is created once in initFragments and reused
     * after that, never replaced.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Holds three of the five bound buttons; homeSuperback and homeFind have no slot, so
     * showFragment can only check the home, wallet or my button.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Set to 1 only by the wallet tap and to 0 by the other taps; onCreate reads it while a new
     * instance still holds 0, so there the full-screen flag is cleared.
     */
    private int currentTab = 0;
    private long lastBackPressTime = 0; // 记录上次点击两次时间
    /**
     * Both callbacks are empty, so the outcome of request 100 changes nothing here.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentTab == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_main);
        // Binding must come before initFragments, which adds the bound buttons to radioButtons;
        // before this call those fields are null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initFragments();
        // Needs initFragments first: with empty lists, radioButtons.get(0) would throw
        // IndexOutOfBoundsException.
        showFragment(0);
        requestPermissions();
        homeHome.setChecked(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        String hotfix = SpUtils.getString(this, "hotfix", "11");
        // 热修复状态为"ok"时，重置标记并安全地结束进程
        if (hotfix.equals("ok")) {
            // The flag is set to "no" before the process is killed, so the next launch does not
            // read "ok" and kill again; while isAppInBackground returns true the flag is left as
            // "ok" for a later resume.
            if (!ActivityLifecycleTracker.isAppInBackground()) {
                SpUtils.putString(this, "hotfix", "no");
                SophixManager.getInstance().killProcessSafely();
            }
        }
    }

    private void requestPermissions() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .start();
    }

    /**
     * Runs as one transaction. The chosen fragment is added to center_body on its first visit and
     * only shown after that. Other fragments are hidden only if already added. Valid indexes are 0
     * to 2.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // Adding happens once per fragment; later calls only show or hide it, so its
                    // state is kept. Example: showFragment(2) then showFragment(0) hides fragment
                    // 2 and shows 0, while 1 is untouched if it was never added.
                    transaction.add(R.id.center_body, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // Unlike commit, this does not throw when run after the activity state is saved, such as
        // for a late event; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // An index outside 0 to 2 throws IndexOutOfBoundsException here, after the transaction has
        // already been committed.
        radioButtons.get(index).setChecked(true);
    }

    /**
     * 初始化底部按钮列表和Fragment列表
     */
    private void initFragments() {
        // The order here fixes the pairs: 0 is homeHome with NewHomeFragment, 1 is homeWallet with
        // WalletFragment, and 2 is homeMy with MyFragment.
        radioButtons.add(homeHome);
        radioButtons.add(homeWallet);
        radioButtons.add(homeMy);
        fragments.add(new NewHomeFragment());
        fragments.add(new WalletFragment());
        fragments.add(new MyFragment());
    }

    @OnClick({R.id.home_home, R.id.home_superback, R.id.home_wallet, R.id.home_my, R.id.home_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.home_home:
                currentTab = 0;
                StatusBarUtils.setColor(this, getResources().getColor(R.color.zhudiaocolor));
                showFragment(0);
                break;
            case R.id.home_find:
            case R.id.home_superback:
                currentTab = 0;
                StatusBarUtils.setColor(this, getResources().getColor(R.color.zhudiaocolor));
                // radioButtons index 1 is homeWallet, so this also checks homeWallet; superback
                // and find taps show the same fragment as wallet but skip the login check.
                showFragment(1);
                break;
            case R.id.home_wallet:
                currentTab = 1;
                // When LoginUtils.isNotLoggedIn returns true, LoginActivity opens instead and the wallet
                // button is unchecked through its group, so it does not stay selected.
                if (LoginUtils.isNotLoggedIn(this)) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    ((RadioGroup) homeWallet.getParent()).clearCheck();

                } else {
                    StatusBarUtils.setColor(this, getResources().getColor(R.color.color_shouyiqianbao));
                    showFragment(1);
                }
                break;
            case R.id.home_my:
                StatusBarUtils.setColor(this, getResources().getColor(R.color.zhudiaocolor));
                currentTab = 0;
                showFragment(2);
                break;
        }
    }

    /**
     * MAIN delivery keeps the fragment transaction and view calls on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(String event) {
        // The named events are tested without else, but they are distinct, so at most one matches.
        // Each calls showFragment first and sets its own button last; for "find", homeWallet is
        // checked by showFragment(1) and then homeFind.
        if (event.equals("find")) {
            showFragment(1);
            homeFind.setChecked(true);
        }
        if (event.equals("superback")) {
            showFragment(1);
            homeSuperback.setChecked(true);
        }
        if (event.equals("superquan")) {
            showFragment(1);
            homeWallet.setChecked(true);
        }
        if (event.equals("myfragment")) {
            showFragment(2);
            homeMy.setChecked(true);
        }

        // Numeric events map here: 2, 1 and 6 each pick a tab; any other text changes nothing.
        switch (event) {
            case "2":
                showFragment(1);
                homeWallet.setChecked(true);
                break;
            case "1":
                showFragment(1);
                homeSuperback.setChecked(true);
                break;
            case "6":
                showFragment(1);
                homeFind.setChecked(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * lastBackPressTime starts at 0, so the first Back always shows the toast. Example: a press at
     * 10000 ms is recorded; one at 11500 is 1500 ms later and exits through a new MyApplication,
     * whose static activityStack is the same one addActivity fills; one at 12500 is 2500 ms later
     * and only records again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 判断点击事件是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断当前点击时间与上次记录时间是否超过2秒
            if (currentTime - lastBackPressTime < 2000) {
                // 调用自己定义的退出程序方法
                new MyApplication().exitApp();
            } else {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            // Returning true consumes Back, so the default handling does not finish the activity;
            // other keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
