package com.valdeza.seat.ui.fragment.toefl;

import android.view.animation.Animation;

/**
 * 成绩列表滑入动画：动画期间暂停下拉刷新，结束后恢复
 */
class ToeflAnimationListener implements Animation.AnimationListener {

    final ToeflScoreSearchFragment fragment;

    ToeflAnimationListener(ToeflScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.swipeRefresh.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.swipeRefresh.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
