/*
 * Writes the date string picked in a DatePopupWindow into the registration screen's graduation
 * date text exactly as received, unchanged.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class CollegeBoardRegisterSecondFieldSetter implements DatePopupWindow.DateSelectListener {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterSecondFieldSetter(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String time) {
        activity.graduationDateText.setText(time);
    }
}
