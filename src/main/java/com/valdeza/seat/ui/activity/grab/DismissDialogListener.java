/*
 * Click handler for a dialog button on the order-detail screen: it dismisses the dialog passed to
 * its constructor and does nothing else, so the activity stays open.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class DismissDialogListener implements View.OnClickListener {

    final GrabOrderDetailFragment fragment;
    final CustomizedButtonsWindowDialog dialog;

    DismissDialogListener(GrabOrderDetailFragment grabOrderDetailFragment, CustomizedButtonsWindowDialog customizedButtonsWindowDialog) {

        fragment = grabOrderDetailFragment;
        dialog = customizedButtonsWindowDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
