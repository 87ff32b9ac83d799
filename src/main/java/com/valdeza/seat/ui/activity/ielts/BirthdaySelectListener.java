/*
 * Shows the date string from a DatePopupWindow in the activity's birthdayTv as plain text; no
 * parsing or other field change happens here.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class BirthdaySelectListener implements DatePopupWindow.DateSelectListener {
    final IeltsNeeaRegisterActivity activity;

    BirthdaySelectListener(IeltsNeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.birthdayTv.setText(date);
    }
}
