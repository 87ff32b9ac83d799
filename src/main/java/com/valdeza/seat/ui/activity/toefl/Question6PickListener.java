/*
 * Puts the entry chosen in a ToeflDictDialog into hitQueText: the name is shown and the key stored
 * as the tag, which RegisterSubmitListener reads into hitQue.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question6PickListener implements ToeflDictDialog.DictSelectListener {
    final NeeaRegisterActivity activity;

    Question6PickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String key) {
        activity.hitQueText.setText(name);
        activity.hitQueText.setTag(key);
    }
}
