/*
 * Swaps the SatCentDetail at the stored row position with the one right before it in the adapter's
 * shared details list. It then calls notifyDataSetChanged so the list redraws in the new order.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.seat.model.bas.SatCentDetail;

/**
* 上移
*/

class MoveUpClickListener implements View.OnClickListener {

    final TestSeatSortAdapter adapter;
    final int position;

    MoveUpClickListener(TestSeatSortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SatCentDetail temp = this.adapter.details.get(position);
        // Position must be at least 1: for position 3, entries 3 and 2 trade places.
        SatCentDetail nextDetail = this.adapter.details.get(position - 1);
        this.adapter.details.set(position, nextDetail);
        this.adapter.details.set(position - 1, temp);
        this.adapter.notifyDataSetChanged();
    }
}
