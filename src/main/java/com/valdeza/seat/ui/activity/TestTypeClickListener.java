/*
 * Chooser button handler that saves the picked test type, opens the main screen for it and closes
 * the chooser.
 */
package com.valdeza.seat.ui.activity;

import android.view.View;

import com.valdeza.seat.PreferenceHelper;

class TestTypeClickListener implements View.OnClickListener {
    final MainChooseActivity activity;
    final int testType;

    TestTypeClickListener(MainChooseActivity activity, int testType) {
        this.activity = activity;
        this.testType = testType;
    }

    @Override
    public void onClick(View v) {
        // The type is stored as text, so 1 becomes "1". A non-empty value is what routes the
        // welcome and guide screens to MainActivity.
        PreferenceHelper .getInstance().putString("test_type", "" + testType);
        MainActivity.start(activity, testType);
        activity.finish();
    }
}
