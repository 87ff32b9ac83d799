/*
 * Toggles one month in the shared selectedMonths list of the grid's owner, allowing at most two.
 * It then asks the owner's listener to refresh provinces and redraws the grid so the button states
 * follow the list.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;
import android.view.ViewGroup;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

class MonthSelectListener implements View.OnClickListener {

    final MonthGridAdapter owner;
    final ViewGroup group;

    MonthSelectListener(MonthGridAdapter owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // filter_content
        if (v.isSelected()) { // 删除
            owner.owner.selectedMonths.remove(v.getTag().toString());
            owner.owner.listener.refreshProvinces();
            owner.notifyDataSetChanged();
        } else {
            // With two months already chosen, a third pick shows a toast and leaves the list
            // unchanged.
            if (owner.owner.selectedMonths.size() == 2) { // 月份选择最多2个
                ErrorUtil.makeToast(group.getContext(), R.string.months_at_most);
            } else {
                owner.owner.selectedMonths.add(v.getTag().toString());
                owner.owner.listener.refreshProvinces();
                owner.notifyDataSetChanged();
            }
        }
    }
}
