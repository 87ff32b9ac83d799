/*
 * Handles the guardian file delete result for YoungStudentActivity, dismissing progress in every
 * case. On rtnCode 1 it clears the file name and size in neeaInfo, saves neeaInfo on the
 * application object and clears the file in the UI. Otherwise it toasts the server message, or the
 * network error text when the response is null or its message is empty.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.util.ResultHandler;

class GuardianFileDeleteCallback extends ResultHandler<BaseSeatResponse> {
    final YoungStudentActivity activity;

    GuardianFileDeleteCallback(YoungStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseSeatResponse result) {
        activity.dismissProgress();
        if (result != null && result.rtnCode == 1) {
            activity.neeaInfo.guardianFile = null;
            activity.neeaInfo.guardianFileSize = 0;
            // Saving back to the application keeps the stored info in step with the cleared
            // fields.
            ISATApplication.getInstance().setIeltsNeeaInfo(activity.neeaInfo);
            activity.clearGuardianFile();
        } else if (result != null && !TextUtils.isEmpty(result.rtnMsg)) {
            ErrorUtil.makeToast(activity, result.rtnMsg);
        } else {
            ErrorUtil.makeToast(activity, R.string.error_network);
        }
    }

    @Override
    protected void onError(String error) {
        activity.dismissProgress();
        ErrorUtil.makeToast(activity, error);
    }
}
