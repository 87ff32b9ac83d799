/*
 * Finishes GraNameActivity on any click of the view it is set on; no result is set first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class GraNameBackClickListener implements View.OnClickListener {
    final GraNameActivity activity;

    GraNameBackClickListener(GraNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
