/*
 * On a pull-to-refresh swipe, asks the fragment's presenter to reload the orders, so the presenter
 * must already be bound.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GrabOrderListFragment fragment;

    RefreshListener(GrabOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadOrders();
    }

}
