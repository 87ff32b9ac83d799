/*
 * Handles the continue button of the grab-confirmation dialog. It closes that dialog, then acts
 * only if the phone-bound check passes. Without stored NEEA info it starts DoCheckBindActivity.
 * With a pwdStatus of 0 it shows a second dialog offering acknowledge or password reset. Otherwise
 * it calls the fragment's itemClick to submit the registration.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class ContinueListener implements View.OnClickListener {
    final TestItemClickListener parent;

    final Customized2ButtonsWindowDialog dialog;

    ContinueListener(TestItemClickListener parent, Customized2ButtonsWindowDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the confirmation is closed on every branch, including when the phone
        // check fails.
        dialog.dismiss();

        if (AccountManager.getInstance().checkPhoneBound(parent.fragment.getActivity(), false)) {
            if (ISATApplication.getInstance().getNeeaInfo() != null) {
                if (ISATApplication.getInstance().getNeeaInfo().pwdStatus == 0) {
                    // This local dialog shadows the field, and it is the one handed to both new
                    // button listeners.
                    Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(parent.fragment.getActivity());
                    dialog.hideTitle();
                    dialog.setMessageText(R.string.neea_pwd_wrong);
                    dialog.setOrangeButton(R.string.i_know, new PwdWrongDismissListener(this, dialog));
                    dialog.setBlueButton(R.string.password_reset, new PasswordResetListener(this, dialog));
                    dialog.show();
                } else {
                    parent.fragment.itemClick();
                }
            } else {
                DoCheckBindActivity.start(parent.fragment, false, 0);
            }
        }
    }
}
