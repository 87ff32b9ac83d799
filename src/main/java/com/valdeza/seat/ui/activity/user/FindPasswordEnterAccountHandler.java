/*
 * Handles the reply to the code request from FindPasswordEnterAccountActivity. Code 0 confirms
 * with a toast, then moves to FindPasswordActivity with the entered account and closes this
 * screen. Code 1 shows an error text. Progress is cleared for every message.
 */
package com.valdeza.seat.ui.activity.user;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.util.MoneyUtil;

class FindPasswordEnterAccountHandler extends Handler {

    final FindPasswordEnterAccountActivity activity;

    FindPasswordEnterAccountHandler( FindPasswordEnterAccountActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        super.handleMessage( msg );
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                // The toast depends on whether the account text is a phone number or an email
                // address; text that is neither gets no toast but still proceeds to the next
                // screen.
                if(MoneyUtil.isPhoneNumber(activity.accountEdit.getText().toString())) {
                    ErrorUtil.makeToast(activity, activity.getString(R.string.toast_send_code_moblie, activity.accountEdit.getText().toString()));
                }else if(MoneyUtil.isEmailAddress(activity.accountEdit.getText().toString())) {
                    ErrorUtil.makeToast(activity, activity.getString(R.string.toast_send_code_email, activity.accountEdit.getText().toString()));
                }
                // The account text is read from the field again here and passed on.
                FindPasswordActivity.start(activity,activity.accountEdit.getText().toString());
                activity.finish();
                break;
            case 1:
                // obj is cast to CharSequence without a type check; a null obj shows nothing.
                if ( msg.obj!=null )
                    ErrorUtil.makeToast( activity, (CharSequence) msg.obj );
                break;
            default:
                break;
        }
    }

}
