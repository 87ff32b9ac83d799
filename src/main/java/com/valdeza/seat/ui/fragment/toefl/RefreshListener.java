/*
 * Forwards each swipe-to-refresh gesture on a SwipeRefreshLayout to ScoreSearchFragment's
 * refreshScores; it holds no other state.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ScoreSearchFragment fragment;

    RefreshListener(ScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshScores();
    }

}
