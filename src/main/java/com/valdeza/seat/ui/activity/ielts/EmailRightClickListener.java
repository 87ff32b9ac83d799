/*
 * Passes a click to EmailActivity.returnResult, which alone decides what result is returned and
 * whether the activity closes.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class EmailRightClickListener implements View.OnClickListener {
    final EmailActivity activity;

    EmailRightClickListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
