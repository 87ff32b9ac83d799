/*
 * The drawer's main view. setDragLayout wires both directions: this view registers as the drawer's
 * child listener, so leftShown follows the menu, and keeps the drawer as its action listener.
 * While the menu is showing, it intercepts every touch meant for its own children and turns a
 * finger lift into a close request.
 */
package com.valdeza.seat.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 抽屉的主视图：左侧菜单打开时拦下触摸，点一下即收起菜单。
 */
public class DragRelativeLayout extends RelativeLayout implements DragChildListener {

    private DragActionListener actionListener;
    private boolean leftShown;

    public DragRelativeLayout(Context context) {
        super(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(DragLayout dragLayout) {
        actionListener = dragLayout;
        dragLayout.setDragChildListener(this);
    }

    @Override
    public void onChildStateChanged(View changedView, boolean isShow) {
        leftShown = isShow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while the menu is open keeps taps from reaching buttons inside the main
        // view.
        return leftShown || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (leftShown) {
            if (event.getAction() == MotionEvent.ACTION_UP && actionListener != null) {
                actionListener.onDragAction();
            }
            // Every event is consumed while the menu is open, including DOWN, so the matching UP
            // arrives here.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
