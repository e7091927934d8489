package com.milefen.activity;

import android.os.Bundle;

/**
 * 年化收益详情: the titled page; the wallet tab shows the rate itself.
 */
public class AnnualizedDetailsActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("年化收益详情");
        show(infoText, "暂无年化收益明细");
    }
}
