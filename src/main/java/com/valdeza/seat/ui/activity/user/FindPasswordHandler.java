/*
 * Handles replies from the password-reset work of FindPasswordActivity: code 0 opens the login
 * screen, codes 1 and 5 show error toasts, and every message clears the progress indicator first.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valdeza.lib.error.ErrorUtil;

class FindPasswordHandler extends Handler{

    final FindPasswordActivity activity;

    FindPasswordHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                // The reset screen is not finished here, so it stays below the login screen.
                activity.startActivity( new Intent(activity, LoginActivity.class) );
                break;
            case 1:
                // A missing or blank obj falls back to a fixed network message; otherwise obj's
                // text is shown in a long toast.
                if ( msg.obj!=null  &&  !TextUtils.isEmpty( msg.obj.toString() ) ) {
                    ErrorUtil.makeToast(activity, msg.obj.toString(),Toast.LENGTH_LONG);
                } else {
                    ErrorUtil.makeToast(activity, "网络无响应",Toast.LENGTH_LONG);
                }
                break;
            case 5:
                // obj is cast to CharSequence without a type check.
                if ( msg.obj!=null )
                    ErrorUtil.makeToast(activity, (CharSequence) msg.obj);
                break;
            default:
                break;
        }
    }

}
