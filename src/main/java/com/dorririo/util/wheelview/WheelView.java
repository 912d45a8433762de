/*
 * position, in pixels, is the single source of the wheel's state. setPosition clamps it to
 * 0..maxPosition, derives currentItem from it and scrolls the view by the remainder. Drags move
 * position directly, while flings and scroll() run the Scroller through the animation runnable.
 * justify then animates to the nearest item and reports the end of scrolling. onLayout rebuilds
 * child views around currentItem, so an item change requests a layout, while smaller moves only
 * shift the scroll offset.
 */
package com.dorririo.util.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dorririo.util.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the current item sits in the middle between two lines, with the items around it
 * above and below. It scrolls by drag, fling or scroll(), and always comes to rest on an item.
 */
public class WheelView extends ViewGroup {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int itemHeight = (int) (getResources().getDisplayMetrics().density * 40);
    /** Scroll position in pixels: currentItem * itemHeight while at rest. */
    private int position;
    /**
     * True from the first drag or scroll() until justify settles on an item. It makes the started
     * and finished callbacks fire once per scroll.
     */
    private boolean scrollingPerformed;
    private boolean clearCaches;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private final Paint linePaint = new Paint();
    private final Scroller scroller = new Scroller(getContext());

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Each frame, about every 16 ms, the Scroller's current y becomes the new position.
            // Once the Scroller is done, justify snaps to an item.
            boolean more = scroller.computeScrollOffset();
            setPosition(scroller.getCurrY());
            if (more) {
                postDelayed(this, 16);
            } else {
                justify();
            }
        }
    };

    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            removeCallbacks(animation);
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is positive when the finger moves up, which raises position and moves
            // toward later items.
            setPosition(position + (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flinging up gives a negative velocityY, so the negated velocity moves position
            // forward. The Scroller bounds the result to 0..maxPosition.
            scroller.fling(0, position, 0, (int) -velocityY, 0, 0, 0, maxPosition());
            postDelayed(animation, 16);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Maps the tap's distance from the centre to an item. With itemHeight 80, a tap 100 px
            // below centre rounds 1.25 to 1, selecting the next item.
            int item = currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight);
            if (viewAdapter != null && item >= 0 && item < viewAdapter.getItemsCount()) {
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(WheelView.this, item);
                }
            }
            return true;
        }
    });

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setPosition(index * itemHeight);
    }

    public void setItemHeight(int itemHeight) {
        // position is recomputed with the new height before it is stored, so the current item
        // stays selected, and the leftover scroll offset is reset.
        position = currentItem * itemHeight;
        this.itemHeight = itemHeight;
        scrollTo(0, 0);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public boolean isScrollingPerformed() {
        return scrollingPerformed;
    }

    /**
     * Scrolls by itemsToScroll items in time ms, reporting start and finish like a drag.
     */
    public void scroll(int itemsToScroll, int time) {
        removeCallbacks(animation);
        startScrolling();
        // Scrolls relative to position. From item 2 with itemHeight 80, scroll(3, 500) targets 2 *
        // 80 + 240 = 400; setPosition clamps at the ends.
        scroller.startScroll(0, position, 0, itemsToScroll * itemHeight, time);
        postDelayed(animation, 16);
    }

    /**
     * Rebuilds the item views from the adapter; with clearCaches the old views are not reused.
     */
    public void invalidateWheel(boolean clearCaches) {
        this.clearCaches |= clearCaches;
        requestLayout();
        invalidate();
    }

    private int maxPosition() {
        // This is the position of the last item: 10 items of 80 px give 720, and no items or no
        // adapter give 0.
        return viewAdapter == null ? 0 : Math.max(0, viewAdapter.getItemsCount() - 1) * itemHeight;
    }

    private void setPosition(int newPosition) {
        position = Math.max(0, Math.min(newPosition, maxPosition()));
        // Rounds to the nearest item: with itemHeight 80, position 119 gives item 1 and position
        // 120 gives item 2.
        int item = (position + itemHeight / 2) / itemHeight;
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            requestLayout();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
        // Children are laid out around currentItem, so only the remainder is scrolled: position
        // 130 at item 2 scrolls by -30.
        scrollTo(0, position - currentItem * itemHeight);
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves to the nearest item, then reports the end of scrolling. */
    private void justify() {
        // A wheel left between items is animated to the item boundary over 200 ms. When that
        // animation ends, justify runs again with the wheel on the boundary, and only then does
        // the finish callback fire.
        int target = currentItem * itemHeight;
        if (target != position) {
            scroller.startScroll(0, position, 0, target - position, 200);
            postDelayed(animation, 16);
        } else if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On release without a running fling, the wheel settles on an item. A fling starts its
        // Scroller inside the detector call above, so it is already running at this check and
        // settles through the animation instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    /**
     * Item views are taken from the adapter here, for the current item and as many around it as
     * the height shows plus one each side for scrolling; earlier views are handed back for reuse.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> cache = new ArrayList<View>();
        for (int i = 0; i < getChildCount() && !clearCaches; i++) {
            cache.add(getChildAt(i));
        }
        clearCaches = false;
        removeAllViewsInLayout();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Items needed on each side: a 400 px view with itemHeight 80 gives 400 / 80 / 2 + 1 = 3.
        // Items currentItem - 3 to currentItem + 3 are built, kept within the adapter's range.
        int half = (b - t) / itemHeight / 2 + 1;
        for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
            View item = viewAdapter.getItem(i, cache.isEmpty() ? null : cache.remove(0), this);
            addViewInLayout(item, -1, new LayoutParams(r - l, itemHeight), true);
            item.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            // The current item is centred and the others are stacked by their distance from it.
            // With height 400 and itemHeight 80, the current item starts at 160 and the next at
            // 240.
            int top = (b - t - itemHeight) / 2 + (i - currentItem) * itemHeight;
            item.layout(0, top, r - l, top + itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The two lines bound the centre slot. Adding getScrollY keeps them fixed on screen while
        // the content scrolls.
        int top = getScrollY() + (getHeight() - itemHeight) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
