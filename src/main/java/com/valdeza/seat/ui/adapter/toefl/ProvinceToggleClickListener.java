/*
 * Toggles a grid cell's province id in the filter adapter's shared provinces list, using the
 * cell's tag. It then redraws the grid so selection states are read again.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.widget.adapter.ItemViewHolder;

/**
* 切换省份
*/

class ProvinceToggleClickListener implements View.OnClickListener {
        final ProvinceGridAdapter gridAdapter;
    final ItemViewHolder holder;

    ProvinceToggleClickListener(ProvinceGridAdapter gridAdapter, ItemViewHolder holder) {
        this.gridAdapter = gridAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A selected cell removes its id. An unselected cell adds its id only while fewer than two
        // are selected. For example, with two ids already chosen, tapping a third shows the
        // provinces_at_most toast and changes nothing.
        if (view.isSelected()) {
            gridAdapter.filterAdapter.provinces.remove(view.getTag().toString());
            gridAdapter.notifyDataSetChanged();
        } else {
            if (gridAdapter.filterAdapter.provinces.size() == 2) {
                //最多2个
                ErrorUtil.makeToast(holder.getConvertView().getContext(), R.string.provinces_at_most);
            } else {
                gridAdapter.filterAdapter.provinces.add(view.getTag().toString());
                gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
