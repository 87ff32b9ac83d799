/*
 * When the order status tab changes, stores the checked radio button id on the order list
 * fragment, shows the refresh spinner and re-filters the displayed list.
 */
package com.valdeza.seat.ui.fragment.main;

import android.widget.RadioGroup;

class OrderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OrderListFragment fragment;

    OrderCheckedChangeListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        fragment.selectedTabId = i;
        fragment.recyclerView.setRefreshing(true);
        // Reuses the lists already loaded, so a tab switch sends no network request.
        fragment.updateList();
    }
}
