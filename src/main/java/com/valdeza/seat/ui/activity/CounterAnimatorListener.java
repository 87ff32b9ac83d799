/*
 * Animator update hook that writes each animated integer into the chooser screen's success-count
 * view, so the number counts up on screen.
 */
package com.valdeza.seat.ui.activity;

import com.nineoldandroids.animation.ValueAnimator;

class CounterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MainChooseActivity activity;

    CounterAnimatorListener(MainChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Integer values. The empty-string prefix turns
        // the int into text.
        activity.successNumView.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
    }
}
