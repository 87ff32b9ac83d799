/*
 * Finishes IeltsSuccessActivity on any click of the view it is set on; no result is set first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final IeltsSuccessActivity activity;

    BackClickListener(IeltsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
