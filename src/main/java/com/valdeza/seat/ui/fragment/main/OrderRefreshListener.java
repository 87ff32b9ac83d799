/*
 * Forwards a pull-to-refresh gesture to the order list fragment, which reloads the orders, or just
 * stops the spinner when logged out.
 */
package com.valdeza.seat.ui.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderListFragment listFragment;

    OrderRefreshListener(OrderListFragment orderListFragment) {
        this.listFragment = orderListFragment;
    }

    @Override
    public void onRefresh() {
        listFragment.loadOrders();
    }
}
