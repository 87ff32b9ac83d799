/*
 * Shows the activity's explainDialog on click; that dialog instance is shared with
 * PasswordVerifyDismissListener, which closes it.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.view.View;

class PasswordVerifyShowListener implements View.OnClickListener {
    final NeeaPasswordVerifyActivity activity;

    PasswordVerifyShowListener(NeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.explainDialog.show();
    }
}
