package com.milefen.activity;

import android.os.Bundle;

/**
 * The bound Alipay account ("zfbzh") and its real name ("zfbname").
 */
public class MyZfbActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("我的支付宝");
        show(infoText, "支付宝账号：" + getIntent().getStringExtra("zfbzh")
                + "\n真实姓名：" + getIntent().getStringExtra("zfbname"));
    }
}
