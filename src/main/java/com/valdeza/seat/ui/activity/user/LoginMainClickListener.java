/*
 * Click listener that starts MainActivity from LoginActivity without finishing the login screen,
 * so going back returns to it.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class LoginMainClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginMainClickListener( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent( activity, MainActivity.class );
        activity.startActivity( intent );
    }

}
