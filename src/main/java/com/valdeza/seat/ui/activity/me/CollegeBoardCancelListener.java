/*
 * Dialog button listener that only dismisses the dialog; the button index is ignored and no
 * activity state changes.
 */
package com.valdeza.seat.ui.activity.me;

import android.content.DialogInterface;

class CollegeBoardCancelListener implements DialogInterface.OnClickListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardCancelListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
