/*
 * Closes the waiting activity when the attached view is clicked, by calling finish on the activity
 * given at construction.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class CollegeBoardWaitingCloseListener implements View.OnClickListener {

    final CollegeBoardWaitingActivity activity;

    CollegeBoardWaitingCloseListener( CollegeBoardWaitingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }

}
