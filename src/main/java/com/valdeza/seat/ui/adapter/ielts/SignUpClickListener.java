/*
 * Continue handler for the centre dialog. It closes the dialog and, if AccountManager reports the
 * phone as bound, chooses the next screen from the stored IELTS account information. With no such
 * information it starts the binding flow. With pwdStatus 1 it opens sign-up for the clicked
 * centre. Otherwise it opens password verification.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsSignUpActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class SignUpClickListener implements View.OnClickListener {
    final CentClickListener owner;
    final Customized2ButtonsWindowDialog dialog;

    SignUpClickListener(CentClickListener owner, Customized2ButtonsWindowDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed first, so it is gone even when the phone check fails and nothing
        // else opens.
        dialog.dismiss();
        if (AccountManager.getInstance().checkPhoneBound(owner.owner.fragment.getActivity(), false)) {


            if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
                if (ISATApplication.getInstance().getIeltsNeeaInfo().pwdStatus == 1) {
                    Intent intent = new Intent(owner.owner.fragment.getActivity(), IeltsSignUpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // owner.owner is the IeltsLocationAdapter, and the centre is the one at the
                    // position captured by CentClickListener.
                    intent.putExtra("ielts_info", (Parcelable) owner.owner.cents.get(owner.position));
                    owner.owner.fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(owner.owner.fragment.getActivity(), IeltsNeeaPasswordVerifyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    owner.owner.fragment.startActivity(intent);
                }
            } else {
                // Reached when no IELTS account information is stored yet.
                DoCheckBindActivity.start(owner.owner.fragment, false, 0);
            }


        }
    }
}
