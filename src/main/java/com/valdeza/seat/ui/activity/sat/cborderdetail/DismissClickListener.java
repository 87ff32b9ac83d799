/*
 * Click listener that only dismisses the owning fragment's cancelDialog. The field is read on each
 * click, so it closes whichever dialog is assigned at that moment.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OrderDetailFragment view;

    DismissClickListener(OrderDetailFragment fragment) {
        view = fragment;
    }

    @Override
    public void onClick(View v) {
        view.cancelDialog.dismiss();
    }
}
