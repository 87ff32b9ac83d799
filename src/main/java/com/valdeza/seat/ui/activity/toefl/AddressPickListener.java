/*
 * Fills the register screen's province field from a ToeflRegionDialog choice. The region name is
 * displayed and the path is stored as the view tag, which RegisterSubmitListener later reads as
 * addrProvince.
 */
package com.valdeza.seat.ui.activity.toefl;

import com.valdeza.seat.widget.dialog.ToeflRegionDialog;

class AddressPickListener implements ToeflRegionDialog.RegionSelectListener {
    final NeeaRegisterActivity activity;

    AddressPickListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(String name, String path) {
        activity.addrProvinceText.setText(name);
        activity.addrProvinceText.setTag(path);
    }
}
