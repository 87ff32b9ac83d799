package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PhoneNumber1Activity activity;

    BackClickListener2(PhoneNumber1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
