/*
 * Receives a region chosen in a RegionDialog: the code becomes the user's country code, the name
 * is shown, and the school list is filtered to that country code.
 */
package com.valdeza.seat.ui.activity.me;

import com.valdeza.seat.widget.dialog.RegionDialog;

class CollegeBoardAddressPickListener implements RegionDialog.RegionSelectListener {
    final CollegeBoardInfoAcitivity activity;

    CollegeBoardAddressPickListener(CollegeBoardInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(String name, String code) {
        activity.cbUserInfo.adrCountryCode = code;
        activity.setTextIfNotEmpty(activity.countryView, name);
        activity.filterSchoolsByCountry(code);
    }
}
