/*
 * A ProgressBar subclass that adds no behaviour and has only the XML-inflation constructor.
 */
package com.milefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 商品列表里的进度条
 */
public class MyProgress extends ProgressBar {

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
