/*
 * Dismisses the given dialog on NeeaRegisterActivity when clicked; the activity is stored
 * alongside it but is not touched by the click.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class RegisterDialogCancelListener implements View.OnClickListener {

    final NeeaRegisterActivity activity;
    final CustomizedButtonsWindowDialog dialog;

    RegisterDialogCancelListener(NeeaRegisterActivity activity, CustomizedButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
