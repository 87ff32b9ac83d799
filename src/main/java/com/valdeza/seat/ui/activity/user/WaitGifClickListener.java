/*
 * Click handler that sends the wait screen on to the main screen through the activity's goToMain.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class WaitGifClickListener implements View.OnClickListener{

    final ValidateWaitGifActivity activity;

    WaitGifClickListener(ValidateWaitGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();

    }
}
