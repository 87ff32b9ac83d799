/*
 * Captures the generic type List<School> in a subclass so Gson can turn a JSON array into a list
 * of School objects.
 */
package com.valdeza.seat.ui.activity.me;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.model.bas.School;

import java.util.List;

class CollegeBoardSchoolListType extends TypeToken<List<School>> {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardSchoolListType(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }
}
