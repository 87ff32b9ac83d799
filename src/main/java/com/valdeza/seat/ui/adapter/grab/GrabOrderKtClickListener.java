/*
 * Click handler for an order row. It calls GrabActivity.startKtOrder with the owning
 * GrabOrderListAdapter's context, the order's id and the IstKt built by order.toIstKt().
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.View;

import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.activity.grab.GrabActivity;

class GrabOrderKtClickListener implements View.OnClickListener {
    final GrabOrderListAdapter adapter;
    final IstOrder order;

    GrabOrderKtClickListener(GrabOrderListAdapter adapter, IstOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        GrabActivity.startKtOrder(adapter.context, order.orderId, order.toIstKt());
    }
}
