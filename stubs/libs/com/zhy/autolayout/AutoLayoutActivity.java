// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy:autolayout): a plain support
// AppCompatActivity; sizes in the layouts are used as written, not rescaled from a design size.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
