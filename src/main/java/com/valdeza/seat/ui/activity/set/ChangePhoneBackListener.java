/*
 * Back button handler for the change-phone screen: it stops the activity's countdown through
 * cancelTimer, then finishes the screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class ChangePhoneBackListener implements View.OnClickListener {

    final ChangePhoneActivity activity;

    ChangePhoneBackListener(ChangePhoneActivity a) {
        activity = a;
    }

    @Override public void onClick(View v) {
        activity.cancelTimer();
        activity.finish();
    }
}
