package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

/**
 * Click handler that finishes the PhoneNumber2Activity it was built with, closing that screen on
 * back.
 */
class PhoneNumber2BackClickListener implements View.OnClickListener {
    final PhoneNumber2Activity activity;

    PhoneNumber2BackClickListener(PhoneNumber2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
