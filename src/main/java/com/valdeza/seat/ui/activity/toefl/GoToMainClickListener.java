/*
 * Click handler on the bind-success screen that opens MainActivity without extras; the success
 * activity itself is not finished here.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.MainActivity;

class GoToMainClickListener implements View.OnClickListener {
    final NeeaBindSuccessActivity activity;

    GoToMainClickListener(NeeaBindSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
