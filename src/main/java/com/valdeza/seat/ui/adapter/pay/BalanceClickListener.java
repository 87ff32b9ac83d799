/*
 * Forwards a click on a balance row to the shared item listener with the holder's adapter
 * position.
 */
package com.valdeza.seat.ui.adapter.pay;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;

class BalanceClickListener implements View.OnClickListener {

    final BalanceAdapter.BalanceViewHolder holder;
    final BalanceAdapter adapter;
    final OnRecyclerViewItemClickListener listener;


    BalanceClickListener(BalanceAdapter.BalanceViewHolder holder,BalanceAdapter adapter,OnRecyclerViewItemClickListener listener){
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the click happens, so a row moved since binding reports its
        // current index.
        listener.onItemClick(view, holder.getAdapterPosition());
    }
}
