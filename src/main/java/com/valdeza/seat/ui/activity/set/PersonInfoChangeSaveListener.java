/*
 * Click handler that hides the keyboard, shows the activity's progress indicator, and then passes
 * a new SaveTask inner instance to the activity's runInThread.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.util.UiHelper;

class PersonInfoChangeSaveListener implements View.OnClickListener {
    final PersonInfoChangeActivity activity;

    PersonInfoChangeSaveListener(PersonInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(activity);
        activity.showProgress();
        activity.runInThread(activity.new SaveTask());
    }
}
