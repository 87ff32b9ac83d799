/*
 * Runnable that calls reloadSubjects on the handler's activity; SubjectTestHandler passes it to
 * runInThread for message code 1.
 */
package com.valdeza.seat.ui.fragment.main;

final class ActivityRefreshRunnable implements Runnable {
    final SubjectTestHandler handler;

    ActivityRefreshRunnable(SubjectTestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.reloadSubjects();
    }
}
