/*
 * Handles the registration-submit response: a rtnCode of 1 moves to the success screen carrying
 * regId and closes the sign-up screen, while any other outcome shows a toast.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.RegistSubmitBack;
import com.valdeza.seat.util.ResultHandler;

class RegistSubmitResultCallback extends ResultHandler<RegistSubmitBack> {

    final IeltsSignUpActivity activity;

    RegistSubmitResultCallback(IeltsSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(RegistSubmitBack result) {
        // The progress indicator is dismissed before branching, so it closes on success and on
        // every failure code alike.
        activity.dismissProgress();
        if(result.rtnCode==1){
            Intent intent = new Intent(activity, IeltsSuccessActivity.class);
            intent.putExtra("regId", result.regId);
            activity.startActivity(intent);
            activity.finish();
        }else if(!TextUtils.isEmpty(result.rtnMsg)) {
            ErrorUtil.makeToast(activity, result.rtnMsg);
        }else{
            ErrorUtil.makeToast(activity, R.string.error_network);
        }
    }

    @Override
    protected void onError(String msg) {
        ErrorUtil.makeToast(activity, msg);
        activity.dismissProgress();
    }
}
