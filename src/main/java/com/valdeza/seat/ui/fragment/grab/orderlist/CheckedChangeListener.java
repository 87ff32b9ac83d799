/*
 * Reacts to a radio-button change on the order list screen by storing the new selection on the
 * fragment and re-filtering the orders already loaded, showing the refresh spinner meanwhile.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import android.widget.RadioGroup;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final GrabOrderListFragment fragment;

    CheckedChangeListener(GrabOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.checkedId = checkedId;
        fragment.orderListView.setRefreshing(true);
        fragment.refreshOrderList();
    }

}
