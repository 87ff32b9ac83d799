/*
 * Pull-to-refresh handler that asks the TOEFL score fragment to update its view.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.support.v4.widget.SwipeRefreshLayout;

class ToeflRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ToeflScoreSearchFragment fragment;

    ToeflRefreshListener(ToeflScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.updateView();
    }
}
