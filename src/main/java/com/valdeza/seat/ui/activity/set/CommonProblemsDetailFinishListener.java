/*
 * Click listener that finishes the CommonProblemsDetailActivity it was built with, whatever view
 * it is attached to.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class CommonProblemsDetailFinishListener implements View.OnClickListener {
    final CommonProblemsDetailActivity activity;

    CommonProblemsDetailFinishListener(CommonProblemsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
