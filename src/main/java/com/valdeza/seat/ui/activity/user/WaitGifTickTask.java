/*
 * TimerTask that counts one more elapsed tick on ValidateWaitGifActivity and sends code 3, so
 * ValidateWaitGifHandler updates the hint on its own thread.
 */
package com.valdeza.seat.ui.activity.user;

import java.util.TimerTask;

class WaitGifTickTask extends TimerTask {
    final ValidateWaitGifActivity activity;

    WaitGifTickTask(ValidateWaitGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // elapsedSeconds is written here on the thread running the task and read by the handler.
        activity.elapsedSeconds++;
        activity.statusHandler.obtainMessage();
        activity.statusHandler.sendEmptyMessage(3);
    }
}
