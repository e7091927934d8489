/*
 * Counts a TextView's text up from zero to a target number. animateTo stores a format string and
 * starts an ObjectAnimator, and the animator calls setNumber on each frame to re-render the text.
 */
package com.milefen.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 计算动画
 */
public class CountNumberView extends TextView {

    private float number;
    private String format;
    private int duration = 1500;

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置小数格式化格式，开始动画
     *
     * @param number 结束的位置
     * @param format 格式
     */
    public void animateTo(float number, String format) {
        if (TextUtils.isEmpty(format)) {
            this.format = "";
        } else {
            this.format = format;
        }
        // The property name "number" is resolved to setNumber/getNumber by reflection, so renaming
        // those methods stops the animation. Each call restarts the count from 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }


    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // Runs once per animation frame. With format "%.2f" and number 37.5 the text becomes
        // "37.50".
        setText(String.format(format, number));
    }


}
