/*
 * Submits the NEEA password typed on NeeaPasswordVerifyActivity. An empty field only shows a
 * toast; otherwise the progress is shown and VerifyPasswordRunnable runs through runInThread.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class PasswordVerifySubmitListener implements View.OnClickListener {
    final NeeaPasswordVerifyActivity activity;

    PasswordVerifySubmitListener(NeeaPasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.passwordInput.getText()
                .toString())) {
            ErrorUtil.makeToast(activity,
                    R.string.pwd_not_null);
        } else {
            activity.showProgress(false);
            // The password is written into the shared changePwdReq before the runnable is created,
            // so it is in place when the background work starts.
            activity.changePwdReq.pwd =
                    activity.passwordInput.getText()
                            .toString();
            activity.runInThread(activity.new VerifyPasswordRunnable());
        }
    }
}
