/*
 * Builds one list row per test year, each row showing a grid of that year's test dates, for a
 * TOEFL filter screen. The constructor groups the given test times by the first four characters of
 * their date, keeping years in the order they first appear. It also loads the selected-month list
 * from a comma-separated stored preference. getView binds each year row to a new MonthGridAdapter
 * that receives this adapter and that year's grid list.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.model.reg.ToeflGrid;
import com.valdeza.seat.ui.fragment.toefl.ToeflFilterFragment;
import com.valdeza.seat.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToeflMonthAdapter extends BaseAdapter {

     ToeflFilterFragment callback;
     /**
      * Selected entries as strings. This list is package-private and mutable, and
      * getSelectedMonths returns this same list, not a copy.
      */
     List<String> months = new ArrayList<>();
    /**
     * Distinct year keys in first-seen order. getCount uses its size, so there is one row per
     * year.
     */
    private List<String> years;
    private Map<String, List<ToeflGrid>> gridsByYear;

    public ToeflMonthAdapter(List<ToeflTestTime> testTimes, ToeflFilterFragment callback) {
        this.callback = callback;
        gridsByYear = new HashMap<>();
        String monthsString = PreferenceHelper.getInstance().getStringWithDefault("toefl_months", "");
        // Splitting "x,,y" gives "x", "", "y", and the empty piece is skipped. A missing
        // preference falls back to the default string, whose split result is also filtered here.
        String[] strings = monthsString.split(",");
        for (int i = 0; i < strings.length; i++) {
            if (!strings[i].isEmpty()) {
                months.add(strings[i]);
            }
        }
        years = new ArrayList<>();
        for (int i = 0; i < testTimes.size(); i++) {
            ToeflGrid grid = new ToeflGrid();
            grid.testTime = testTimes.get(i).getTestDate();
            // The key is the first four characters of the test date, so each date must have at
            // least four characters or substring throws. A year is appended to years only on its
            // first occurrence. Later dates of that year are added to the existing list in input
            // order.
            if (gridsByYear.get(testTimes.get(i).getTestDate().substring(0, 4)) == null) {
                List<ToeflGrid> grids = new ArrayList<>();
                grids.add(grid);
                gridsByYear.put(testTimes.get(i).getTestDate().substring(0, 4), grids);
                years.add(testTimes.get(i).getTestDate().substring(0, 4));
            } else {
                gridsByYear.get(testTimes.get(i).getTestDate().substring(0, 4)).add(grid);
            }
        }
        // When nothing is stored, the first test's ID becomes the default selection and is saved,
        // so the next construction reads it back. An empty testTimes leaves months empty.
        if (months.isEmpty() && !testTimes.isEmpty() ) {
            months.add(String.valueOf(testTimes.get(0).getTestID()));
            PreferenceHelper.getInstance().putString("toefl_months", String.valueOf(testTimes.get(0).getTestID()));
        }
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_lv, parent, false);
            view = new ViewHolder(convertView);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        view.titleView.setText(years.get(position) + "年");
        // A new grid adapter is made on every bind. Its list is never null, because years and the
        // map keys are always added together.
        MonthGridAdapter adapter = new MonthGridAdapter(this, parent.getContext(),
                R.layout.item_filter_grid, gridsByYear.get(years.get(position)));
        view.gridView.setAdapter(adapter);
        return convertView;
    }

    public List<String> getSelectedMonths() {
        return months;
    }

    /**
     * Holds the row's title and grid so recycled views skip findViewById.
     */
    class ViewHolder {
        TextView titleView;
        NoScrollGridView gridView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.filter_title);
            gridView = (NoScrollGridView) view.findViewById(R.id.filter_grid);
        }
    }
}
