/*
 * Click listener that dismisses the dialog it was built with; the fragment reference is stored
 * next to it, but onClick uses only the dialog.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final OrderDetailFragment view;
    final CustomizedButtonsWindowDialog dialog;

    DialogDismissClickListener(OrderDetailFragment fragment, CustomizedButtonsWindowDialog dialog) {
        view = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
