/*
 * Opens the parent ToeflHomeFragment's drawer from the title bar's right button; the cast requires
 * the fragment to sit inside a ToeflHomeFragment.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final ToeflTestLocationFragment fragment;

    FilterClickListener(ToeflTestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ToeflHomeFragment) fragment.getParentFragment()).openDrawer();
    }

}
