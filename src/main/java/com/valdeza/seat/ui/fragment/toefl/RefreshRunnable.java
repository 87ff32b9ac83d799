/*
 * Refreshes the location fragment in order: the test dates, then the tabs, then the test list, and
 * finally hides the progress indicator.
 */
package com.valdeza.seat.ui.fragment.toefl;

class RefreshRunnable implements Runnable {
    private final ToeflTestLocationFragment task;

    RefreshRunnable(ToeflTestLocationFragment task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refreshTestTimes();
        task.updateTabs();
        task.loadTests();
        task.dismissProgress();
    }
}
