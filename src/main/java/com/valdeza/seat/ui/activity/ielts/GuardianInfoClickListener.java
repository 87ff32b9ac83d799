/*
 * On click, opens YoungStudentActivity with the sign-up screen's neeaInfo and then closes the
 * dialog it was built with.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

import org.xutils.common.util.LogUtil;

class GuardianInfoClickListener implements View.OnClickListener {

    final IeltsSignUpActivity activity;
    final Customized2ButtonsWindowDialog dialog;

    GuardianInfoClickListener(IeltsSignUpActivity activity,
                                           Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LogUtil.i(activity.neeaInfo.toString());
        Intent intent = new Intent(activity.getBaseContext(),
                YoungStudentActivity.class);
        // YoungStudentActivity.onCreate reads this same neeaIeltsInfo key and finishes at once if
        // it is missing.
        intent.putExtra("neeaIeltsInfo", activity.neeaInfo);
        // YoungStudentActivity.uploadGuardianFile answers with result code 10 when the guardian
        // file is already on the server.
        activity.startActivityForResult(intent, 10);
        dialog.dismiss();
    }
}
