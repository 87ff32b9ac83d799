/*
 * Click listener bound to one CustomizedButtonsWindowDialog and the OrderConfirmFragment that owns
 * it. Each click dismisses that dialog and does nothing else.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class DialogDismissListener implements View.OnClickListener {
    final OrderConfirmFragment activity;
    final CustomizedButtonsWindowDialog dialog;

    DialogDismissListener(OrderConfirmFragment orderConfirmFragment, CustomizedButtonsWindowDialog customerDialog) {
        this.activity = orderConfirmFragment;
        this.dialog = customerDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
