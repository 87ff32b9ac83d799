/*
 * Validates and saves the filter choices when confirm is tapped. At least one month and one
 * province must be selected; otherwise a toast says which one is missing. Valid choices are stored
 * in preferences as comma-joined strings before the callback is told to confirm.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;

class FilterConfirmListener implements View.OnClickListener {
    private final ToeflFilterFragment fragment;

    FilterConfirmListener(ToeflFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.timeAdapter.getSelectedMonths().isEmpty()) {
            ErrorUtil.makeToast(fragment.getContext(), R.string.months_at_least);
        } else if (fragment.regionAdapter.getProvinces().isEmpty()) {
            ErrorUtil.makeToast(fragment.getContext(), R.string.provinces_at_least);
        } else {
            // Every entry is followed by a comma, so selected months 3 and 5 are saved as "3,5,"
            // with a trailing comma; provinces are joined the same way.
            String months = "";
            for (int i = 0; i < fragment.timeAdapter.getSelectedMonths().size(); i++) {
                months += fragment.timeAdapter.getSelectedMonths().get(i) + ",";
            }
            PreferenceHelper.getInstance().putString("toefl_months", months);
            String provinces = "";
            for (int i = 0; i < fragment.regionAdapter.getProvinces().size(); i++) {
                provinces += fragment.regionAdapter.getProvinces().get(i) + ",";
            }
            PreferenceHelper.getInstance().putString("toefl_provinces", provinces);
            fragment.callback.onFilterConfirm();
        }
    }
}
