/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button index arrives
 * in which.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.DialogInterface;

class PersonInfoDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoDialogDismissListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
