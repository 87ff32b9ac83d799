/*
 * Click listener that dismisses the fragment's changeDateDialog, switches to the home tab through
 * the tab listener, and clears the RegistInfo stored on the application. It dismisses the dialog
 * before switching tabs.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.reg.RegistInfo;

final class RegisterConfirmListener implements View.OnClickListener {
    final SatHomeFragment fragment;

    RegisterConfirmListener(SatHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeDateDialog.dismiss();
        fragment.mTabClickListener.onClick(fragment.homeTab);
        ISATApplication.getInstance().setRegistInfo((RegistInfo) null);
    }
}
