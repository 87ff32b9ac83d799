/*
 * Receives the outcome of saving changed personal info. Every message first hides the activity's
 * progress indicator. A what of 0 means success; a what of 1 means failure, with a message carried
 * in obj. Other codes only hide the progress.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class PersonInfoChangeHandler extends Handler {
    final PersonInfoChangeActivity activity;

    PersonInfoChangeHandler(PersonInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                // On success, RESULT_OK is returned to whoever started this activity for result,
                // and then the activity is closed.
                ErrorUtil.makeToast(activity, R.string.save_success);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 1:
                // Non-empty text in obj is shown as it is; empty text falls back to the generic
                // save_error string, and the screen stays open.
                if (!TextUtils.isEmpty(msg.obj.toString()))
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                else
                    ErrorUtil.makeToast(activity, R.string.save_error);
                break;
        }
    }
}
