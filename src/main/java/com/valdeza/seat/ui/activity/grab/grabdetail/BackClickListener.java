/*
 * Closes the detail screen by finishing the activity when the title bar's left button is clicked.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GrabDetailActivity activity;

    BackClickListener(GrabDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
