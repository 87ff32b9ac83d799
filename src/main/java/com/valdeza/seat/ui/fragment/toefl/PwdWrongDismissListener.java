/*
 * Click handler that just dismisses the two-button dialog it was built with; the stored
 * ContinueListener is kept but not touched on click.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class PwdWrongDismissListener implements View.OnClickListener {

    final ContinueListener parent;
    final Customized2ButtonsWindowDialog dialog;

    PwdWrongDismissListener(ContinueListener parent, Customized2ButtonsWindowDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
