/*
 * Click handler for the registration screen's password hint. It closes the dialog passed to its
 * constructor. The activity reference is only stored.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class PwdHintListener implements View.OnClickListener {
    final IeltsNeeaRegisterActivity activity;
    final CustomizedButtonsWindowDialog dialog;

    PwdHintListener(IeltsNeeaRegisterActivity activity, CustomizedButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
