/*
 * Closes the two-button confirmation dialog from TestItemClickListener when the user cancels, so
 * no registration is submitted and the fragment's state is left as it is.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class CancelListener implements View.OnClickListener {

    final TestItemClickListener parent;
    final Customized2ButtonsWindowDialog dialog;

    CancelListener(TestItemClickListener parent, Customized2ButtonsWindowDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
