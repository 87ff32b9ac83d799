/*
 * Wraps the fragment's loadTestTime call so it can be handed to anything that runs a Runnable.
 */
package com.valdeza.seat.ui.fragment.ielts;

class TestTimeRunnable implements Runnable {
    final IeltsLocationFragment fragment;

    TestTimeRunnable(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadTestTime();
    }
}
