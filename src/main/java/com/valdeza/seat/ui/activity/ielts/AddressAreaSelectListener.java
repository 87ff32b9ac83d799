/*
 * Copies the chosen province, city and district ids into the activity's neeaInfo. It then shows
 * the address text in citySelect and closes the area popup.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.widget.popupwindow.AreaPopopWindow;

class AddressAreaSelectListener implements AreaPopopWindow.AreaSelectListener {
    final SendCountryAddressActivity activity;

    AddressAreaSelectListener(SendCountryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(long provinceId, long cityId, long districtId, String address) {
        activity.neeaInfo.addrProvin = provinceId;
        activity.neeaInfo.addrCity = cityId;
        // The district id is stored in the addrCountry field.
        activity.neeaInfo.addrCountry = districtId;
        activity.citySelect.setText(address);
        activity.areaPopup.dismiss();
    }
}
