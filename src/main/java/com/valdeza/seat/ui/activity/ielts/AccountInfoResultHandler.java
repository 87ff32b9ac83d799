/*
 * Handles the account info response for IeltsNeeaPasswordVerifyActivity, dismissing progress in
 * every case. When userInfo is present, it is stored on the application object before the explain
 * dialog is prepared and shown. A null response or missing userInfo shows the server message, or
 * null.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.util.ResultHandler;

class AccountInfoResultHandler extends ResultHandler<IeltsNeeaInfoResp> {
    final IeltsNeeaPasswordVerifyActivity activity;

    AccountInfoResultHandler(IeltsNeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(IeltsNeeaInfoResp result) {
        activity.dismissProgress();
        if (result != null && result.userInfo != null) {
            // The info is stored before the dialog appears, so anything the dialog reads from the
            // application already sees it.
            ISATApplication.getInstance().setIeltsNeeaInfo(result.userInfo);
            activity.showExplainDialog();
            activity.dialog.show();
        } else {
            activity.showError(result == null ? null : result.rtnMsg);
        }
    }

    @Override
    protected void onError(String error) {
        activity.dismissProgress();
        activity.showError(error);
    }
}
