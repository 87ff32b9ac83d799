/*
 * Click listener that finishes the SeatCityCentListActivity it was built with, whatever view was
 * clicked.
 */
package com.valdeza.seat.ui.activity.seat;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SeatCityCentListActivity activity;

    FinishClickListener(SeatCityCentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
