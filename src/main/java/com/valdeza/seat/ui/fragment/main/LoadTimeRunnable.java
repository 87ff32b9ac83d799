/*
 * Runnable that, when run, makes the handler's fragment request test-time data from the server
 * through requestTestTime.
 */
package com.valdeza.seat.ui.fragment.main;

class LoadTimeRunnable implements Runnable {
    final FragmentHandler handler;

    LoadTimeRunnable(FragmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.requestTestTime();
    }
}
