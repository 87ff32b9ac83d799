/*
 * Confirm-button handler for a two-button dialog: it closes the dialog and then passes the
 * SubmitRes it was built with to submitWithGuardian on the sign-up screen.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

import com.valdeza.seat.entity.new_ielts.SubmitRes;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class SubmitConfirmListener implements View.OnClickListener {

    final IeltsSignUpActivity activity;
    final Customized2ButtonsWindowDialog dialog;
    final SubmitRes submitResult;

    SubmitConfirmListener(IeltsSignUpActivity activity,
                                 Customized2ButtonsWindowDialog dialog,
                                 SubmitRes submitRes) {
        this.activity = activity;
        this.dialog = dialog;
        this.submitResult = submitRes;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is gone before the submit work starts.
        dialog.dismiss();
        activity.submitWithGuardian(submitResult);
    }
}
