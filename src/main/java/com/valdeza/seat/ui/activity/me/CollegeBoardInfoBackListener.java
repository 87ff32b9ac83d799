/*
 * Click listener that closes the owning CollegeBoardInfoAcitivity with finish() whenever its view
 * is tapped.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

class CollegeBoardInfoBackListener implements View.OnClickListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardInfoBackListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
