/*
 * Runnable that, for the given login task, shows the activity's progress indicator with the
 * argument false.
 */
package com.valdeza.seat.ui.activity.user;

class LoginUiRunnable implements Runnable {

    final LoginActivity.LoginTask task;

    LoginUiRunnable( LoginActivity.LoginTask task ) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showProgress( false );
    }

}
