/*
 * Handles confirmation in the fragment's change dialog: it copies the fragment's registInfo to the
 * application singleton, sends message 1001, then dismisses the dialog and finishes the activity.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.MessageCenter;

class ChangeCentConfirmListener implements View.OnClickListener {
    final OrderDetailFragment fragment;

    ChangeCentConfirmListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ISATApplication.getInstance().setRegistInfo(fragment.registInfo);
        MessageCenter.sendMessageWithData(1001, 1, 0);
        // Dismissing the dialog before finish() keeps it from staying attached to a finishing
        // activity.
        fragment.changeCentDialog.dismiss();
        fragment.getActivity().finish();
    }
}
