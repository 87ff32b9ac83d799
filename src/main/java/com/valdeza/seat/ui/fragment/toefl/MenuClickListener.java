/*
 * Toggles MainActivity's drawer from the title bar's left menu button; the cast requires the
 * fragment to be hosted by MainActivity.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class MenuClickListener implements View.OnClickListener {

    final ToeflTestLocationFragment fragment;

    MenuClickListener(ToeflTestLocationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).toggleDrawer();
    }
}
