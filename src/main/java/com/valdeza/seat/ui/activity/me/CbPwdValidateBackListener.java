/*
 * Click listener that closes the owning CbPwdValidateActivity with finish() whenever its view is
 * tapped.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

class CbPwdValidateBackListener implements View.OnClickListener {
    final CbPwdValidateActivity activity;

    CbPwdValidateBackListener(CbPwdValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
