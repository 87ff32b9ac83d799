/*
 * Dialog button handler on the main screen that opens the login screen with the extra fromMain set
 * to true. It then dismisses the dialog and finishes the main activity.
 */
package com.valdeza.seat.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class LoginClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Customized2ButtonsWindowDialog dialog;

    LoginClickListener(MainActivity activity, Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("fromMain", true);
        intent.setClass(activity, LoginActivity.class);
        // The main activity finishes after the login screen starts, so backing out of login does
        // not return to it.
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
