/*
 * Confirm-button handler for the dialog built in GrabConfirmOrderFragment.showErrorDialog: it only
 * dismisses that dialog. The user stays on the payment screen and can submit again, because
 * showErrorDialog has already made the button clickable.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class ErrorDialogDismissListener implements View.OnClickListener {

    final GrabConfirmOrderFragment fragment;
    final CustomizedButtonsWindowDialog dialog;

    ErrorDialogDismissListener(GrabConfirmOrderFragment grabConfirmOrderFragment, CustomizedButtonsWindowDialog customizedButtonsWindowDialog) {
        fragment = grabConfirmOrderFragment;
        dialog = customizedButtonsWindowDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
