/*
 * Cancel handler for the dialog opened by CentClickListener. It only closes the dialog it was
 * given.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class DismissClickListener implements View.OnClickListener {
    final CentClickListener owner;
    final Customized2ButtonsWindowDialog dialog;

    DismissClickListener(CentClickListener owner, Customized2ButtonsWindowDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
