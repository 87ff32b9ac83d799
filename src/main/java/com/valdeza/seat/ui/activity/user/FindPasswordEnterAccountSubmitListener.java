/*
 * Submit handler for FindPasswordEnterAccountActivity: checks the entered account with
 * CommonUtil.isValidAccount and, if it passes, shows progress and starts AccountCodeSendTask
 * through runInThread.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.util.CommonUtil;

class FindPasswordEnterAccountSubmitListener implements View.OnClickListener {

    final FindPasswordEnterAccountActivity activity;

    FindPasswordEnterAccountSubmitListener( FindPasswordEnterAccountActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // An invalid account only shows a toast; returning here keeps the progress hidden and
        // starts no task.
        if(!CommonUtil.isValidAccount(activity.accountEdit.getText().toString())){
            ErrorUtil.makeToast( activity, R.string.login_account_error );
            return;
        }
        // Progress is shown before the task starts; FindPasswordEnterAccountHandler dismisses it
        // when any reply arrives.
        activity.showProgress();
        activity.runInThread( activity.new AccountCodeSendTask() );
    }

}
