/*
 * Draws one dot per ViewPager page, with the selected page in the theme colour and the rest grey.
 * setAdapter reads the page count once and resets the selection to 0. onPageSelected then moves
 * the highlight. The view only receives those events once it is added as a page-change listener to
 * a ViewPager; nothing here registers it. Later changes to the adapter's count are not seen until
 * setAdapter is called again.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.milefen.R;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页为主题色
 */
public class NianXingIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3dp and gap 8dp, converted to pixels once in the constructor.
     */
    private final float radius;
    private final float gap;
    private int count;
    private int selected;

    public NianXingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setAdapter(PagerAdapter adapter) {
        // A null adapter gives zero dots.
        count = adapter == null ? 0 : adapter.getCount();
        selected = 0;
        // The wanted width depends on count, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with three pages: radius 6, gap 16, so 3 * 12 + 2 * 16 = 68 px plus
        // padding. max() keeps the gap term at 0 for no pages.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // The row is centred in the full width, so left and right padding affect only the measured
        // size, not the placement.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Colours are looked up on every dot and every draw.
            paint.setColor(getResources().getColor(i == selected ? R.color.zhudiaocolor : R.color.color_bg_d9d9d9));
            canvas.drawCircle(x + i * (2 * radius + gap), y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected index is tracked; onPageScrolled is empty, so the highlight jumps
        // rather than sliding.
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
