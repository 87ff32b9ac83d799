/*
 * Closes the single-button notice that TestItemClickListener shows when the fragment already holds
 * a selected test; nothing else changes.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class DismissListener implements View.OnClickListener {

    final TestItemClickListener parent;
    final CustomizedButtonsWindowDialog dialog;

    DismissListener(TestItemClickListener parent, CustomizedButtonsWindowDialog dialog) {

        this.parent = parent;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
