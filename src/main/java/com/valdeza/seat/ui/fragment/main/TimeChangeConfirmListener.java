/*
 * On confirm, selects the test time matching testCode and reloads regions, then closes the dialog
 * and clears the stored registration info.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.seat.ISATApplication;

class TimeChangeConfirmListener implements  View.OnClickListener{
    final SubjectTestListActivity activity;
    final String testCode;

    TimeChangeConfirmListener(SubjectTestListActivity activity, String testCode) {
        this.activity = activity;
        this.testCode = testCode;
    }

    @Override
    public void onClick(View v) {
        // The scan stops at the first match: codes [A, B, C] with testCode B select index 1. If
        // nothing matches, nothing is selected, but the later steps still run.
        for (int i = 0; i < activity.testTimes.size(); i++) {
            if (testCode.equals(activity.testTimes.get(i).testCode)) {
                activity.testTimeAdapter.setSelectedIndex(i);
                activity.testTimeAdapter.notifyDataSetChanged();
                activity.selectedTimeIndex = i;

                activity.loadRegions();

                break;
            }
        }
        activity.changeDialog.dismiss();
        ISATApplication.getInstance().setRegistInfo(null);
    }
}
