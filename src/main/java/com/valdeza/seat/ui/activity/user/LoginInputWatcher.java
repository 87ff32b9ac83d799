/*
 * Text watcher that dims the login button's text while the account or password field is empty and
 * sets it to white once both have content.
 */
package com.valdeza.seat.ui.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valdeza.seat.R;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read, not just s, so one watcher gives the right result for a change in
        // either field.
        if ( TextUtils.isEmpty( activity.accountInput.getText().toString() )
                || TextUtils.isEmpty( activity.passwordInput.getText().toString() ) ) {
            // (0x3F<<24)|0xFFFFFF is 0x3FFFFFFF: white with alpha 63 of 255, about 25% opacity.
            activity.loginButton.setTextColor( (0x3F<<24)|0xFFFFFF );
        } else {
            activity.loginButton.setTextColor( activity.getResources().getColor( R.color.global_white ) );
        }
    }
}
