/*
 * Reacts to outcome codes posted to the registration screen. Every message hides the progress
 * indicator before msg.what is examined. Code 0 shows a failure toast, using the msg.obj text when
 * present. Code 1 opens the waiting-for-review screen and closes registration. Code 2 shows the
 * msg.obj text in a one-button confirm dialog.
 */
package com.valdeza.seat.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.user.CollegeBoardWaitingActivity;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class CollegeBoardRegisterHandler extends Handler {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterHandler(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                if (msg.obj != null)
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                else
                    ErrorUtil.makeToast(activity, R.string.register_error);//注册失败
                break;
            case 1:
                // The waiting screen is started before finish(), so the user lands on it instead
                // of returning to the previous screen.
                activity.startActivity(new Intent(activity, CollegeBoardWaitingActivity.class));//转到等待审核页面
                activity.finish();
                break;
            case 2:
                CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(
                        activity);
                dialog.setMessageText(msg.obj.toString());
                dialog.setOrangeButton(R.string.confirm, new CollegeBoardRegisterDialogDismissListener(this, dialog));
                dialog.show();
                break;
        }
    }
}
