/*
 * Dismisses the explanation dialog built by OrderErrorDialogListener. It keeps a reference to that
 * listener, but the click only closes the dialog.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class OrderErrorDismissListener implements View.OnClickListener {
    final OrderErrorDialogListener listener;
    final CustomizedButtonsWindowDialog dialog;

    OrderErrorDismissListener(OrderErrorDialogListener listener, CustomizedButtonsWindowDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
