/*
 * Gson TypeToken subclass that captures the generic type List<Dict>, so JSON arrays can be parsed
 * into typed lists.
 */
package com.valdeza.seat.ui.activity.me;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.model.bas.Dict;

import java.util.List;

class CollegeBoardDictListType extends TypeToken<List<Dict>> {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardDictListType(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }
}
