/*
 * Closes PayCouponActivity when the title bar's left image button is tapped; the handler only
 * calls finish.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {

    final PayCouponActivity activity;

    LeftButtonClickListener(PayCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
