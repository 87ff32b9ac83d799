/*
 * Exit button handler for the main screen's two-button dialog. It finishes the activity, dismisses
 * the dialog, then ends the process.
 */
package com.valdeza.seat.ui.activity;

import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Customized2ButtonsWindowDialog dialog;

    ExitClickListener(MainActivity activity, Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
        // Exit status 0 ends the whole process, so nothing queued after this click runs.
        System.exit(0);
    }
}
