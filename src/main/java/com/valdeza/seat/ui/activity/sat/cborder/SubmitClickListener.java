/*
 * Click listener that calls OrderConfirmFragment.openWalletPsw on every click to begin wallet
 * password entry.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final OrderConfirmFragment activity;

    SubmitClickListener(OrderConfirmFragment orderConfirmFragment) {
        this.activity = orderConfirmFragment;
    }

    @Override
    public void onClick(View v) {
        activity.openWalletPsw();
    }
}
