/*
 * Click handler that opens ProtocolActivity from the sign-up screen without expecting a result
 * back.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final IeltsSignUpActivity activity;

    ProtocolClickListener(IeltsSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        activity.startActivity(intent);
    }
}
