/*
 * Item decoration that reserves and paints divider space: a strip of size pixels below every item,
 * plus one to the right of items not in a grid's last column. getItemOffsets makes room for the
 * lines and onDraw fills that room, both using the same column test.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格分割线：每项下方一条线，网格中除最后一列外右侧一条线
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    /**
     * The column is taken from the adapter position, so the test assumes every item spans one
     * column. With span 3, positions 0 and 1 get a right line and 2 does not.
     */
    private boolean hasRightLine(View view, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            return false;
        }
        int span = ((GridLayoutManager) lm).getSpanCount();
        // A child with no adapter position (-1) gives 0 % span == 0, so it gets no right line.
        return span > 1 && (parent.getChildAdapterPosition(view) + 1) % span != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasRightLine(view, parent) ? size : 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight();
            if (hasRightLine(child, parent)) {
                // The vertical line reaches size pixels below the child, covering the corner where
                // it meets the bottom line.
                c.drawRect(right, child.getTop(), right + size, child.getBottom() + size, paint);
            }
            c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + size, paint);
        }
    }
}
