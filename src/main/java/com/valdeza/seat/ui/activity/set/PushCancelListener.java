/*
 * Cancel button of the stop-push dialog: it closes the dialog and leaves push enabled, with the
 * switch still selected.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

class PushCancelListener implements View.OnClickListener {

    final PushToggleListener parent;

    PushCancelListener(PushToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.accountDialog.cancel();
    }
}
