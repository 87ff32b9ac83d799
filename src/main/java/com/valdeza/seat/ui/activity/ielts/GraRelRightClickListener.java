/*
 * Passes a click to GraRelActivity.returnResult, which alone decides what result is returned and
 * whether the activity closes.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class GraRelRightClickListener implements View.OnClickListener {
    final GraRelActivity activity;

    GraRelRightClickListener(GraRelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
