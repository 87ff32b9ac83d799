/*
 * Confirm-button listener for the message dialog that CollegeBoardInfoHandler builds. It holds
 * that handler and the dialog, and a click only dismisses the dialog.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class CollegeBoardInfoDialogDismissListener implements View.OnClickListener {
    final CollegeBoardInfoHandler handler;
    final CustomizedButtonsWindowDialog dialog;

    CollegeBoardInfoDialogDismissListener(CollegeBoardInfoHandler handler, CustomizedButtonsWindowDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
