/*
 * Checks and saves the filter choices when Confirm is pressed, then notifies the parent fragment
 * through onConfirm.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;

class FilterConfirmClickListener implements View.OnClickListener {

    final MonthFilterListener fragment;

    FilterConfirmClickListener(MonthFilterListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At least one month, and then at least one province, must be selected; otherwise a toast
        // is shown and nothing is saved.
        if (fragment.monthAdapter.getSelectedMonths().isEmpty()) {
            ErrorUtil.makeToast(fragment.getContext(), R.string.months_at_least);
        } else if (fragment.provinceAdapter.getSelectedIds().isEmpty()) {
            ErrorUtil.makeToast(fragment.getContext(), R.string.provinces_at_least);
        } else {
            // Every selected month is followed by a comma, so months 3 and 5 are stored as "3,5,"
            // with a trailing comma.
            String res="";
            for(int i=0;i<fragment.monthAdapter.getSelectedMonths().size();i++)
            {
                res=res+fragment.monthAdapter.getSelectedMonths().get(i)+",";
            }
            PreferenceHelper.getInstance().putString("default_month",res);

            String res2="";

            for(int i=0;i<fragment.provinceAdapter.getSelectedIds().size();i++)
            {
                res2=res2+fragment.provinceAdapter.getSelectedIds().get(i)+",";
            }
            // Province ids are joined in the same way under their own key, and both values are
            // saved before onConfirm runs.
            PreferenceHelper.getInstance().putString("default_pro",res2);

            fragment.callback.onConfirm();
        }
    }
}
