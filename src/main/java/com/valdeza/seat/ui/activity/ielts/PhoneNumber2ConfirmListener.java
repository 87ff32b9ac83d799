package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

/**
 * Click handler that calls the activity's returnResult, so confirming hands the entered result
 * back through that method.
 */
class PhoneNumber2ConfirmListener implements View.OnClickListener {
    final PhoneNumber2Activity activity;

    PhoneNumber2ConfirmListener(PhoneNumber2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
