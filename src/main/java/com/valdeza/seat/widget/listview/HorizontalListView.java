/*
 * An AdapterView that creates one child per adapter item, lays the children side by side from the
 * left padding, and scrolls the whole row through scrollX. Touches go to the children first and
 * then to a GestureDetector, which drags, flings through a Scroller and turns confirmed taps into
 * item clicks. maxScrollX is derived in onLayout from the total child width and bounds every
 * scroll through clamp. Any change to the adapter's data rebuilds all children.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向排列的列表：子项从左到右依次排开，可拖动、快速滑动，点击子项回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int maxScrollX;

    /**
     * Both a data change and an invalidation rebuild every child from the adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or smooth scroll so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left adds to
                // scrollX and reveals later items.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated, so a leftward fling (negative velocityX) moves toward
                // higher scrollX; the fling is bounded to 0..maxScrollX.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    // Hit rects are in content coordinates, so the touch x is shifted by scrollX.
                    // For example, scrollX 200 and tap x 50 test point 250.
                    if (rect.contains((int) e.getX() + getScrollX(), (int) e.getY())) {
                        // The child index equals the adapter position because reset adds every
                        // item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Positions outside the current children are ignored.
        if (position >= 0 && position < getChildCount()) {
            scrollToX(getChildAt(position).getLeft());
        }
    }

    /**
     * 平滑滚动到横向位置 x（超出范围时停在两端）。
     */
    public void scrollToX(int x) {
        scroller.forceFinished(true);
        // startScroll takes a distance, so the target is clamped first. For example, with
        // maxScrollX 500, current 100 and x 900, the distance is 400.
        scroller.startScroll(getScrollX(), 0, clamp(x) - getScrollX(), 0);
        postInvalidate();
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScrollX));
    }

    /** 按适配器重新生成全部子项。 */
    private void reset() {
        // The in-layout add and remove calls avoid a layout request per child; a single
        // requestLayout follows. getView is always passed null, so no views are reused.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Children without params take their natural width and fill the height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Width is unconstrained unless the child fixes it, so each child takes its natural
            // width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The view's own width comes from the parent's spec; its height is the tallest child plus
        // vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: three children 300 wide with left and right padding 10 give x = 910; 910 + 10 −
        // 600 (view width) = 320.
        maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        // Re-clamping keeps the row from staying scrolled past its end after content shrinks or
        // the view grows.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamping again guards against maxScrollX changing while the animation runs.
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it; the result is true if either
        // one handled it.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }
}
