/*
 * Handles a tap on a test center. It first records the tapped view and its detail on the adapter,
 * whatever happens next. It calls selectSeat only if the phone-bound check and the progress step
 * both return true and the detail is not already among the order's intention centers. The checks
 * short-circuit from left to right.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.view.View;

import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.model.bas.RegionSatCentDetail;

class SeatSelectClickListener implements View.OnClickListener {
    final SeatSelectAdapter adapter;
    final RegionSatCentDetail detail;

    SeatSelectClickListener(SeatSelectAdapter adapter, RegionSatCentDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {

        adapter.selectedView = view;
        adapter.selectedDetail = detail;
        if (AccountManager.getInstance().checkPhoneBound(adapter.activity, false)
                && AccountManager.getInstance().showProgress(adapter.activity, CheckBindTask.BindStage.Grab)
                && !adapter.orderInfo.intentionTestSatCents.contains(detail)) {
            adapter.selectSeat();
        }
    }
}
