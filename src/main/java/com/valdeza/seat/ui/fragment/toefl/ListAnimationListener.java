/*
 * Turns off pull-to-refresh while the list's slide-in animation runs and turns it back on when the
 * animation ends. This keeps a refresh gesture from starting mid-animation.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;

/**
 * 成绩列表滑入动画：动画期间暂停下拉刷新，结束后恢复
 */
class ListAnimationListener implements Animation.AnimationListener {

    final SwipeRefreshLayout swipeRefresh;

    ListAnimationListener(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
