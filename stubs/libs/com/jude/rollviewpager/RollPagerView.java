// Stand-in for RollViewPager's RollPagerView (com.jude:rollviewpager): a support ViewPager that,
// after resume(), moves to the next page every 3 s (the timer restarts after each touch) and
// reports a tap on a page with that page's position in the adapter's data.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends FrameLayout {
    private static final int PLAY_DELAY = 3000;
    private final ViewPager viewPager;
    private final GestureDetector tapDetector;
    private OnItemClickListener onItemClickListener;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // At the end of the loop, back to the middle (the same page).
                viewPager.setCurrentItem(next < adapter.getCount() ? next : adapter.getCount() / 2, next < adapter.getCount());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // The rollviewpager_* layout attributes are not read: the delay is fixed at 3 s and there
        // is no page-indicator hint, which the library offers and configures from those
        // attributes.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                PagerAdapter adapter = viewPager.getAdapter();
                int position = viewPager.getCurrentItem();
                if (adapter instanceof LoopPagerAdapter) {
                    int realCount = ((LoopPagerAdapter) adapter).getRealCount();
                    position = realCount > 0 ? position % realCount : position;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                return true;
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Stops the automatic paging. */
    public void pause() {
        playing = false;
        removeCallbacks(nextPage);
    }

    /** Starts (or restarts) the automatic paging. */
    public void resume() {
        playing = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, PLAY_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (playing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            postDelayed(nextPage, PLAY_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
