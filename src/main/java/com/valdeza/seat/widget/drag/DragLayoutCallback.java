/*
 * Drives a DragLayout's horizontal drawer through ViewDragHelper. It decides which child may be
 * captured and clamps drags to the layout's range. On release it opens or closes the layout based
 * on fling direction or drag distance. While dragging, it keeps the shared mainLeft offset within
 * [0, range], lays out the views again and passes the offset to dispatchDragEvent.
 */
package com.valdeza.seat.widget.drag;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Callback for view drag helper
 */
class DragLayoutCallback extends ViewDragHelper.Callback {

    final DragLayout layout;

    DragLayoutCallback(DragLayout layout) {
        super();
        this.layout = layout;
    }

    /**
     * 当主视图偏移加上dx超出[0, range]时，把left限制在最近的边界上
     * @param child 拖拽的view
     * @param left 位置
     * @param dx 和上一次的距离
     */
    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // The check uses the stored offset plus dx, not left; for example, mainLeft 100 with dx
        // -150 gives -50, so left becomes 0.
        if (layout.mainLeft + dx < 0) {
            left = 0;
        } else if (layout.mainLeft + dx > layout.range) {
            left = layout.range;
        }
        return left;
    }


    /***
     * 这个方法需要返回true，child才能处理
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // While the layout is Open any child can be captured; otherwise only the left view can
        // start a drag.
        return layout.getStatus() == DragLayout.DragState.Open || child == layout.leftView;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        // An edge swipe captures the left view even when the touch did not start on it.
        layout.dragHelper.captureChildView(layout.leftView, pointerId);
    }

    /***
     * 一个非负数水平拖动范围。
     */
    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.viewWidth;
    }

    /***
     * @param releasedChild the captured view that was released
     * @param xvel 坐标x的速度
     * @param yvel 坐标y的速度
     */
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // A nonzero fling decides the result by direction alone; the distance thresholds apply
        // only when velocity is zero.
        if (xvel > 0) {
            layout.open();
        } else if (xvel < 0) {
            layout.close();
        } else {
            // With range 600, a released main view opens past 180, while the left view must pass
            // 420.
            if (releasedChild == layout.mainView && layout.mainLeft > layout.range * 0.3) {
                layout.open();  // drag main
            } else if (releasedChild == layout.leftView && layout.mainLeft > layout.range * 0.7) {
                layout.open(); // drag left
            } else {
                layout.close();
            }
        }
    }

    /**
     * 拖动时更新主视图的偏移，并重新布局各个视图
     */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == layout.mainView) {
            layout.mainLeft = left;
        } else {
            // For any other view, its new left is added to the stored offset rather than replacing
            // it.
            layout.mainLeft += left;
        }

        if (layout.mainLeft < 0) {
            layout.mainLeft = 0;
        } else if (layout.mainLeft > layout.range) {
            layout.mainLeft = layout.range;
        }

        if (layout.overlayEnabled)
            layout.overlayView.layout(layout.mainLeft, 0, layout.mainLeft + layout.viewWidth, layout.viewHeight);
        // Putting the left view back at 0 keeps it still, while the main view follows the computed
        // offset.
        if (changedView == layout.leftView) {
            layout.leftView.layout(0, 0, layout.viewWidth, layout.viewHeight);
            layout.mainView.layout(layout.mainLeft, 0, layout.mainLeft + layout.viewWidth, layout.viewHeight);
        }
        layout.dispatchDragEvent(layout.mainLeft);
        layout.invalidate();
    }

}
