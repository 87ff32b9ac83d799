/*
 * Wraps the fragment's loadRegions call so it can be handed to anything that runs a Runnable.
 */
package com.valdeza.seat.ui.fragment.ielts;

class RegionLoadRunnable implements Runnable {
    final IeltsLocationFragment fragment;

    RegionLoadRunnable(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRegions();
    }
}
