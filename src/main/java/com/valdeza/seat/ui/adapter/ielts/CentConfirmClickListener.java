/*
 * Reveals a centre's full address on click. The short address view is hidden and the detail view
 * is shown with cent.add, all within the holder the listener was built for.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;

class CentConfirmClickListener implements View.OnClickListener {
    final IeltsLocationAdapter owner;
    final IeltsLocationAdapter.LocationViewHolder holder;
    final IeltsCent cent;

    CentConfirmClickListener(IeltsLocationAdapter owner, IeltsLocationAdapter.LocationViewHolder holder, IeltsCent cent) {
        this.owner = owner;
        this.holder = holder;
        this.cent = cent;
    }

    @Override
    public void onClick(View v) {
        holder.addressView.setVisibility(View.GONE);
        holder.addressDetailView.setVisibility(View.VISIBLE);
        holder.addressDetailView.setText(cent.add);
    }
}
