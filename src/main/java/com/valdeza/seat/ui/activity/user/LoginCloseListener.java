/*
 * Click listener that finishes LoginActivity, whichever view was clicked.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
