package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final ProtocolActivity activity;

    BackClickListener4(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
