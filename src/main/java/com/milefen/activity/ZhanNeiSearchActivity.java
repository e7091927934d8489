/*
 * Hosts a search screen with two tabs, a coupon search page and a whole-web search page, shown in
 * a ViewPager linked to a TabLayout. onCreate builds the tabs first, then copies the "shopName"
 * intent extra into the edit box. Tapping the search text trims the input, resets
 * SearchQuanChildFragment's static page and keyword, and asks the coupon fragment to search from
 * page 1. Empty input shows a toast instead. The pager adapter keeps searchChildFragment pointing
 * at the fragment actually shown at position 0.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milefen.R;
import com.milefen.fragment.QuanWangSearchFragment;
import com.milefen.fragment.SearchQuanChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内搜索
 */
public class ZhanNeiSearchActivity extends BaseActivity {
    @BindView(R.id.zhannei_search_back)
    ImageView zhanneiSearchBack;
    @BindView(R.id.zhannei_search_edittext)
    EditText zhanneiSearchEdittext;
    @BindView(R.id.zhannei_search_tv)
    TextView zhanneiSearchTv;
    @BindView(R.id.zhannei_list_tabLayout)
    TabLayout zhanneiListTabLayout;
    @BindView(R.id.zhannei_list_pager)
    ViewPager zhanneiListPager;
    /**
     * Set from the intent extra in onCreate, then overwritten by every search tap.
     */
    private String shopName;
    /**
     * fragments and titles are filled in matching order, index 0 coupon and index 1 whole-web; the
     * adapter reads these same list objects.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Reassigned by the adapter whenever the pager instantiates position 0, so it may stop being
     * the instance created in setupTabs.
     */
    private SearchQuanChildFragment searchChildFragment;
    private TabPagerAdapter pagerAdapter;
    private QuanWangSearchFragment quanWangFragment;

    /**
     * Returns null if the intent carried no extra and no search has been tapped yet.
     */
    public String getShopName() {
        return shopName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhan_nei_search);
        ButterKnife.bind(this);
        setupTabs();
        Intent intent = getIntent();
        shopName = intent.getStringExtra("shopName");
        zhanneiSearchEdittext.setText(shopName);
    }

    /*初始化搜券页、全网搜页面*/
    private void setupTabs() {
        searchChildFragment = new SearchQuanChildFragment();
        quanWangFragment = new QuanWangSearchFragment();
        fragments.add(searchChildFragment);
        fragments.add(quanWangFragment);
        titles.add("搜券");
        titles.add("全网搜");
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the labels
        // finally shown come from titles.
        zhanneiListTabLayout.setTabMode(TabLayout.MODE_FIXED);
        zhanneiListTabLayout.addTab(zhanneiListTabLayout.newTab().setText("搜券"));
        zhanneiListTabLayout.addTab(zhanneiListTabLayout.newTab().setText("全网搜"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        zhanneiListPager.setAdapter(pagerAdapter);
        zhanneiListTabLayout.setupWithViewPager(zhanneiListPager);
    }

    @Override
    @OnClick({R.id.zhannei_search_back, R.id.zhannei_search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhannei_search_back:
                finish();
                break;
            case R.id.zhannei_search_tv:
                // Assigned before the emptiness check, so an empty tap leaves shopName as "" and
                // getShopName returns that.
                shopName = zhanneiSearchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(shopName)) {
                    // These statics are shared by every SearchQuanChildFragment instance; for
                    // input "  shoes " the keyword becomes "shoes" and the page resets to 1.
                    SearchQuanChildFragment.currentPage = 1;
                    SearchQuanChildFragment.keyword = shopName;
                    // Only the coupon tab is searched; the whole-web fragment is not told about
                    // the new keyword here.
                    searchChildFragment.search(1, shopName, 0);
                } else {
                    Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Serves a fixed set of fragments. The lists are the activity's own instances, so a change
     * there changes what the pager serves; after a recreation it keeps serving the restored ones.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the pager shows the restored fragment, not the new one getItem
            // holds: the search tap must reach the one shown.
            Object fragment = super.instantiateItem(container, position);
            // The cast relies on setupTabs adding a SearchQuanChildFragment first, at position 0.
            if (position == 0) searchChildFragment = (SearchQuanChildFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, as filled by setupTabs.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles; with two titles, position 2 would map back
            // to index 0.
            return titles.get(position % titles.size());
        }
    }
}
