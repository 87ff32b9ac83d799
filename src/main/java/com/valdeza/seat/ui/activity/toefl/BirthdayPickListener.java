/*
 * Copies the date string picked in a DatePopupWindow into the register screen's birthday field,
 * which RegisterSubmitListener requires to be non-empty.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class BirthdayPickListener implements DatePopupWindow.DateSelectListener {
    final NeeaRegisterActivity activity;

    BirthdayPickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.birthdayText.setText(date);
    }
}
