/*
 * Puts the entry chosen in a ToeflDictDialog into answer3Text: the name is shown and the key
 * stored as the tag, which RegisterSubmitListener reads into answer3.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question3PickListener implements ToeflDictDialog.DictSelectListener {
    final NeeaRegisterActivity activity;

    Question3PickListener(NeeaRegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDictSelected(String name, String key) {
        activity.answer3Text.setText(name);
        activity.answer3Text.setTag(key);
    }
}
