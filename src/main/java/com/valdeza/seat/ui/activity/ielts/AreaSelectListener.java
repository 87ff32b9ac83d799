/*
 * Receives a date string from a DatePopupWindow and writes it into the sign-up screen's
 * idCardDateText field.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.text.TextUtils;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class AreaSelectListener implements DatePopupWindow.DateSelectListener {

    final IeltsSignUpActivity activity;

    AreaSelectListener(IeltsSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String result) {
        // Empty or null results are ignored, so the date already shown stays.
        if(!TextUtils.isEmpty(result)){
            activity.idCardDateText.setText(result);
        }
    }
}
