/*
 * Click listener that dismisses the fragment's cancelDialog and then calls loadOrderDetail on the
 * fragment's presenter, so the dialog is closed before that call starts its work.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

class DismissAndConfirmClickListener implements View.OnClickListener {
    final OrderDetailFragment view;

    DismissAndConfirmClickListener(OrderDetailFragment fragment) {
        view = fragment;
    }

    @Override
    public void onClick(View v) {
        view.cancelDialog.dismiss();
        view.presenter.loadOrderDetail();
    }
}
