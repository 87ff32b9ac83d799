/*
 * Click listener that finishes the IeltsCommonProblemsActivity it was built with, whatever view it
 * is attached to.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class IeltsCommonProblemsFinishListener implements View.OnClickListener {
    final IeltsCommonProblemsActivity activity;

    IeltsCommonProblemsFinishListener(IeltsCommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
