/*
 * Handles the title bar's back button on the success screen by finishing the fragment's host
 * activity.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.view.View;

class OrderSuccessBackClickListener implements View.OnClickListener {

    final GrabOrderSuccessFragment fragment;

    OrderSuccessBackClickListener(GrabOrderSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
