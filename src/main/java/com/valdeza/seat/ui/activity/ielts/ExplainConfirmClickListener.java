/*
 * Dismisses the dialog held in IeltsNeeaPasswordVerifyActivity.dialog on click; the activity stays
 * open and nothing else changes.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class ExplainConfirmClickListener implements View.OnClickListener {
    final IeltsNeeaPasswordVerifyActivity activity;

    ExplainConfirmClickListener(IeltsNeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
