/*
 * Submit button of the security screen: it shows progress, then runs the activity's
 * PasswordChangeRunnable through runInThread.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class SecurityActionListener implements View.OnClickListener {

    final SecurityActivity activity;

    SecurityActionListener(SecurityActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        activity.runInThread(activity.new PasswordChangeRunnable());
    }
}
