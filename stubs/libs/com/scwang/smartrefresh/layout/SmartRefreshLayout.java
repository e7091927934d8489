// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): hosts one content child
// (and, if the layout gives them, a ClassicsHeader and a ClassicsFooter child; else it makes them).
// Pulling the content down at its top past the header's height reports onRefresh; pulling it up at
// its bottom past the footer's height reports onLoadmore. Both stay open until finished.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's SmartRefreshLayout, this stub takes no part in nested scrolling. It sees
 * only the touches it intercepts or that reach it unhandled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsHeader or ClassicsFooter child is taken as header or footer in this
            // stub. The library accepts any RefreshHeader or RefreshFooter.
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The header sits just above the top edge, the footer just below the bottom edge. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int end = bottom - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(x, y - h, x + w, y);
            } else if (child == footer) {
                child.layout(x, end, x + w, end + h);
            } else {
                child.layout(x, y, x + w, y + h);
            }
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Closes the header after the given delay (ms). */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                    header.setText("刷新完成");
                    // This stub starts closing the header as soon as the finish text is set. The
                    // library keeps a finished header open for the delay that the header's
                    // onFinish returns.
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    /** Shows the footer's finish text for its finish duration, then closes the footer. */
    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            footer.showState(ClassicsFooter.REFRESH_FOOTER_FINISH, false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == LOADING) {
                        state = IDLE;
                        animateTo(0);
                    }
                }
            }, footer.getFinishDuration());
        }
        return this;
    }

    private boolean canRefresh() {
        return isEnabled() && refreshListener != null;
    }

    private boolean canLoadmore() {
        return isEnabled() && enableLoadmore && loadmoreListener != null;
    }

    /** Whether the content (or a scrolling view inside it) can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a drag when the move passes the touch slop towards a pull the content allows. */
    private boolean startDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        pullingDown = dy > 0;
        dragging = pullingDown ? canRefresh() && !contentCanScroll(-1) : canLoadmore() && !contentCanScroll(1);
        if (dragging) {
            downY = event.getY();
            if (animator != null) {
                animator.cancel();
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return state == IDLE && (canRefresh() || canLoadmore());
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(event)) {
                    // The content follows the finger at half its speed.
                    float dy = (event.getY() - downY) / 2;
                    moveTo((int) (pullingDown ? Math.max(0, dy) : Math.min(0, dy)));
                    if (pullingDown) {
                        header.setText(offset >= header.getHeight() ? "释放立即刷新" : "下拉刷新");
                    } else {
                        footer.showState(-offset >= footer.getHeight() ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private void release() {
        if (pullingDown && offset >= header.getHeight()) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(header.getHeight());
            refreshListener.onRefresh(this);
        } else if (!pullingDown && -offset >= footer.getHeight()) {
            state = LOADING;
            footer.showState(ClassicsFooter.REFRESH_FOOTER_LOADING, true);
            animateTo(-footer.getHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            animateTo(0);
        }
    }

    private void moveTo(int y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    private void animateTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, y).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
