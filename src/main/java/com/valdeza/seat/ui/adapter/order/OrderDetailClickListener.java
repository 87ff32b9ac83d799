/*
 * Opens the order detail screen for one registration on click, passing the owning adapter's
 * context and the registration's regID to CbOrderDetailActivity.start.
 */
package com.valdeza.seat.ui.adapter.order;

import android.view.View;

import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.sat.cborderdetail.CbOrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final RegistInfo info;

    OrderDetailClickListener(OrderListAdapter adapter, RegistInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CbOrderDetailActivity.start(adapter.context, info.regID);
    }
}
