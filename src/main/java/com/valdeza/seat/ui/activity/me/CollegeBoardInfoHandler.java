/*
 * Turns result codes posted to the college-board info screen into UI updates, with msg.what
 * choosing the action. Code 1 confirms a save, publishes the activity's user info app-wide and
 * closes the screen. Codes 0 and 6 show an error toast, using text from msg.obj when it is
 * present. Code 5 marks the photo as set, 7 shows msg.obj in a one-button dialog, 2 refills the
 * form and 8 fills the phone field. Any other code only hides the progress indicator.
 */
package com.valdeza.seat.ui.activity.me;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class CollegeBoardInfoHandler extends Handler {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardInfoHandler(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Progress is hidden before the switch, so every message, including unknown codes, ends
        // the loading state.
        activity.dismissProgress();
        switch (msg.what) {
            case 1:
                //修改用户信息
                ErrorUtil.makeToast(activity, R.string.save_success);
                //更新全局用户信息
                ISATApplication.getInstance().setCbUserInfo(activity.cbUserInfo);
                activity.finish();
                break;
            case 0:
                if (msg.obj != null) {
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                } else {
                    ErrorUtil.makeToast(activity, R.string.save_error);
                }
                break;

            // Sets the photo state to 2. The submit check rejects a state of 0, so a successful
            // head upload lets the form pass that check.
            case 5:
                activity.cbUserInfo.photo = 2;
                ErrorUtil.makeToast(activity, R.string.settings_userinfo_set_head_success);
                break;
            case 6:
                activity.dismissProgress();
                // Falls back to the generic head-upload failure text when msg.obj is null or its
                // text is empty.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                } else {
                    ErrorUtil.makeToast(activity, R.string.settings_userinfo_set_head_fail);
                }
                break;
            case 7:
                // No dialog is built when msg.obj is null; progress is still hidden.
                if (msg.obj != null) {
                    CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(activity);
                    dialog.setMessageText(msg.obj.toString());
                    dialog.setOrangeButton(R.string.confirm, new CollegeBoardInfoDialogDismissListener(this, dialog));
                    dialog.show();
                }
                break;
            case 2:
                activity.fillViews();
                break;
            case 8:
                activity.fillPhoneFromContacts();
                break;
        }
    }

}
