/*
 * Places children left to right and wraps to a new row when the next child would cross the right
 * padding. onMeasure and onLayout share the same walk, place, so the measured height matches the
 * positions used. The measured width is always the size from the width spec.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换行
 */
public class FlowLinearLayout extends ViewGroup {

	public FlowLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The walked content height is limited or replaced by the parent's height spec through
		// resolveSize.
		setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(r - l, true);
	}

	/**
	 * Walks the children row by row; returns the height they take.
	 */
	private int place(int width, boolean layout) {
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The first child on a row never wraps, so a child wider than the space is still
			// placed there. Example: width 300, no padding, three children 120 wide and 40 tall.
			// The third would end at 360, so it moves to x=0, y=40, and the total height is 80.
			if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			if (layout)
				child.layout(x, y, x + w, y + h);
			x += w;
			lineHeight = Math.max(lineHeight, h);
		}
		// Each row is as tall as its tallest child, and GONE children take no space.
		return y + lineHeight + getPaddingBottom();
	}
}
