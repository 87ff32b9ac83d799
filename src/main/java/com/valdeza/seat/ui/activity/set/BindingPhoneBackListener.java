/*
 * Back button handler for the phone-binding screen: it hides the soft keyboard, then closes the
 * screen without setting a result.
 */
package com.valdeza.seat.ui.activity.set;

import android.view.View;

import com.valdeza.seat.util.UiHelper;

class BindingPhoneBackListener implements View.OnClickListener {

    final BindingPhone activity;

    BindingPhoneBackListener(BindingPhone a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(activity);
        activity.finish();
    }
}
