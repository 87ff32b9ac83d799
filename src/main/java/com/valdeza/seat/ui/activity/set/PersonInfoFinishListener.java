/*
 * Click listener that finishes the PersonInfoActivity it was built with, whatever view it is
 * attached to.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class PersonInfoFinishListener implements View.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoFinishListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
