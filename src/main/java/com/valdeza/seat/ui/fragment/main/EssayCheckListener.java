/*
 * Listener that TestLocationFragment.updateTestTypeLayout installs on the essay radio group. Each
 * change copies whether the yes button is checked into orderInfo.isEassyTest and hands the order
 * back to the region adapter.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.widget.radio.MyRadioGroup;

class EssayCheckListener implements MyRadioGroup.CheckedIdListener {
    final TestLocationFragment fragment;

    EssayCheckListener(TestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedIdChanged(MyRadioGroup group, int checkedId) {
        fragment.orderInfo.isEassyTest = fragment.essayYesButton.isChecked();
        fragment.regionAdapter.setOrder(fragment.orderInfo);
    }
}
