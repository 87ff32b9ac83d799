/*
 * A two-child drawer. Child 0, the menu, is laid out full size underneath; child 1, the main view,
 * is dragged right by ViewDragHelper up to range pixels. onLayout places the main view and an
 * optional overlay at offset mainLeft. dispatchDragEvent turns an offset into Close, Open or Drag,
 * and tells the child listener when the menu starts or stops showing. DragRelativeLayout reacts by
 * calling onDragAction, which closes the drawer.
 */
package com.valdeza.seat.widget.drag;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左侧抽屉：主视图向右拖开后露出左侧菜单。子视图依次为左侧菜单、主视图。
 */
public class DragLayout extends FrameLayout implements DragActionListener {

    public enum DragState {
        Drag, Open, Close
    }

    /** 主视图能向右移动的最大比例 */
    private static final float RANGE_RATIO = 0.6f;

    /**
     * DragLayoutCallback receives this layout and can reach the package-visible fields below.
     */
    final ViewDragHelper dragHelper;
    View leftView;
    View mainView;
    /** 随主视图移动的遮盖层，未设置时不启用 */
    View overlayView;
    /**
     * The overlay is laid out only while this flag is true; otherwise overlayView is never
     * touched.
     */
    boolean overlayEnabled;
    int viewWidth;
    int viewHeight;
    /**
     * Computed as 0.6 of the width; for example, width 1080 gives range 648.
     */
    int range;
    int mainLeft;

    private DragState status = DragState.Close;
    private boolean isFocus = true;
    private DragChildListener childListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragLayoutCallback(this));
        // Left-edge tracking lets ViewDragHelper report drags that begin at the left edge.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child order is fixed: the layout must declare the menu first and the main view
        // second.
        leftView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        range = (int) (viewWidth * RANGE_RATIO);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The menu always sits at 0 at full size; only the main view and the overlay move.
        leftView.layout(0, 0, viewWidth, viewHeight);
        mainView.layout(mainLeft, 0, mainLeft + viewWidth, viewHeight);
        if (overlayEnabled) {
            overlayView.layout(mainLeft, 0, mainLeft + viewWidth, viewHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While isFocus is false the layout neither intercepts nor handles touches, so they go
        // straight to the children.
        if (!isFocus) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isFocus) {
            return false;
        }
        dragHelper.processTouchEvent(e);
        // Returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame to continue the settle animation started by open or close, until it
        // ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 主视图移到 mainLeft 后更新状态；左侧菜单出现或收起时通知 childListener。
     */
    void dispatchDragEvent(int mainLeft) {
        DragState lastStatus = status;
        // Only an offset of exactly 0 or exactly range counts as closed or open. For example, with
        // range 648, an offset of 300 is Drag.
        if (mainLeft == 0) {
            status = DragState.Close;
        } else if (mainLeft == range) {
            status = DragState.Open;
        } else {
            status = DragState.Drag;
        }
        // Notifies only when the state crosses the Close boundary: Close→Drag reports shown true,
        // Drag→Open sends nothing, and Drag→Close reports false.
        if (childListener != null && (lastStatus == DragState.Close) != (status == DragState.Close)) {
            childListener.onChildStateChanged(leftView, status != DragState.Close);
        }
    }

    public DragState getStatus() {
        return status;
    }

    public void open() {
        // smoothSlideViewTo returns true when movement is needed; computeScroll then drives the
        // animation.
        if (dragHelper.smoothSlideViewTo(mainView, range, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(mainView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** 为 false 时不响应拖动（如主视图里另有抽屉打开时） */
    public void setIsFoucse(boolean isFocus) {
        this.isFocus = isFocus;
    }

    void setDragChildListener(DragChildListener childListener) {
        this.childListener = childListener;
    }

    /** 左侧菜单打开时点了主视图：收起菜单 */
    @Override
    public void onDragAction() {
        close();
    }
}
