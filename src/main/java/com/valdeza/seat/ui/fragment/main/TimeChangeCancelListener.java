/*
 * Closes the activity's change dialog when clicked and does nothing else.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

class TimeChangeCancelListener implements  View.OnClickListener{
    final SubjectTestListActivity activity;

    TimeChangeCancelListener(SubjectTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeDialog.dismiss();
    }
}
