/*
 * Applies a school chosen in a SchoolDialog: its code is stored in the user info, its name is
 * shown, and the "school not listed" box is unchecked.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.dialog.SchoolDialog;

class CollegeBoardSchoolPickListener implements SchoolDialog.SchoolSelectListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardSchoolPickListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSchoolSelected(String name, String code) {
        activity.cbUserInfo.schCode = code;
        activity.setTextIfNotEmpty(activity.highschoolView, name);
        activity.highschoolNotInCheck.setChecked(false);

    }
}
