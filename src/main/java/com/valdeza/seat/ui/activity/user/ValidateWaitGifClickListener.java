package com.valdeza.seat.ui.activity.user;

import android.view.View;

class ValidateWaitGifClickListener implements View.OnClickListener{

    final ValidateWaitGifActivity activity;

    ValidateWaitGifClickListener(ValidateWaitGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();

    }
}
