package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final GrabOrderSuccessFragment fragment;

    BackClickListener2(GrabOrderSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
