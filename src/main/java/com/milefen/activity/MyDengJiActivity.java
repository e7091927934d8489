package com.milefen.activity;

import android.os.Bundle;

/**
 * 我的等级. Its callers pass "tabflag" 1, the tab to open; this plain page has no tabs and
 * does not read it.
 */
public class MyDengJiActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("我的等级");
        show(infoText, "暂无等级信息");
    }
}
