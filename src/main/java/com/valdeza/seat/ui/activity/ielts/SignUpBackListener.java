package com.valdeza.seat.ui.activity.ielts;

import android.view.View;

/**
 * Click handler that finishes the sign-up activity passed in, closing that screen.
 */
class SignUpBackListener implements View.OnClickListener{
    final IeltsSignUpActivity activity;

    SignUpBackListener(IeltsSignUpActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
