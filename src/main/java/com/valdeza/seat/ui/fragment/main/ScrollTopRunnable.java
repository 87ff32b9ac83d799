/*
 * Runnable that updateTestTypeLayout posts to scroll the subject-test ScrollView back to its top
 * once the view has been shown.
 */
package com.valdeza.seat.ui.fragment.main;

class ScrollTopRunnable implements Runnable {
    final TestLocationFragment fragment;

    ScrollTopRunnable(TestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.subjectTestScroll.scrollTo(0, 0);
    }
}
