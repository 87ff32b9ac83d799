/*
 * UI-thread step that ends the login chain by calling the welcome activity's enterMain.
 */
package com.valdeza.seat.ui.activity;

class PostLoginTask implements Runnable {
    final LoginCompleteTask task;

    PostLoginTask(LoginCompleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loginCallback.welcomeActivity.enterMain();
    }
}
