/*
 * Passes a click to GraNameActivity.returnResult, which alone decides what result is returned and
 * whether the activity closes.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class GraNameRightClickListener implements View.OnClickListener {
    final GraNameActivity activity;

    GraNameRightClickListener(GraNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
