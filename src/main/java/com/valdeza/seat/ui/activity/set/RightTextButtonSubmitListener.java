/*
 * Handles the submit button on the change phone screen. It copies the phone number and
 * verification code into the activity's reset code request, checks the code length, then runs the
 * code check off the main thread.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class RightTextButtonSubmitListener implements View.OnClickListener {

    final ChangePhoneActivity activity;

    RightTextButtonSubmitListener(ChangePhoneActivity a) {
        activity = a;
    }

    @Override public void onClick(View v) {
        // The request fields are filled before validation, so they hold the latest input even when
        // the check below rejects it.
        activity.resetCodeReq.clientCode = activity.phoneEdit.getText().toString();
        activity.resetCodeReq.content = activity.verificationCodeEdit.getText()
                .toString();
        // A code is accepted with 1 to 4 characters. An empty code or one such as "12345" shows
        // the code error toast.
        if (activity.verificationCodeEdit.getText().toString().length() < 1
                || activity.verificationCodeEdit.getText().toString().length() > 4) {
            ErrorUtil.makeToast(activity, R.string.code_error);
        } else {
            activity.showProgress();
            // CheckCodeRunnable is an inner class, so it is created through the activity instance
            // and runs via the activity's runInThread.
            activity.runInThread(activity.new CheckCodeRunnable());
        }
    }
}
