// Stand-in for RollViewPager's LoopPagerAdapter (com.jude:rollviewpager): with two or more pages,
// the pages of getView repeated 1000 times, shown from the middle so they loop both ways.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * 1000 : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Also moves a pager still on item 0 to the middle of the loop, so it can be swiped both ways. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ViewPager viewPager = rollPagerView.getViewPager();
        if (getRealCount() > 1 && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(getCount() / 2, false);
        }
    }
}
