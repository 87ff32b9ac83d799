/*
 * Message handler for the change-phone screen: each code either reports an error, starts the
 * resend countdown, launches the binding change on a background thread, or shows the success
 * dialog. Code 3 starts a ChangePhoneRequestRunnable, which answers with 10 or 6 to the activity's
 * handler.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.dto.BindChangeRequest;
import com.valdeza.seat.util.UserPrefs;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWithoutTitleWindowDialog;

import java.util.Timer;

class ChangePhoneHandler extends Handler {

    final ChangePhoneActivity activity;

    ChangePhoneHandler(ChangePhoneActivity a) {
        activity = a;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Progress is dismissed for every message, whatever its code, including the countdown
        // start.
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                ErrorUtil.makeToast(activity, R.string.error_verfcode);
                break;
            case 2:
                // A non-blank server message in msg.obj is preferred; null or empty text falls
                // back to the generic bind-failed string.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                } else {
                    ErrorUtil.makeToast(activity, R.string.bind_failed);
                }
                break;
            case 6:
                ErrorUtil.makeToast(activity, R.string.error_network);
                break;
            case 4:
                // The Timer is kept on the activity so CountdownRunnable can cancel it; the task
                // starts at 60, runs at once, then every 1000 ms.
                activity.timer = new Timer();
                activity.timer.schedule(activity.new CountdownTask(60), 0, 1000);
                break;
            case 3:
                // The new account is the typed number; the old account, user id and password come
                // from the stored user record.
                BindChangeRequest request = new BindChangeRequest();
                request.accountNew = activity.phoneEdit.getText().toString();
                request.accountOld = UserPrefs.loadUser(
                        activity.getApplicationContext()).userName;
                request.userId = String.valueOf(UserPrefs
                        .loadUser(activity.getBaseContext()).userId);
                request.pwd = UserPrefs.loadUser(
                        activity.getApplicationContext()).pwd;
                new Thread(new ChangePhoneRequestRunnable(this, request)).start();
                break;
            case 10:
                CustomizedButtonsWithoutTitleWindowDialog dialog = new CustomizedButtonsWithoutTitleWindowDialog(
                        activity);
                // Not cancelable, so back presses and outside taps do not dismiss it.
                dialog.setCancelable(false);
                dialog.setMessageText(R.string.change_phone_success);
                dialog.setOrangeButton(R.string.confirm, new ChangePhoneSuccessListener(this, dialog));
                dialog.show();
                break;
        }
    }
}
