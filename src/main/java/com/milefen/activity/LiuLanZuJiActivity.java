package com.milefen.activity;

import android.os.Bundle;

/**
 * 浏览足迹: the titled page, with nothing recorded to list.
 */
public class LiuLanZuJiActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("浏览足迹");
        show(infoText, "暂无浏览足迹");
    }
}
