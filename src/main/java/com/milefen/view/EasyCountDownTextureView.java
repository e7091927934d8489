/*
 * A view that draws a countdown as three rounded boxes, hours, minutes and seconds, separated by
 * colons. The remaining time is one seconds count; the three setters each replace one part of it.
 * A runnable posted on the view decrements it once per second while the view is attached to a
 * window. Posting starts in onAttachedToWindow and is removed in onDetachedFromWindow, so a
 * reattached view resumes from the current count.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 倒计时控件：显示 时:分:秒，每秒减一，到 00:00:00 停止
 */
public class EasyCountDownTextureView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    /**
     * Total remaining seconds; hours are not capped at 23.
     */
    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At 0 the count stops decreasing but the runnable keeps reposting each second while
            // attached.
            if (seconds > 0) {
                seconds--;
                invalidate();
            }
            postDelayed(this, 1000);
        }
    };

    public EasyCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        boxPaint.setColor(0xFF333333);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps minutes and seconds: 3725 (01:02:05) with setTimeHour(3) becomes 10800 + 125 = 10925
     * (03:02:05). The setters do not invalidate; the next tick redraws.
     */
    public void setTimeHour(int hour) {
        seconds = hour * 3600L + seconds % 3600;
    }

    public void setTimeMinute(int minute) {
        // Keeps hours and seconds. Minutes above 59 are not normalised and carry into hours on
        // display: 75 minutes shows as 01:15.
        seconds = seconds / 3600 * 3600 + minute * 60L + seconds % 60;
    }

    public void setTimeSecond(int second) {
        // Keeps hours and minutes; seconds above 59 carry into minutes the same way.
        seconds = seconds / 60 * 60 + second;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first decrement comes one second after attaching.
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the repeating post, which would otherwise keep the view
        // referenced by the message queue.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private float boxWidth() {
        // Box width is two digits plus 6dp, measured with the current text size.
        return textPaint.measureText("00") + 6 * density;
    }

    private float colonWidth() {
        return textPaint.measureText(":") + 4 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is three boxes and two colons plus padding; resolveSize then applies the
        // parent's constraints.
        int w = (int) (3 * boxWidth() + 2 * colonWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (textPaint.getTextSize() + 6 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long[] parts = {seconds / 3600, seconds % 3600 / 60, seconds % 60};
        float x = getPaddingLeft();
        // Baseline that centres the text vertically: half the height minus the midpoint of ascent
        // and descent.
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < 3; i++) {
            box.set(x, getPaddingTop(), x + boxWidth(), getHeight() - getPaddingBottom());
            canvas.drawRoundRect(box, 2 * density, 2 * density, boxPaint);
            // The colour is reset for each box because the colon step below leaves textPaint set
            // to the box colour.
            textPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.format("%02d", parts[i]), box.centerX(), baseline, textPaint);
            x += boxWidth();
            if (i < 2) {
                textPaint.setColor(0xFF333333);
                canvas.drawText(":", x + colonWidth() / 2, baseline, textPaint);
                x += colonWidth();
            }
        }
    }
}
