/*
 * Closes the given dialog on the not-bound screen when clicked; the activity reference is stored,
 * but the click only dismisses the dialog.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class NeeaNotBindDismissListener implements View.OnClickListener {
    final NeeaNotBindActivity activity;
    final CustomizedButtonsWindowDialog dialog;

    NeeaNotBindDismissListener(NeeaNotBindActivity activity, CustomizedButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
