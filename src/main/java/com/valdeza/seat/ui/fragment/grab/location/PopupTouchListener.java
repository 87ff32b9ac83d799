/*
 * Returns false for every touch, so the event is never consumed and the view goes on handling it
 * normally.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener{
    final GrabLocationFragment fragment;

    PopupTouchListener(GrabLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
