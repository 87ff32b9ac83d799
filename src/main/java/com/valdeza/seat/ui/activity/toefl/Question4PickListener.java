/*
 * Puts the entry chosen in a ToeflDictDialog into answer4Text: the name is shown and the key
 * stored as the tag, which RegisterSubmitListener reads into answer4.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question4PickListener implements ToeflDictDialog.DictSelectListener {
    final NeeaRegisterActivity activity;

    Question4PickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDictSelected(String name, String key) {
        activity.answer4Text.setText(name);
        activity.answer4Text.setTag(key);
    }
}
