/*
 * Pull-to-refresh listener that calls loadScores on the fragment each time the user swipes the
 * score list down.
 */
package com.valdeza.seat.ui.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class ScoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ScoreSearchFragment fragment;

    ScoreRefreshListener(ScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadScores();
    }
}
