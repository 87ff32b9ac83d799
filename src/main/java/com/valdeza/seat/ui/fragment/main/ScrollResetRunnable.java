/*
 * Runnable that scrolls the activity's regionScrollView back to its top-left corner at (0, 0).
 */
package com.valdeza.seat.ui.fragment.main;

final class ScrollResetRunnable implements Runnable {
    final SubjectTestListActivity activity;

    ScrollResetRunnable(SubjectTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.regionScrollView.scrollTo(0, 0);
    }
}
