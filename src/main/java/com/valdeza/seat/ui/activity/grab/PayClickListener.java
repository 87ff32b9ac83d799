/*
 * Pay button listener for unpaid orders; a click hands off to goToGrabActivity on the detail
 * fragment.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final GrabOrderDetailFragment fragment;

    PayClickListener(GrabOrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goToGrabActivity();
    }
}
