package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class PhoneConfirmListener2 implements View.OnClickListener {
    final PhoneNumber2Activity activity;

    PhoneConfirmListener2(PhoneNumber2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
