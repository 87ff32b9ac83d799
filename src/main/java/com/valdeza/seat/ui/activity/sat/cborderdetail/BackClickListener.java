/*
 * Ends the whole screen by finishing the activity that hosts the given OrderDetailFragment
 * whenever the attached view is clicked.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;


    BackClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
