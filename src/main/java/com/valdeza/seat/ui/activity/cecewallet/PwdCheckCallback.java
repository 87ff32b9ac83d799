/*
 * Handles the server's reply to the pay-password check sent by WalletPswActivity. A success code
 * returns the typed password to the caller with RESULT_OK and closes the activity. Any other code,
 * a null reply or a request error shows a toast and leaves the screen open for another try.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class PwdCheckCallback extends ResultHandler<BaseSeatResponse> {

    final WalletPswActivity activity;

    PwdCheckCallback(WalletPswActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        if (result != null) {
            if (result.rtnCode == 1) {
                Intent intent = new Intent();
                // The raw text is read from the input field when the reply arrives, so the caller
                // gets the typed text, not the hash that was sent.
                intent.putExtra("pwd", activity.pswInput.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ErrorUtil.makeToast(activity, result.rtnMsg);
            }
        } else {
            ErrorUtil.makeToast(activity, R.string.pwd_error);
        }
    }

    @Override
    protected void onError(String errors) {
        // An empty error string falls back to the generic network error message.
        if (TextUtils.isEmpty(errors)) {
            ErrorUtil.makeToast(activity, R.string.error_network);
        } else {
            ErrorUtil.makeToast(activity, errors);
        }
    }
}
