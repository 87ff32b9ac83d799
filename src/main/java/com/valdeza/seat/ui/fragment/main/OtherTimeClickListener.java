package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.reg.RegistInfo;

class OtherTimeClickListener implements View.OnClickListener {
    final TestLocationFragment fragment;
    final String testCode;

    OtherTimeClickListener(TestLocationFragment fragment, String testCode) {
        this.fragment = fragment;
        this.testCode = testCode;
    }

    @Override
    public void onClick(View v) {
        int i=0;
        // Linear search that stops at the first match; with no match nothing is selected, but the
        // dialog still closes and registration info is still cleared.
        while (i < fragment.testTimes.size()) {
            if (testCode.equals(fragment.testTimes.get(i).testCode)) {
                fragment.testTimeAdapter.setSelectedIndex(i);
                fragment.testTimeAdapter.notifyDataSetChanged();
                fragment.selectedTimeIndex = i;
                fragment.selectTestTime();
                break;
            }
            i++;
        }
        fragment.changeDialog.dismiss();
        ISATApplication.getInstance().setRegistInfo((RegistInfo) null);
    }
}
