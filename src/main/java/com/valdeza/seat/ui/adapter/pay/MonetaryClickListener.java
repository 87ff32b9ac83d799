/*
 * Forwards a click on a monetary row to the shared item listener with the holder's adapter
 * position.
 */
package com.valdeza.seat.ui.adapter.pay;

import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;

class MonetaryClickListener implements View.OnClickListener {

    final MonetaryAdapter.MonetaryViewHolder holder;
    final MonetaryAdapter adapter;
    final OnRecyclerViewItemClickListener listener;




    MonetaryClickListener(MonetaryAdapter.MonetaryViewHolder holder,MonetaryAdapter adapter,OnRecyclerViewItemClickListener listener){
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
