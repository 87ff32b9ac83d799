/*
 * Writes the date string picked in a DatePopupWindow into the activity's birthday view exactly as
 * received, without parsing or reformatting.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.popupwindow.DatePopupWindow;

class CollegeBoardBirthSetter implements DatePopupWindow.DateSelectListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardBirthSetter(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String time) {
        activity.birthdayView.setText(time);
    }
}
