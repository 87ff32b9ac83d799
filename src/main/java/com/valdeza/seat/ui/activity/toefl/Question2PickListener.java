/*
 * Puts the entry chosen in a ToeflDictDialog into answer2Text: the name is shown and the key
 * stored as the tag, which RegisterSubmitListener reads into answer2.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question2PickListener implements ToeflDictDialog.DictSelectListener {

    final NeeaRegisterActivity activity;

    Question2PickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String key) {
        activity.answer2Text.setText(name);
        activity.answer2Text.setTag(key);
    }
}
