/*
 * Click listener that finishes the CollegeBoardBindActivity it was given, whichever view was
 * clicked.
 */
package com.valdeza.seat.ui.activity.user;

import android.view.View;

class CollegeBoardBindCloseListener implements View.OnClickListener {

    final CollegeBoardBindActivity activity;

    CollegeBoardBindCloseListener( CollegeBoardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }

}
