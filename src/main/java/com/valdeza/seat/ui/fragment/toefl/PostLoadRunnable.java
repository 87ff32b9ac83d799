/*
 * Refreshes the test dates on the fragment, then starts a background LoadCentsRunnable, so
 * location loading begins only after the dates are refreshed.
 */
package com.valdeza.seat.ui.fragment.toefl;

class PostLoadRunnable implements Runnable {
    private final ToeflTestLocationFragment task;

    PostLoadRunnable(ToeflTestLocationFragment task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refreshTestTimes();
        task.runInBackground(task.new LoadCentsRunnable());
    }
}
