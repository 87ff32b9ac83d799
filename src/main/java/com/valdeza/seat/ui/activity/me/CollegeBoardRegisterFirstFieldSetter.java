/*
 * Writes the date string picked in a DatePopupWindow into the registration screen's birthday text
 * exactly as received, without any reformatting.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class CollegeBoardRegisterFirstFieldSetter implements DatePopupWindow.DateSelectListener {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterFirstFieldSetter(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String time) {
        activity.birthdayText.setText(time);
    }
}
