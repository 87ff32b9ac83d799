/*
 * Does one tick of the send-code countdown on BindPhoneActivity. It greys out and disables the
 * send button, lowers the shared remaining count and shows it. At the end it stops the activity's
 * timer and restores the button. It changes views, which Android allows only on the main thread.
 */
package com.valdeza.seat.ui.activity.user;

import com.valdeza.seat.R;

class CountdownRunnable implements Runnable {

    final BindPhoneActivity.CountdownTask task;

    CountdownRunnable(BindPhoneActivity.CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendCodeButton.setClickable(false);
        task.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_general_gray);
        // Decrements before display, so a count of 60 first shows 59 and the last tick shows 0.
        task.remaining--;
        task.activity.sendCodeButton.setText("" + task.remaining);
        if (task.remaining < 1) {
            // cancel stops further ticks, purge drops cancelled tasks from the queue, and clearing
            // the field leaves no reference to the stopped timer.
            task.activity.timer.cancel();
            task.activity.timer.purge();
            task.activity.timer = null;
            task.activity.sendCodeButton.setClickable(true);
            task.activity.sendCodeButton.setText(R.string.find_resend);
            task.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_general_green);
        }
    }

}
