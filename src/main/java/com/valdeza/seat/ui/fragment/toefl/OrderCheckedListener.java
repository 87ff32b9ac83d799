/*
 * Reacts to a change of the order status filter. When online, it records the checked button id and
 * sends handler message 0 to query orders; when offline, it sends message 1 to show the network
 * error view.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.widget.RadioGroup;

class OrderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ToeflOrderListFragment fragment;

    OrderCheckedListener(ToeflOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (fragment.isNetworkConnected()) {
            fragment.selectedStatus = checkedId;
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }

    }
}
