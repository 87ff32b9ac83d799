/*
 * Finishes EmailActivity on any click of the view it is set on; no result is set first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class EmailBackClickListener implements View.OnClickListener {
    final EmailActivity activity;

    EmailBackClickListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
