package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final PhoneNumber2Activity activity;

    BackClickListener3(PhoneNumber2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
