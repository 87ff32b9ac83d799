/*
 * Passes a click to GraPhoneActivity.returnResult, which alone decides what result is returned and
 * whether the activity closes.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class GraPhoneRightClickListener implements View.OnClickListener {
    final GraPhoneActivity activity;

    GraPhoneRightClickListener(GraPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
