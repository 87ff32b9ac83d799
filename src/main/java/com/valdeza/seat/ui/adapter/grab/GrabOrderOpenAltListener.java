/*
 * Click handler that opens an order's screen by passing the whole IstOrder and the owning
 * adapter's context to GrabActivity.startOrder.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.View;

import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.activity.grab.GrabActivity;

class GrabOrderOpenAltListener implements View.OnClickListener {
    final GrabOrderListAdapter adapter;
    final IstOrder order;

    GrabOrderOpenAltListener(GrabOrderListAdapter adapter, IstOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        GrabActivity.startOrder(adapter.context, order);
    }
}
