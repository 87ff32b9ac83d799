/*
 * Finishes the order-confirm fragment's hosting activity whenever the view this listener is set on
 * is clicked.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final OrderConfirmFragment fragment;
    TitleBackListener(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
