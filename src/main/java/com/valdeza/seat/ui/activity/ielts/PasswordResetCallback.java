/*
 * Handles the result of the NEEA password change request started by ResetClickListener. It hides
 * the progress indicator and checks the return code. On success it writes the submitted account
 * and a verified password status into the application-wide NEEA info object, then closes the
 * screen. On failure it shows an error on the activity.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.reg.dto.ChangeIeltsUserPwdReq;
import com.valdeza.seat.util.ResultHandler;

/**
 * 雅思NEEA密码修改结果：成功后本地账号信息同步为已验证
 */
class PasswordResetCallback extends ResultHandler<BaseSeatResponse> {
    final IeltsNeeaPasswordVerifyActivity activity;
    final ChangeIeltsUserPwdReq req;

    PasswordResetCallback(IeltsNeeaPasswordVerifyActivity activity, ChangeIeltsUserPwdReq req) {
        this.activity = activity;
        this.req = req;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        // Progress is dismissed before any branch, and again in onError, so the spinner started by
        // ResetClickListener is cleared on every outcome.
        activity.dismissProgress();
        // A return code of 1 is the only success case. Any other code, or a null response, goes to
        // the error path.
        if (result != null && result.rtnCode == 1) {
            IeltsNeeaInfo neeaInfo = ISATApplication.getInstance().getIeltsNeeaInfo();
            neeaInfo.neeaAccount = req.neeaAccount;
            // A status of 1 marks the password as verified in the shared info object that other
            // screens read.
            neeaInfo.pwdStatus = 1;
            ErrorUtil.makeToast(activity, R.string.settings_account_modify_password_success);
            activity.finish();
        } else {
            // With a null response, showError receives null, because there is no server message to
            // show.
            activity.showError(result == null ? null : result.rtnMsg);
        }
    }

    @Override
    protected void onError(String error) {
        activity.dismissProgress();
        activity.showError(error);
    }
}
