/*
 * Click handler for a two-button dialog shown over PersonInfoActivity: it opens BindPhoneActivity
 * with the extra "from_wallet" set to true, then dismisses that dialog.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

class BindPhoneClickListener implements View.OnClickListener {
    final PersonInfoActivity activity;
    final Customized2ButtonsWindowDialog dialog;

    BindPhoneClickListener(PersonInfoActivity activity, Customized2ButtonsWindowDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("from_wallet", true);
        activity.startActivity(intent);
        // Dismissing here keeps the dialog from still being open over PersonInfoActivity when the
        // user comes back from the bind screen.
        dialog.dismiss();
    }
}
