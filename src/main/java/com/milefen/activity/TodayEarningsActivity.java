package com.milefen.activity;

import android.os.Bundle;

/**
 * 今日收益: the titled page; the wallet tab shows the figure itself.
 */
public class TodayEarningsActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("今日收益");
        show(infoText, "暂无今日收益明细");
    }
}
