/*
 * Hides the explainDialog owned by NeeaPasswordVerifyActivity; PasswordVerifyShowListener opens
 * that same dialog.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

class PasswordVerifyDismissListener implements View.OnClickListener {
    final NeeaPasswordVerifyActivity activity;

    PasswordVerifyDismissListener(NeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.explainDialog.dismiss();
    }
}
