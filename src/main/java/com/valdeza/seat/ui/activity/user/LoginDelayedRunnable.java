package com.valdeza.seat.ui.activity.user;

class LoginDelayedRunnable implements Runnable {

    final LoginActivity.LoginTask task;

    LoginDelayedRunnable( LoginActivity.LoginTask task ) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showProgress( false );
    }

}
