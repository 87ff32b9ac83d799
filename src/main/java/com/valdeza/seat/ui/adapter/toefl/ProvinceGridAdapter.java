/*
 * Binds each ToeflRegCentMonth to a grid cell that shows regName with numCan in parentheses. The
 * cell is marked selected when its regProvin is among the filter adapter's provinces, and a toggle
 * listener is attached to it.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.content.Context;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.model.toefl.ToeflRegCentMonth;
import com.valdeza.seat.widget.adapter.ItemViewHolder;
import com.valdeza.seat.widget.adapter.SimpleListAdapter;

import java.util.List;

/**
 * 省份时间筛选
 */
 class ProvinceGridAdapter extends SimpleListAdapter<ToeflRegCentMonth> {
    final ProvinceFilterAdapter filterAdapter;

    /**
     * The data list is raw and handed straight to SimpleListAdapter; ProvinceFilterAdapter passes
     * one category's list.
     */
    ProvinceGridAdapter(ProvinceFilterAdapter filterAdapter, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.filterAdapter = filterAdapter;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, ToeflRegCentMonth item) {
        holder.setText2(R.id.filter_content, item.regName + "(" + item.numCan + ")");
        View convertView = holder.findView(R.id.filter_content);
        // The tag stores regProvin as a string. It is compared with the selection here, and
        // ProvinceToggleClickListener reads it back to add or remove that id.
        convertView.setTag(String.valueOf(item.regProvin));
        // Selected state is set in both branches because cells are rebound with other items.
        if(filterAdapter.provinces.contains(convertView.getTag().toString())){
            convertView.setSelected(true);
        }else {
            convertView.setSelected(false);
        }
        convertView.setOnClickListener(new ProvinceToggleClickListener(this,holder));
    }
}
