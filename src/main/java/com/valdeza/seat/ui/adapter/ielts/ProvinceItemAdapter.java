/*
 * Binds each province of one area to a button that reads centerName(numberAll) and carries its
 * regid as tag. The button is shown selected when the owner's selectedIds holds that tag, and each
 * bind attaches a fresh ProvinceSelectListener.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.Context;
import android.widget.Button;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.new_ielts.bean.IeltsProvince;
import com.valdeza.seat.widget.adapter.ItemViewHolder;
import com.valdeza.seat.widget.adapter.SimpleListAdapter;

import java.util.List;

class ProvinceItemAdapter extends SimpleListAdapter<IeltsProvince> {

    final ProvinceFilterAdapter owner;

    ProvinceItemAdapter(ProvinceFilterAdapter owner, Context context, int resourceId, List<IeltsProvince> list) {
        super(context, resourceId, list);

        this.owner = owner;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, IeltsProvince item) {

        // A null item gets no label, tag or listener.
        if (null != item) {

            holder.setText2(R.id.filter_content, item.centerName + "(" + item.numberAll + ")");

            Button btn = (Button) holder.findView(R.id.filter_content);
            // The tag carries the regid to the click listener, which adds it to or removes it from
            // the shared selection.
            btn.setTag(item.regid);
            if (owner.selectedIds.contains(btn.getTag())) { // 已选中,则反显
                btn.setSelected(true);
            } else {
                btn.setSelected(false);
            }
            btn.setOnClickListener(new ProvinceSelectListener(this, holder));
        }
    }
}
