/*
 * Validates the NEEA account and password entered on the password verify screen. It then sends a
 * "userPwd" change request, whose result goes to PasswordResetCallback.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.reg.dto.ChangeIeltsUserPwdReq;
import com.valdeza.seat.util.ApiClient;

class ResetClickListener implements View.OnClickListener {
    final IeltsNeeaPasswordVerifyActivity activity;

    ResetClickListener(IeltsNeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        String account = activity.accountView.getText().toString().trim();
        String pwd = activity.passwordView.getText().toString();
        // Both fields must be non-empty. A blank account such as "   " becomes empty after
        // trimming and is rejected here.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ErrorUtil.makeToast(activity, R.string.username_pwd_not_null);
        } else if (!pwd.equals(activity.againPasswordView.getText().toString())) {
            ErrorUtil.makeToast(activity, R.string.pwd_not_the_same);
        } else {
            ChangeIeltsUserPwdReq req = new ChangeIeltsUserPwdReq();
            // The user id comes from the NEEA info held by the application.
            req.userId = ISATApplication.getInstance().getIeltsNeeaInfo().userId;
            req.neeaAccount = account;
            req.pwd = pwd;
            // The progress indicator is shown before the request. PasswordResetCallback dismisses
            // it on both success and error.
            activity.showProgress(false);
            // The request object is also handed to the callback, so the callback can store the
            // submitted account on success.
            ApiClient.getInstance().requestIelts("userPwd", req, new PasswordResetCallback(activity, req), BaseSeatResponse.class);
        }
    }
}
