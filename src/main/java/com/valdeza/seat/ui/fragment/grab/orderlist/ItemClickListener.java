/*
 * Row-click listener that the order list fragment installs on its adapter; it keeps a reference to
 * that fragment.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;

class ItemClickListener implements OnRecyclerViewItemClickListener {

    final GrabOrderListFragment fragment;

    ItemClickListener(GrabOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View mView, int position) {
    }
}
