/*
 * Click listener that closes the reservation screen it was built with; onCreate attaches it to the
 * title bar's left button.
 */
package com.valdeza.seat.ui.activity.order;

import android.view.View;

class OrderReserveFinishListener implements View.OnClickListener {
    final OrderReveserActivity activity;

    OrderReserveFinishListener(OrderReveserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
