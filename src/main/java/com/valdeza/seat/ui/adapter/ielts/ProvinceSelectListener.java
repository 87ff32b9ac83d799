/*
 * Toggles one province in the filter's shared selectedIds, allowing at most two. It then redraws
 * only the grid of the tapped area so that its buttons reflect the change.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.widget.adapter.ItemViewHolder;

class ProvinceSelectListener implements View.OnClickListener {

    final ItemViewHolder viewHolder;
    final ProvinceItemAdapter adapter;

    ProvinceSelectListener(ProvinceItemAdapter adapter, ItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        //filter_content
        if (v.isSelected()) { // 删除
            adapter.owner.selectedIds.remove(v.getTag());
            adapter.notifyDataSetChanged();
        } else {
            // With two provinces already chosen, a further pick only shows a toast.
            if (adapter.owner.selectedIds.size() == 2) { // 省份选择最多2个
                ErrorUtil.makeToast(viewHolder.getConvertView().getContext(), R.string.provinces_at_most);
            } else {
                // The tag is stored in its string form.
                adapter.owner.selectedIds.add(String.valueOf(v.getTag()));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
