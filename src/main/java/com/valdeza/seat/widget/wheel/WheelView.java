/*
 * Draws a vertical list of adapter rows with the current row centered between two lines, and lets
 * the user drag, fling or tap. Drags and scroller animations all feed doScroll, which moves
 * scrollingOffset and switches currentItem once the offset passes half a row. changeCurrentItem
 * marks the cached row views dirty, so the next draw rebuilds them around the new row. After a
 * fling or an animated setCurrentItem, the animationStep runnable chains into justify, which
 * animates the leftover offset to zero and then calls the scroll-ended listeners.
 */
package com.valdeza.seat.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.valdeza.seat.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或点击选择一行，中间一行为当前项。
 */
public class WheelView extends View {

    /** 可见行数 */
    private static final int VISIBLE_ITEMS = 5;
    /** 点击某行后滚到该行的时长 */
    private static final int SCROLL_DURATION = 400;
    /** 停下后对齐到整行的时长 */
    private static final int JUSTIFY_DURATION = 200;

    /**
     * When the scroller finishes, ANIM_SCROLL hands off to justify and ANIM_JUSTIFY ends
     * scrolling.
     */
    private static final int ANIM_NONE = 0;
    private static final int ANIM_SCROLL = 1;
    private static final int ANIM_JUSTIFY = 2;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;

    /** 行高，首次测量时得出 */
    private int itemHeight = 0;
    /** 当前行相对中线的偏移（像素），在 (-行高/2, 行高/2] 之内 */
    private int scrollingOffset = 0;
    /**
     * Makes onScrollStarted and onScrollEnded fire in pairs, once per gesture or animation run.
     */
    private boolean isScrollingPerformed;

    /** 当前行上下各 VISIBLE_ITEMS / 2 + 1 行的视图 */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first built row; it may be negative or past the end, and onDraw uses
     * currentItem - firstItem to place the current row.
     */
    private int firstItem;
    private boolean itemsDirty = true;
    /**
     * Pool of row views taken out of itemsLayout and offered back to the adapter as convert views.
     */
    private final List<View> recycledViews = new ArrayList<>();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The scroller reports positions measured from 0, so the previous value is kept to turn each
     * step into a delta.
     */
    private int lastScrollY;
    private int animation = ANIM_NONE;

    private final Paint linePaint;

    private final List<OnWheelChangedListener> changedListeners = new LinkedList<>();
    private final List<OnWheelSelectedListener> selectedListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollListeners = new LinkedList<>();

    /**
     * Any data change only marks the rows dirty; they are rebuilt on the next draw, and
     * currentItem is not adjusted.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    /**
     * Each frame feeds the scroller's movement to doScroll; once it stops, a scroll animation
     * moves on to justify and a justify animation ends scrolling.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (animation == ANIM_SCROLL) {
                animation = ANIM_NONE;
                justify();
            } else {
                animation = ANIM_NONE;
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 选中第 index 行；animated 为 true 时滚动过去。
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps into range; example: count 10 maps -3 to 7 and 12 to 2.
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        // Before the first measure itemHeight is 0, so the wheel jumps instead of animating.
        if (animated && itemHeight > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // 循环时走较短的一边
                if (itemsToScroll > count / 2) {
                    itemsToScroll -= count;
                } else if (itemsToScroll < -count / 2) {
                    itemsToScroll += count;
                }
            }
            // Moving to a later row moves the content up, hence the negative distance; subtracting
            // the current offset makes it end aligned. Example: itemHeight 40, two rows forward,
            // offset 10 gives -90.
            startAnimation(ANIM_SCROLL, -itemsToScroll * itemHeight - scrollingOffset, SCROLL_DURATION);
        } else {
            scrollingOffset = 0;
            // A jump calls the change listeners but not the scroll listeners.
            changeCurrentItem(index);
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // The current index is kept as is; only the rows are rebuilt.
        invalidateItems();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addSelectedListener(OnWheelSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * No range check here; callers pass an index already within the item count.
     */
    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        invalidateItems();
        for (OnWheelChangedListener listener : changedListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void invalidateItems() {
        itemsDirty = true;
        invalidate();
    }

    /**
     * 重新取出当前行上下可见的各行视图，并按宽度排好。
     */
    private void buildItems(int width) {
        // Children are stored in reverse and taken from the end of the pool, so each row slot gets
        // back the view it held before.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycledViews.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        // With 5 visible rows this builds 7, one extra above and below to cover rows partly
        // scrolled into view.
        int half = VISIBLE_ITEMS / 2 + 1;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            int index = i;
            if (isCyclic && count > 0) {
                index = (i % count + count) % count;
            }
            View view;
            // Out-of-range indices in a non-cyclic wheel get empty items, so the layout always has
            // the same number of rows around the current one.
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, convertView, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(convertView, itemsLayout);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // A width of 0 means unconstrained, letting the rows choose their own width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // The first row's height is used as the height of every row.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        itemsDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        buildItems(widthMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec));
        int width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
        // Example: a row height of 40 asks for 200 px, five rows.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        // Rows are also rebuilt when the view's width no longer matches the layout's.
        if (itemsDirty || itemsLayout.getWidth() != getWidth()) {
            buildItems(getWidth());
        }
        int center = getHeight() / 2;
        // Example: height 200, itemHeight 40, current row 3 rows below firstItem, offset 0 gives
        // top -40, so the current row spans 80 to 120 around the center.
        int top = center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // 中间一行上下的分隔线
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed while the wheel cannot scroll.
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps parent views, such as scroll containers, from taking over a vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If lifting the finger did not start a fling, the wheel snaps to the nearest row.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && animation == ANIM_NONE) {
            justify();
        }
        return true;
    }

    /**
     * 内容下移 delta 像素；偏移过半行时当前行换到相邻行。
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Positive offset means content moved down toward earlier rows. Example: itemHeight 40 and
        // offset 25 give shift 1, so the previous row becomes current and the offset becomes -15.
        int shift = Math.round((float) scrollingOffset / itemHeight);
        int pos = currentItem - shift;
        if (isCyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            // Without wrapping, the shift is clamped so the first or last row stays current.
            shift = currentItem;
            pos = 0;
        } else if (pos >= count) {
            shift = currentItem - (count - 1);
            pos = count - 1;
        }
        scrollingOffset -= shift * itemHeight;
        if (!isCyclic) {
            // 首行之上、末行之下不能再拖
            if (pos == 0 && scrollingOffset > 0 || pos == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        if (pos != currentItem) {
            changeCurrentItem(pos);
        } else {
            invalidate();
        }
    }

    private void startScrolling() {
        // Only the first call of a run notifies the listeners.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollEnded(this);
            }
        }
        invalidate();
    }

    /** 停下后对齐到最近的一行 */
    private void justify() {
        if (scrollingOffset != 0) {
            startAnimation(ANIM_JUSTIFY, -scrollingOffset, JUSTIFY_DURATION);
        } else {
            finishScrolling();
        }
    }

    private void startAnimation(int type, int distance, int duration) {
        // Cancels any running animation before starting from position 0, which matches
        // lastScrollY.
        stopAnimation();
        startScrolling();
        animation = type;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, duration);
        postOnAnimation(animationStep);
    }

    private void stopAnimation() {
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        animation = ANIM_NONE;
    }

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            stopAnimation();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous position minus the new one, so its negation makes a
            // downward finger move a positive delta.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            stopAnimation();
            startScrolling();
            animation = ANIM_SCROLL;
            lastScrollY = 0;
            // Limits the fling to the total height of all rows in either direction.
            int range = getItemsCount() * itemHeight;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -range, range);
            postOnAnimation(animationStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int count = getItemsCount();
            // Counts rows from the center line; example: height 200, itemHeight 40, tap at y 180,
            // offset 0 gives 2 rows below the current row.
            int rows = Math.round((e.getY() - getHeight() / 2f - scrollingOffset) / itemHeight);
            int position = currentItem + rows;
            if (isCyclic) {
                position = (position % count + count) % count;
            }
            // Only reports the tapped row; currentItem is left unchanged.
            if (position >= 0 && position < count) {
                for (OnWheelSelectedListener listener : selectedListeners) {
                    listener.onSelected(WheelView.this, position);
                }
            }
            return true;
        }
    }
}
