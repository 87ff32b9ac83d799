/*
 * Sets a row holder's left layout to the same height as its root view. getMeasuredHeight is only
 * meaningful after the root has been measured, so run() must be called after a measure pass, or
 * the height set would be zero.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.widget.RelativeLayout;

class MeasureHeightRunnable implements Runnable {
    final GrabOrderTrivalTabContentAdapter adapter;
    final GrabOrderTrivalTabContentAdapter.TrivalTabViewHolder holder;

    MeasureHeightRunnable(GrabOrderTrivalTabContentAdapter adapter, GrabOrderTrivalTabContentAdapter.TrivalTabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Stretch the left layout to the measured height of the item
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftLayout.getLayoutParams();
        params.height = holder.rootView.getMeasuredHeight();
        // Reassigning the params requests a new layout so the height takes effect.
        holder.leftLayout.setLayoutParams(params);
    }
}
