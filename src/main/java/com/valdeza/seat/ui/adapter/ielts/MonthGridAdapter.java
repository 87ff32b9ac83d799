/*
 * Fills a grid with one toggle button per entry in the owner's months list. Each button is
 * labelled with its month number and shown selected when its six-character key is in the owner's
 * selectedMonths, and taps go to MonthSelectListener.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valdeza.seat.R;

class MonthGridAdapter extends BaseAdapter {

    final MonthFilterAdapter owner;

    MonthGridAdapter(MonthFilterAdapter owner) {
        super();

        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.months.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call.
        convertView = View.inflate(parent.getContext(), R.layout.item_filter_grid, null);
        Button btn = (Button) convertView.findViewById(R.id.filter_content);

        // The characters at index 4 and 5 give the month: for a value with "03" there, the label
        // is 3 plus 月 and the tag is its first six characters. A null entry leaves the tag null,
        // so the check below looks up the text "null".
        if (null != owner.months.get(position)) {
            btn.setText(Integer.parseInt(owner.months.get(position).substring(4, 6)) + "月");
            btn.setTag(owner.months.get(position).substring(0, 6));
        }
        if (owner.selectedMonths.contains(btn.getTag() + "")) {
            btn.setSelected(true);
        } else {
            btn.setSelected(false);
        }
        btn.setOnClickListener(new MonthSelectListener(this, parent));

        return convertView;
    }
}
