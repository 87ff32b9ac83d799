/*
 * Click listener that finishes the CommonProblemsActivity it was built with, whatever view it is
 * attached to.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class CommonProblemsFinishListener implements View.OnClickListener {
    final CommonProblemsActivity activity;

    CommonProblemsFinishListener(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
