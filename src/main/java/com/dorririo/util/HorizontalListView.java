/*
 * Lays out all adapter items side by side in one row that scrolls when dragged. onMeasure pulls
 * views from the adapter and keeps child i for item i; onLayout places them left to right and sets
 * maxScroll. The gesture detector clamps scrolling to maxScroll and maps taps back to children.
 * Every touch reaches the detector because the view intercepts all events.
 */
package com.dorririo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列适配器的全部条目，可左右拖动，点击条目回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int maxScroll;

	private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A positive distanceX (finger moving left) scrolls right, and the sum is clamped to
			// 0..maxScroll. For example, scrollX 90 plus 20 with maxScroll 100 gives 100.
			scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX)), 0);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Adding the scroll offset puts the tap in the same coordinates as the children's left
			// and right edges.
			float x = e.getX() + getScrollX();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (x >= child.getLeft() && x < child.getRight()) {
					performItemClick(child, i, adapter.getItemId(i));
				}
			}
			return true;
		}
	});

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Rows are read from the adapter on every measure, so a list the adapter reads later is shown
	 * at the next layout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = adapter == null ? 0 : adapter.getCount(), height = 0;
		for (int i = 0; i < count; i++) {
			// The child at index i is offered back for reuse; if the adapter returns a different
			// view, it replaces the old one at the same index.
			View old = getChildAt(i), child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) removeViewInLayout(old);
				addViewInLayout(child, i, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
			}
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (getChildCount() > count) removeViewsInLayout(count, getChildCount() - count);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// maxScroll is how far the row overruns the view. Items totalling 800 px in a 300 px view
		// give 500, and a narrower row gives 0.
		maxScroll = Math.max(0, x - (right - left));
		scrollTo(Math.min(getScrollX(), maxScroll), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
