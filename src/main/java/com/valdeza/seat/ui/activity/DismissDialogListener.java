/*
 * Click handler that dismisses the base activity's confirmation dialog and leaves the activity
 * running.
 */
package com.valdeza.seat.ui.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final BaseActivity activity;

    DismissDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
