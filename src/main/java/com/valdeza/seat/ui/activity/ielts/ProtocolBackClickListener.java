package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

/**
 * Click handler that finishes the ProtocolActivity it was built with, closing the screen.
 */
class ProtocolBackClickListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolBackClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
