package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;

import com.milefen.MainActivity;

/**
 * Start screen after the first run: opens MainActivity and closes.
 */
public class QiDongActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
