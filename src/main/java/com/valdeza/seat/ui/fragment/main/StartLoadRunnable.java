/*
 * Runnable that starts the activity's region request by calling requestRegions when run.
 */
package com.valdeza.seat.ui.fragment.main;

final class StartLoadRunnable implements Runnable {
    final SubjectTestListActivity activity;

    StartLoadRunnable(SubjectTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestRegions();
    }
}
