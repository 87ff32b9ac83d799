/*
 * Click listener that finishes the FindPasswordEnterAccountActivity passed in, whichever view
 * triggered it.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class FindPasswordEnterAccountCloseListener implements View.OnClickListener {

    final FindPasswordEnterAccountActivity activity;

    FindPasswordEnterAccountCloseListener( FindPasswordEnterAccountActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }

}
