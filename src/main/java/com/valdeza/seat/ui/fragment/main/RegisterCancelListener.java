/*
 * Click listener that replays a click on the home tab through the fragment's tab listener and then
 * dismisses the fragment's changeDateDialog.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

final class RegisterCancelListener implements View.OnClickListener {
    final SatHomeFragment fragment;

    RegisterCancelListener(SatHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mTabClickListener.onClick(fragment.homeTab);
        fragment.changeDateDialog.dismiss();
    }

}
