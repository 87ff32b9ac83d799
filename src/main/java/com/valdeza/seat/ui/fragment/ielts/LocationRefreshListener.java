/*
 * Pull-to-refresh handler that reloads the registration list on the location tracking fragment.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.support.v4.widget.SwipeRefreshLayout;

class LocationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IeltsLocationTrackFragment fragment;

    LocationRefreshListener(IeltsLocationTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRegList();
    }
}
