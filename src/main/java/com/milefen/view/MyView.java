/*
 * Draws a 270-degree ring with a gap at the bottom: a translucent white track and a white arc
 * whose length is the value as a share of MAX_RATE. setProgress either sets the value at once or
 * animates to it from the current one. Each animation frame writes the value and redraws.
 */
package com.milefen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 年化收益率圆环进度：底环加按收益率（满环为 MAX_RATE %）绘制的进度弧
 */
public class MyView extends View {
    private static final float MAX_RATE = 10f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The value in rate units; onDraw clamps it to 0..MAX_RATE.
     */
    private float progress;
    private ValueAnimator animator;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * 在duration毫秒内从当前值动画到progress，duration为0时直接设置
     */
    public void setProgress(float progress, long duration) {
        // Cancelling first keeps two animators from writing progress at once; the new one starts
        // from wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            this.progress = progress;
            // postInvalidate posts the redraw through the view's handler rather than drawing
            // immediately.
            postInvalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MyView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the stroke's outer edge stays inside the padding and is not
        // clipped.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(0x40FFFFFF);
        // Starting at 135° and sweeping 270° runs clockwise from lower left over the top to lower
        // right, leaving the bottom quarter open.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFFFFFFFF);
        // Example: progress 5 of 10 gives 270 * 0.5 = 135 degrees; negative values give 0 and
        // values above 10 give the full 270.
        float sweep = 270 * Math.max(0, Math.min(progress / MAX_RATE, 1));
        canvas.drawArc(oval, 135, sweep, false, paint);
    }
}
