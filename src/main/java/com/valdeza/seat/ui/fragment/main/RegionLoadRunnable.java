/*
 * Runnable that makes the fragment held by a TestTimeCallback call requestRegion, which requests
 * region data from the server.
 */
package com.valdeza.seat.ui.fragment.main;

class RegionLoadRunnable implements Runnable {
    final TestTimeCallback callback;

    RegionLoadRunnable(TestTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.requestRegion();
    }
}
