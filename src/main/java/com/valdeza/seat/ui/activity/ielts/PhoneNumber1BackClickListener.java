package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

/**
 * Click handler that finishes the PhoneNumber1Activity it was built with, closing that screen on
 * back.
 */
class PhoneNumber1BackClickListener implements View.OnClickListener {
    final PhoneNumber1Activity activity;

    PhoneNumber1BackClickListener(PhoneNumber1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
