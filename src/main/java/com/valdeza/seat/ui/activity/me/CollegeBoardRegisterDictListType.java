/*
 * Gson TypeToken subclass that captures the generic type List<Dict> for the registration screen,
 * so JSON arrays parse into typed lists.
 */
package com.valdeza.seat.ui.activity.me;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.model.bas.Dict;

import java.util.List;

class CollegeBoardRegisterDictListType extends TypeToken<List<Dict>> {
    final CollegeBoardRegisterActivity activity;

    CollegeBoardRegisterDictListType(CollegeBoardRegisterActivity activity) {
        this.activity = activity;
    }
}
