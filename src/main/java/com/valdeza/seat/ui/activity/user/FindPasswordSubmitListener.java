/*
 * Click listener that starts a new PasswordResetTask through FindPasswordActivity.runInThread,
 * with no input check or progress shown here.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class FindPasswordSubmitListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordSubmitListener( FindPasswordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runInThread( activity.new PasswordResetTask() );
    }

}
