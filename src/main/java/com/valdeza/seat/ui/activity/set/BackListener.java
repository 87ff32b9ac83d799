/*
 * Back button handler that closes the About screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class BackListener implements View.OnClickListener {

    final AboutActivity activity;

    BackListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
