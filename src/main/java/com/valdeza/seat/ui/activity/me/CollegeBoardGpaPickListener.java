/*
 * Handles a GPA choice from a DictDialog: the dictionary code is stored in the user info to be
 * saved, and the readable name is shown.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.dialog.DictDialog;

class CollegeBoardGpaPickListener implements DictDialog.DictSelectListener{
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardGpaPickListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String code) {
        activity.cbUserInfo.gpa = code;
        activity.setTextIfNotEmpty(activity.gpaView, name);
    }
}
