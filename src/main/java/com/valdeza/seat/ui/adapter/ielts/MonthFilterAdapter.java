/*
 * Single-row list adapter for a month filter. The constructor loads the available months and the
 * selected months from comma-separated preferences. Its one row shows a year title and a grid
 * whose MonthGridAdapter is handed this adapter. Selection lives in the selectedMonths list, which
 * getSelectedMonths returns directly, so callers and the grid share the same list.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.fragment.ielts.MonthFilterListener;
import com.valdeza.seat.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MonthFilterAdapter extends BaseAdapter {

    List<String> months;
    List<String> selectedMonths;
    MonthFilterListener listener;

    public MonthFilterAdapter(MonthFilterListener listener) {
        this.listener = listener;
        months = new ArrayList<>();
        selectedMonths = new ArrayList<>();

        String strDates = PreferenceHelper.getInstance().getStringWithDefault("adapter_month", "");
        String[] strings = strDates.split(",");
        for (int i = 0; i < strings.length; i++) {
            months.add(strings[i]);
        }
        String strSelDates = PreferenceHelper.getInstance().getStringWithDefault("default_month", "");
        String[] strSel = strSelDates.split(",");
        if (strSel.length > 0) {
            for (int i = 0; i < strSel.length; i++) {
                // Skip empty pieces, such as those produced by a trailing or doubled comma.
                if (!strSel[i].isEmpty()) {
                    selectedMonths.add(strSel[i]);
                }
            }
        }
        // 最短期月份默认选中
        if (selectedMonths.size() == 0 && months.size() > 0) {
            selectedMonths.add(months.get(0));
            PreferenceHelper.getInstance().putString("default_month",
                    String.valueOf(selectedMonths));
        }
    }

    @Override
    public int getCount() {
        // Always one row, so getView only ever reads months.get(0) for the title.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the title and grid views of a recycled row so findViewById runs only when the row is
     * inflated.
     */
    class MonthGroupHolder {

        NoScrollGridView gridView;
        TextView titleView;

        public MonthGroupHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.filter_title);
            gridView = (NoScrollGridView) convertView.findViewById(R.id.filter_grid);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthGroupHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_lv, parent, false);
            holder = new MonthGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MonthGroupHolder) convertView.getTag();
        }
        // The title is set only for a non-empty month. Its first four characters are parsed as a
        // year, so a month starting with 2018 shows 2018年. A shorter or non-numeric value makes
        // the parse throw.
        if (null != months.get(position) && !months.get(position).isEmpty()) {
            holder.titleView.setText(Integer.parseInt(months.get(position).substring(0, 4)) + "年");
        }
        // A new grid adapter is attached on every bind, so the grid is rebuilt from this adapter's
        // state each time the row is shown.
        holder.gridView.setAdapter(new MonthGridAdapter(this));

        return convertView;
    }

    public List<String> getSelectedMonths() {
        return selectedMonths;
    }
}
