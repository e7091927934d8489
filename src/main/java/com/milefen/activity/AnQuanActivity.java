/*
 * Builds the 安全中心 page from SimpleFormActivity's shared form. The submit button becomes the
 * change-password entry and the link text becomes the change-phone entry; each one starts another
 * screen and does not wait for a result.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.milefen.utils.AppConstants;

/**
 * 安全中心: entries to change the login password and the phone.
 */
public class AnQuanActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("安全中心");
        show(submitButton, "修改登录密码").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PWD_TYPE "gaimi" selects GaiMiActivity's change-password mode; LoginActivity
                // opens the same screen with "wjpwd" for a forgotten password.
                startActivity(new Intent(AnQuanActivity.this, GaiMiActivity.class).putExtra(AppConstants.PWD_TYPE, "gaimi"));
            }
        });
        show(linkText, "更换手机号").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AnQuanActivity.this, GaiPhone1Activity.class));
            }
        });
    }
}
