/*
 * Dialog button handler for the picture picker that only dismisses the dialog.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.DialogInterface;

class PicPickerCancelListener implements DialogInterface.OnClickListener {
    final YoungStudentActivity activity;

    PicPickerCancelListener(YoungStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
