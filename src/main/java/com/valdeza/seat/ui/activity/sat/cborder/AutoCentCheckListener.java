/*
 * Writes the auto-cent checkbox state into the presenter's registration info as 1 or 0, but only
 * while the presenter reports auto-cent enabled; otherwise the toggle changes nothing.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.widget.CompoundButton;

class AutoCentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderConfirmFragment fragment;
    AutoCentCheckListener(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        // The write goes into the object returned by getRegistInfo, so it only sticks if the
        // presenter returns the same instance it later reads.
        if(fragment.presenter.isAutoCentEnabled()){
            fragment.presenter.getRegistInfo().autoCent = isChecked?1:0;
        }
    }
}
