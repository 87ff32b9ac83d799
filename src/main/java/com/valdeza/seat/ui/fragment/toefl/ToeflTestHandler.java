/*
 * Receives result codes from background work and reacts on the fragment's behalf, reading and
 * changing its fields directly. Progress is dismissed for every message; code 0 opens the
 * confirmation screen, code 1 shows an error toast, and code 2 reloads times, tabs and tests and
 * queues another data load.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ui.activity.toefl.ToeflTestConfirmActivity;

class ToeflTestHandler extends Handler {
    final ToeflTestLocationFragment fragment;

    ToeflTestHandler(ToeflTestLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.dismissProgress();
        // Codes other than 0, 1 and 2 only dismiss the progress indicator.
        switch (msg.what) {
            case 0:
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    // The date comes from the current tab's entry in testTimes, while the centre
                    // name and code come from the test at selectedPosition.
                    ToeflTestConfirmActivity.start(fragment.getActivity(), fragment.testTimes.get(fragment.tabLayout.getCurrentPosition()).getTestDate(), fragment.tests.get(fragment.selectedPosition).getCentName(), fragment.locationTab.getLocationName(), fragment.tests.get(fragment.selectedPosition).getCentCode(), fragment.regResponse.regId);
                }
                break;
            case 1:
                // A toast is shown only when the message carries an object to use as its text.
                if (msg.obj != null && fragment.isAdded()) {
                    ErrorUtil.makeToast(fragment.getActivity(), msg.obj.toString());
                }
                break;
            case 2:
                fragment.refreshTestTimes();
                fragment.updateTabs();
                fragment.loadTests();
                if (fragment.isAdded()) {
                    fragment.showProgress(false);
                }
                fragment.runInBackground(fragment.new LoadDataRunnable());
                // firstLoad is cleared only after the next data load has been queued.
                fragment.firstLoad = false;
                break;
        }
    }
}
