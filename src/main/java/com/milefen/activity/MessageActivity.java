/*
 * Hosts two fragment pages in one frame, switched by two radio tabs, with a back button that
 * closes the screen. onCreate binds the views, fills the page list and shows page 0, and each tab
 * click then passes that page's index to showFragment. A page's list index is also its fragment
 * tag, which is how initFragments finds pages that a recreated screen already holds.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milefen.R;
import com.milefen.fragment.TongZhiFragment;
import com.milefen.fragment.YouHuiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.message_back)
    ImageView messageBack;
    @BindView(R.id.message_radio1)
    RadioButton messageRadio1;
    @BindView(R.id.message_radio2)
    RadioButton messageRadio2;
    @BindView(R.id.center_body)
    FrameLayout centerBody;

    /**
     * The index in this list is the tab position and, as text, the fragment tag; initFragments
     * must fill it before showFragment runs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TongZhiFragment tongZhiFragment;
    private YouHuiFragment youHuiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_layout);
        // This must come after setContentView, and the bound fields stay null until it runs.
        ButterKnife.bind(this);
        messageRadio1.setChecked(true);
        initFragments();
        showFragment(0);
    }

    private void initFragments() {
        // A recreated screen gets back the pages showFragment added under their position, so
        // none is added twice.
        tongZhiFragment = (TongZhiFragment) getSupportFragmentManager().findFragmentByTag("0");
        youHuiFragment = (YouHuiFragment) getSupportFragmentManager().findFragmentByTag("1");
        if (tongZhiFragment == null) tongZhiFragment = new TongZhiFragment();
        if (youHuiFragment == null) youHuiFragment = new YouHuiFragment();

        fragments.add(tongZhiFragment);
        fragments.add(youHuiFragment);
    }

    /**
     * Builds one transaction: the page at position is shown, or added under tag "0" or "1" if it
     * is new, and every other added page is hidden. Right after onCreate, showFragment(1) hides
     * page 0 and adds page 1; a position outside 0..1 only hides pages.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.center_body, fragment, String.valueOf(i));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }

        // This does not throw if called after state was saved, though the switch may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.message_radio1, R.id.message_radio2, R.id.message_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_back:
                finish();
                break;
            case R.id.message_radio1:
                if (messageRadio1.isChecked()) showFragment(0);
                break;
            case R.id.message_radio2:
                if (messageRadio2.isChecked()) showFragment(1);
                break;
        }
    }


}
