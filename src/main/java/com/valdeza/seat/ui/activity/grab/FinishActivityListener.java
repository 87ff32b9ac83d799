/*
 * Click handler that closes the activity hosting the order-detail fragment, returning the user to
 * the screen that started it.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    final GrabOrderDetailFragment fragment;

    FinishActivityListener(GrabOrderDetailFragment grabOrderDetailFragment) {
        fragment = grabOrderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
