/*
 * Click listener that closes the order-success screen; onCreate attaches it to the title bar's
 * left button.
 */
package com.valdeza.seat.ui.activity.order;

import android.view.View;

class OrderSuccessFinishListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessFinishListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
