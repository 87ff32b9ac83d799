/*
 * Puts the entry chosen in a ToeflDictDialog into answer1Text: the name is shown and the key
 * stored as the tag, which RegisterSubmitListener reads into answer1.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflDictDialog;

class Question1PickListener implements ToeflDictDialog.DictSelectListener {
    final NeeaRegisterActivity activity;

    Question1PickListener(NeeaRegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDictSelected(String name, String key) {
        activity.answer1Text.setText(name);
        activity.answer1Text.setTag(key);
    }
}
