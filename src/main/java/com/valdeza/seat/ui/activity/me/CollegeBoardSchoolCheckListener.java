/*
 * Ties the "school not listed" checkbox to the school fields. Checking it sets a fixed school code
 * and label, and unchecking clears both, so the stored code and the shown text change together.
 */
package com.valdeza.seat.ui.activity.me;

import android.widget.CompoundButton;

class CollegeBoardSchoolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardSchoolCheckListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.cbUserInfo.schCode = "000004";
            activity.highschoolView.setText("MY SCHOOL IS NOT LISTED-INTERNATIONAL");
        } else {
            // Clearing the text means the submit check asks for a school again while the box stays
            // unchecked.
            activity.cbUserInfo.schCode = "";
            activity.highschoolView.setText("");
        }
    }
}
