/*
 * Binds each ToeflGrid entry to a month tile whose label, tag and selected state come from its
 * testTime, and attaches a MonthClickListener that edits the parent adapter's months collection.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.content.Context;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.ToeflGrid;
import com.valdeza.seat.widget.adapter.ItemViewHolder;
import com.valdeza.seat.widget.adapter.SimpleListAdapter;

import java.util.List;

class MonthGridAdapter extends SimpleListAdapter<ToeflGrid> {

    final ToeflMonthAdapter  monthAdapter;

    MonthGridAdapter(ToeflMonthAdapter adapter, Context context, int resId, List<ToeflGrid> data) {
        super(context, resId, data);
        monthAdapter = adapter;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, ToeflGrid item) {
        // For testTime "20240512" the label is "5月", since Integer.valueOf drops the leading zero
        // of "05", and the tag set below is "202405", the key stored in months.
        holder.setText2(R.id.filter_content, Integer.valueOf(item.testTime.substring(4, 6)) + "月");
        View contentView = holder.findView(R.id.filter_content);
        contentView.setTag(item.testTime.substring(0,6));
        if(monthAdapter.months.contains(contentView.getTag().toString())) {
            contentView.setSelected(true);
        } else {
            contentView.setSelected(false);
        }
        contentView.setOnClickListener(new MonthClickListener(this,holder));
    }
}
