package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.lib.util.ActivityUtils;

class PersonInfoChangeSaveListener implements View.OnClickListener {
    final PersonInfoChangeActivity activity;

    PersonInfoChangeSaveListener(PersonInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.hiddenWindowSoft(activity);
        activity.showProgress();
        activity.runSaveTask(activity.new SaveTask());
    }
}
