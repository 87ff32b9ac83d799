/*
 * Runs loadFilterData on whatever thread it is posted to; ToeflFilterFragment posts it through
 * titleView after the background sync.
 */
package com.valdeza.seat.ui.fragment.toefl;

class FilterLoadRunnable implements Runnable {
    private final ToeflFilterFragment fragment;

    FilterLoadRunnable(ToeflFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadFilterData();
    }
}
