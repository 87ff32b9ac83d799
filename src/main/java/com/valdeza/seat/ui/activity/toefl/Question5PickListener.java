/*
 * Puts the entry chosen in a ToeflDictDialog into answer5Text: the name is shown and the key
 * stored as the tag, which RegisterSubmitListener reads into answer5.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question5PickListener implements ToeflDictDialog.DictSelectListener {

    final NeeaRegisterActivity activity;

    Question5PickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String key) {
        activity.answer5Text.setText(name);
        activity.answer5Text.setTag(key);
    }
}
