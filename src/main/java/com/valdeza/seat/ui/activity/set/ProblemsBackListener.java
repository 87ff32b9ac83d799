/*
 * Back button handler of the TOEFL common-problems screen; it just finishes the activity.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class ProblemsBackListener implements View.OnClickListener {

    final ToeflCommonProblemsActivity activity;

    ProblemsBackListener(ToeflCommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
