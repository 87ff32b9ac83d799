/*
 * Confirm-button listener for the message dialog that CollegeBoardRegisterHandler builds. It holds
 * that handler and the dialog, and a click only dismisses the dialog.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class CollegeBoardRegisterDialogDismissListener implements View.OnClickListener {
    final CollegeBoardRegisterHandler handler;
    final CustomizedButtonsWindowDialog dialog;

    CollegeBoardRegisterDialogDismissListener(CollegeBoardRegisterHandler handler, CustomizedButtonsWindowDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
