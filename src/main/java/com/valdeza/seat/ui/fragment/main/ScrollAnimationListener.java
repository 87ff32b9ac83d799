/*
 * Clears the score list's animation once the scroll animation ends. This detaches the finished
 * animation from the list view.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.animation.Animation;

/**
 * 成绩列表滚动动画结束后，清除列表上的动画
 */
final class ScrollAnimationListener implements Animation.AnimationListener {
    final ScoreSearchFragment fragment;

    ScrollAnimationListener(ScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.scoreListView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
