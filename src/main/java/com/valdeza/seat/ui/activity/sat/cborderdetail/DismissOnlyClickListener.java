/*
 * Click listener whose single action is to dismiss the fragment's cancelDialog, looked up when the
 * click happens rather than captured at construction.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
    final OrderDetailFragment view;

    DismissOnlyClickListener(OrderDetailFragment fragment) {
        view = fragment;
    }

    @Override
    public void onClick(View v) {
        view.cancelDialog.dismiss();
    }
}
