/*
 * Finishes YoungStudentActivity on any click of the view it is attached to, without setting a
 * result first.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

class GuardianBackClickListener implements View.OnClickListener {
    final YoungStudentActivity activity;

    GuardianBackClickListener(YoungStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
