/*
 * Handles the result of saving the learning target. Code 0 reports success, returns RESULT_OK to
 * the caller, hides the keyboard and closes the screen. Code 1 reports failure and keeps the
 * screen open.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.R;

class TargetSettingHandler extends Handler {

    final TargetSettingActivity activity;

    TargetSettingHandler(TargetSettingActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both codes dismiss the progress indicator; any other code is ignored.
        switch (msg.what) {
            case 0:
                activity.dismissProgress();
                ErrorUtil.makeToast(activity, R.string.success);
                activity.setResult(Activity.RESULT_OK);
                UiHelper.hideKeyboard(activity);
                activity.finish();
                break;
            case 1:
                activity.dismissProgress();
                ErrorUtil.makeToast(activity, R.string.target_set_failed);
                break;
        }
    }
}
