/*
 * Click handler for the web screen's close button, which finishes that activity.
 */
package com.valdeza.seat.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    CloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
