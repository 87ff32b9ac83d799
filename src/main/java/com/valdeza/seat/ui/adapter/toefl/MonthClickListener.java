/*
 * Toggles a month tile in the TOEFL month grid, keeping at most two keys in ToeflMonthAdapter's
 * shared months collection; each change refreshes the region list through the callback and then
 * redraws the grid so tile selection follows the collection.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.widget.adapter.ItemViewHolder;

class MonthClickListener implements View.OnClickListener{
    final MonthGridAdapter gridAdapter;
    final ItemViewHolder holder;

    MonthClickListener(MonthGridAdapter adapter,ItemViewHolder holder) {
        gridAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            gridAdapter.monthAdapter.months.remove(view.getTag().toString());
            gridAdapter.monthAdapter.callback.refreshRegionList();
            gridAdapter.notifyDataSetChanged();
        } else {
            // With two months already chosen a third is refused with a toast; removal is never
            // blocked.
            if (gridAdapter.monthAdapter.months.size() == 2) {
                    ErrorUtil.makeToast(holder.getConvertView().getContext(), R.string.months_at_most);
            } else {
                gridAdapter.monthAdapter.months.add(view.getTag().toString());
                gridAdapter.monthAdapter.callback.refreshRegionList();
                gridAdapter.notifyDataSetChanged();
            }

        }
    }
}
