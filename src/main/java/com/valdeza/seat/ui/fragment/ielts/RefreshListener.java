/*
 * Swipe-to-refresh handler that reloads the centre list from the stored test dates and the
 * location tab counts for the selected date tab, then ends the refresh indicator.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.support.v4.widget.SwipeRefreshLayout;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.util.DateUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IeltsLocationFragment fragment;

    RefreshListener(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCentList(ISATApplication.getInstance().getSearchHistory());
        // The date sent is the current date tab's entry in testNames with its dots removed.
        fragment.locationTabLayout.loadTabCounts(fragment, fragment.getTestSubject(), fragment.getTestTp(),
                DateUtils.removeDotsFromDate(fragment.testNames.get(fragment.tabLayout.getCurrentPosition())));
        fragment.refreshLayout.setRefreshing(false);
    }
}
