/*
 * Swaps the SatCentDetail at the stored row position with the one right after it in the adapter's
 * shared details list. It then calls notifyDataSetChanged so the list redraws in the new order.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.seat.model.bas.SatCentDetail;

/**
* 下移
*/

class MoveDownClickListener implements View.OnClickListener {

    final TestSeatSortAdapter adapter;
    final int position;

        MoveDownClickListener(TestSeatSortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SatCentDetail tmp = this.adapter.details.get(position);
        // A row must exist after position: for position 2, entries 2 and 3 trade places.
        SatCentDetail preDetail = this.adapter.details.get(position + 1);
        this.adapter.details.set(position + 1, tmp);
        this.adapter.details.set(position, preDetail);
        this.adapter.notifyDataSetChanged();
    }
}
