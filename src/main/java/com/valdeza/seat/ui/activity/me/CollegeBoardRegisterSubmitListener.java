/*
 * Submit button listener that hands control straight to the activity's goToBindActivity; no form
 * validation is done here.
 */
package com.valdeza.seat.ui.activity.me;

import android.view.View;

class CollegeBoardRegisterSubmitListener implements View.OnClickListener {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterSubmitListener(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToBindActivity();
    }
}
