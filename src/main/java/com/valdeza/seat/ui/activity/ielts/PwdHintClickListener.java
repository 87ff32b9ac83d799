/*
 * Click handler that shows the password hint dialog held by the password verify activity.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class PwdHintClickListener implements View.OnClickListener {
    final IeltsNeeaPasswordVerifyActivity activity;

    PwdHintClickListener(IeltsNeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.show();
    }
}
