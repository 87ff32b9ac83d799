/*
 * Runnable that scrolls the activity's subjectChoiceScroll back to its top-left corner at (0, 0).
 */
package com.valdeza.seat.ui.fragment.main;

final class ScrollToTopRunnable implements Runnable {
    final SubjectTestListActivity activity;
    ScrollToTopRunnable(SubjectTestListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.subjectChoiceScroll.scrollTo(0, 0);
    }
}
