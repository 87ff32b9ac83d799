/*
 * Stores the chosen security question's code in the registration data and shows its name, passing
 * an empty string as the default text.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.dialog.DictDialog;

class CollegeBoardRegisterSecQuestionPicker implements DictDialog.DictSelectListener {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterSecQuestionPicker(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String code) {
        activity.registerInfo.secQuestion = code;
        activity.setTextOrDefault(activity.securityQuestionText, name, "");
    }
}
