/*
 * Click listener that closes the owning CollegeBoardRegisterActivity with finish() whenever its
 * view is tapped.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

class CollegeBoardRegisterBackListener implements View.OnClickListener {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterBackListener(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
