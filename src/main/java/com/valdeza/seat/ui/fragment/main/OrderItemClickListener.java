/*
 * Opens the order detail screen for a tapped row, looking up its registration id in the fragment's
 * displayed list by adapter position.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ui.activity.sat.cborderdetail.CbOrderDetailActivity;

class OrderItemClickListener implements OnRecyclerViewItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void onItemClick(View parent, int position) {
        // Position indexes displayedList, which is the same list updateList last handed to the
        // adapter.
        long regId = fragment.displayedList.get(position).regID;
        CbOrderDetailActivity.start(fragment.getContext(), regId);
    }
}
