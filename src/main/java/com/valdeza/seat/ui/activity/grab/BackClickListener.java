/*
 * Title-bar back handler for the confirm-order screen: it closes the hosting activity straight
 * away, with no check on a payment in progress.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GrabConfirmOrderFragment fragment;

    BackClickListener(GrabConfirmOrderFragment grabConfirmOrderFragment) {
        this.fragment = grabConfirmOrderFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
