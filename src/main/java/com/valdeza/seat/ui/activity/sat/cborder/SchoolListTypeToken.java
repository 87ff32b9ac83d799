/*
 * Gson TypeToken subclass that captures List<School>, so loadSchools can parse the high school
 * asset into a typed list.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.model.bas.School;

import java.util.List;

class SchoolListTypeToken extends TypeToken<List<School>> {

    final CborderPresenter presenter;

    SchoolListTypeToken(CborderPresenter presenter) {
        this.presenter = presenter;
    }
}
