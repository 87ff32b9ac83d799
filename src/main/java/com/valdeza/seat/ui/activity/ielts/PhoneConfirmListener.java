/*
 * Click handler that makes the phone number screen return its result.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class PhoneConfirmListener implements View.OnClickListener {
    final PhoneNumber1Activity activity;

    PhoneConfirmListener(PhoneNumber1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
