/*
 * Click listener that finishes the CollegeBoardUserinfoWaitingActivity passed in, regardless of
 * which view was clicked.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class CollegeBoardUserinfoWaitingCloseListener implements View.OnClickListener {

    final CollegeBoardUserinfoWaitingActivity activity;

    CollegeBoardUserinfoWaitingCloseListener( CollegeBoardUserinfoWaitingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }

}
