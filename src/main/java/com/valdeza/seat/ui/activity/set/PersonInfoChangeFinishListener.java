/*
 * Click listener that finishes the PersonInfoChangeActivity it was built with, whatever view it is
 * attached to.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class PersonInfoChangeFinishListener implements View.OnClickListener {
    final PersonInfoChangeActivity activity;

    PersonInfoChangeFinishListener(PersonInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
