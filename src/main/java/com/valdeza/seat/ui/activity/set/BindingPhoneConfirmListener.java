/*
 * Confirm button handler for the phone-binding screen: it hands the typed phone number back to the
 * caller and closes the screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdeza.seat.util.UiHelper;

class BindingPhoneConfirmListener implements View.OnClickListener {

    final BindingPhone activity;

    BindingPhoneConfirmListener(BindingPhone a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The text goes back as typed under the "phone" extra, with no format or emptiness check,
        // so an empty field returns an empty string.
        intent.putExtra("phone", activity.phoneEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        UiHelper.hideKeyboard(activity);
        activity.finish();
    }
}
