/*
 * Back button handler that finishes the activity it was built with; it sets no result and does
 * nothing else.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class CBCannotContactBackListener implements View.OnClickListener {

    final CBCannotContactActivity activity;

    CBCannotContactBackListener(CBCannotContactActivity it) {
        activity = it;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
