/*
 * Handles the reset button of the wrong-password dialog that ContinueListener builds, closing that
 * dialog and opening NeeaPasswordVerifyActivity.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.toefl.NeeaPasswordVerifyActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class PasswordResetListener implements View.OnClickListener {

    final ContinueListener parent;
    final Customized2ButtonsWindowDialog dialog;

    PasswordResetListener(ContinueListener parent, Customized2ButtonsWindowDialog dialog){

        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reaches the fragment through ContinueListener, then TestItemClickListener. Because it
        // uses plain startActivity, no result comes back to the fragment's onActivityResult.
        parent.parent.fragment.startActivity(new Intent(parent.parent.fragment.getActivity(), NeeaPasswordVerifyActivity.class));
    }
}
