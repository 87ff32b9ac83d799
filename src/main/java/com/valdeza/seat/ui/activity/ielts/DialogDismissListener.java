/*
 * Click handler that dismisses the one dialog it was constructed with, so a button inside that
 * dialog can close its own window.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class DialogDismissListener implements View.OnClickListener{
    final CustomizedButtonsWindowDialog dialog;
    final IeltsOrderDetailErrorListener parentListener;

    DialogDismissListener(IeltsOrderDetailErrorListener parentListener, CustomizedButtonsWindowDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
