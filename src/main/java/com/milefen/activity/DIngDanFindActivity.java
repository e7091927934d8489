package com.milefen.activity;

import android.os.Bundle;

/**
 * 找不到订单: what to do when an order is missing from the list.
 */
public class DIngDanFindActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("找不到订单");
        show(infoText, "下单后订单一般会在几分钟内同步到订单列表，请下拉刷新订单列表查看。如仍找不到订单，请联系客服。");
    }
}
