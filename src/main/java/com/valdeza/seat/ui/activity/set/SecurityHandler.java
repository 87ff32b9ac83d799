/*
 * Handles the outcome of a password change on the security screen; codes other than 0 and 1 are
 * ignored and leave the progress indicator showing.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.user.LoginActivity;

class SecurityHandler extends Handler {

    final SecurityActivity activity;

    SecurityHandler(SecurityActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // On success the user is sent to LoginActivity and this screen is closed.
                ErrorUtil.makeToast(activity, R.string.settings_account_modify_password_success);
                activity.dismissProgress();
                activity.startActivity(new Intent(activity.getBaseContext(), LoginActivity.class));
                activity.finish();
                break;
            case 1:
                activity.dismissProgress();
                // Code 1 is a failure: if there is no message, nothing is shown. Otherwise every
                // space is removed before the toast, e.g. "wrong password" becomes
                // "wrongpassword".
                if (msg.obj == null){
                    break;
                }
                String it = msg.obj.toString();
                it = it.replace(" ", "");
                ErrorUtil.makeToast(activity, it);
                break;
        }
    }
}
