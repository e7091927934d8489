/*
 * Draws the theme's list divider between RecyclerView items and reserves room for it.
 * getItemOffsets adds the divider's intrinsic height below each item, or its width to the right.
 * The draw methods then paint the drawable into that gap for every attached child. The direction
 * comes from the orientation passed to the constructor.
 */
package com.milefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
	private Drawable divider;

	private int orientation;

	/** The theme's list divider, below each row (VERTICAL) or right of each column (HORIZONTAL). */
	public DividerItemDecoration(Context context, int orientation) {
		// Reads android:listDivider from the context's theme. The TypedArray is recycled once the
		// drawable has been taken.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		this.orientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		// Any orientation other than LinearLayoutManager.VERTICAL is drawn as horizontal.
		if (orientation == LinearLayoutManager.VERTICAL)
			drawVerticalDividers(c, parent);
		else
			drawHorizontalDividers(c, parent);
	}

	public void drawVerticalDividers(Canvas c, RecyclerView parent) {
		// Dividers span the parent's padded width and start right below each child's bottom
		// margin.
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount();
		// Only currently attached children are visited.
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + param.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Starts right after the child's right margin, filling the gap that getItemOffsets
			// reserved.
			final int left = child.getRight() + param.rightMargin;
			final int right = left + divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			// Every item, including the last, gets this gap. It matches the bounds used by the
			// draw methods.
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}
}
