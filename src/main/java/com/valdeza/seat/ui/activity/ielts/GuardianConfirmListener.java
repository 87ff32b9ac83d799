/*
 * Dismisses the two-button dialog it was given, then asks YoungStudentActivity to upload the
 * guardian file. The dialog is therefore gone before the upload starts.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class GuardianConfirmListener implements View.OnClickListener {
    final YoungStudentActivity activity;
    final Customized2ButtonsWindowDialog dialog;

    GuardianConfirmListener(YoungStudentActivity activity, Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.uploadGuardianFile();
    }
}
