/*
 * A FrameLayout that lets its first child be dragged left once that child can scroll no further
 * toward the right, and reports a release past a distance threshold. onInterceptTouchEvent records
 * where the finger went down and takes over the gesture. onTouchEvent then shifts the child by
 * half the finger's travel, and on release it fires the listener and springs the child back.
 */
package com.milefen.zidingyi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 横向列表到最右端后继续向左拉，松手超过阈值时回调 onRefresh
 */
public class PullLeftToRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float threshold;
    private float downX;
    private OnRefreshListener listener;

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels: at density 2 the child must be shifted 120 px, which takes a 240 px
        // drag because onTouchEvent halves the distance.
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && child != null) {
            // The gesture is taken only for a leftward move beyond the touch slop while the child
            // cannot scroll right; downX from the down event is then reused by onTouchEvent.
            return downX - ev.getX() > touchSlop && !child.canScrollHorizontally(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Math.min keeps rightward drags at zero, and halving adds resistance: a 200 px
                // pull left moves the child 100 px.
                child.setTranslationX(Math.min(0, ev.getX() - downX) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (-child.getTranslationX() >= threshold && listener != null) {
                    listener.onRefresh();
                }
                child.animate().translationX(0).start();
                break;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
