/*
 * Shows a search screen with a back button, three radio buttons and a frame that hosts fragments.
 * onCreate binds the views, builds the fragment list, shows the entry at index 0 and checks the
 * first radio button. showFragment then adds or shows the chosen fragment and hides the rest in a
 * single transaction. Of the four bound clicks, only the back button acts, and it does so by
 * closing the activity.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.milefen.fragment.TaoBaoShopFragment;

import java.util.ArrayList;

public class SearchShopXiangQingAcitivity extends BaseActivity {

    @BindView(R.id.searchfanli_back)
    ImageView searchfanliBack;
    @BindView(R.id.taobao_fanli)
    RadioButton taobaoFanli;
    @BindView(R.id.jingdong_fanli)
    RadioButton jingdongFanli;
    @BindView(R.id.super_search)
    RadioButton superSearch;
    @BindView(R.id.fanli_content)
    FrameLayout fanliContent;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_zonghe_layout);
        ButterKnife.bind(this);
        initFragments();
        showFragment(0);
        // This depends on ButterKnife.bind above, because taobaoFanli is null until the bind has
        // run.
        taobaoFanli.setChecked(true);
    }

    /**
     * 展示Fragment
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // An index outside the list matches nothing, so every added fragment is hidden and
            // none is shown; with the single entry here, showFragment(1) hides fragment 0.
            if (i == index) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    // A fragment is added into fanli_content only the first time it is chosen;
                    // later choices just show it again.
                    fragmentTransaction.add(R.id.fanli_content, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost of that change not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The list holds one fragment, so 0 is the only index that shows anything.
        fragments.add(new TaoBaoShopFragment());
    }

    @Override
    @OnClick({R.id.searchfanli_back, R.id.taobao_fanli, R.id.jingdong_fanli, R.id.super_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchfanli_back:
                finish();
                break;
            case R.id.taobao_fanli:
                break;
            case R.id.jingdong_fanli:
                break;
            case R.id.super_search:
                break;
        }
    }
}
