/*
 * Forwards each pull-to-refresh gesture on the order list to IeltsOrderListFragment.loadRegList,
 * which requests the list again.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IeltsOrderListFragment fragment;

    OrderRefreshListener(IeltsOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRegList();
    }
}
