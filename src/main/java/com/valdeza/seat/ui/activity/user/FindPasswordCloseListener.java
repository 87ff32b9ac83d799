/*
 * Click listener that finishes the FindPasswordActivity it holds, whichever view triggered it.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class FindPasswordCloseListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordCloseListener( FindPasswordActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
