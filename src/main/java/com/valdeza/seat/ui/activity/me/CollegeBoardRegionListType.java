/*
 * Gson TypeToken subclass that captures the generic type List<SatRegion>, so JSON arrays can be
 * parsed into typed region lists.
 */
package com.valdeza.seat.ui.activity.me;

import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.entity.sat.bas.SatRegion;

import java.util.List;

class CollegeBoardRegionListType extends TypeToken<List<SatRegion>> {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardRegionListType(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }
}
