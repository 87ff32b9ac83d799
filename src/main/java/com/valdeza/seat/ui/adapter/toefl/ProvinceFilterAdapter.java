/*
 * Builds a filter list with one row per category. Each row holds a four-column grid of
 * ToeflRegCentMonth entries loaded from ToeflDao for a list of province ids. The provinces field
 * holds the current selection. It starts from the toefl_provinces preference, split on commas.
 * ProvinceGridAdapter reads it to mark selected cells, and ProvinceToggleClickListener changes it.
 * refresh rebuilds the grouping for a new province list and redraws.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.model.toefl.ToeflRegCentMonth;
import com.valdeza.seat.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 筛选列表适配器
 */
public class ProvinceFilterAdapter extends BaseAdapter {

    /**
     * The selected province ids as strings, shared with the grid adapters and toggle listeners.
     * Callers read it back through getProvinces.
     */
    List<String> provinces = new ArrayList<>();

    /**
     * Maps each category to its entries. The categories list keeps the same keys in first-seen
     * order, which is the row order.
     */
    private Map<String, List<ToeflRegCentMonth>> categoryMonths;
    private List<String> categories;

    public ProvinceFilterAdapter(List<String> provinces) {
        categoryMonths = new HashMap<String, List<ToeflRegCentMonth>>();

        // The stored value is split on commas, so each comma-separated part becomes one selected
        // id.
        String[] provincesArray = PreferenceHelper.getInstance().getStringWithDefault("toefl_provinces", "618290410149683200,618290608326352896").split(",");
        for (int i = 0; i < provincesArray.length; ++i) {
            this.provinces.add(provincesArray[i]);
        }

        categories = new ArrayList<String>();
        // Grouping uses the constructor argument, not the selection just read from preferences.
        this.groupByCategory(provinces);
    }

    private void groupByCategory(List<String> provinces) {
        try {
            List<ToeflRegCentMonth> cents = ToeflDao.getInstance().getRegCentMonths(provinces);
            for (int i = 0; i < cents.size(); ++i) {
                // The first entry of a category creates its list and appends the category to the
                // order list. Later entries join that list, so rows follow the DAO result order.
                if (categoryMonths.get(cents.get(i).category) == null) {
                    List<ToeflRegCentMonth> centList = new ArrayList<ToeflRegCentMonth>();
                    centList.add(cents.get(i));
                    categoryMonths.put(cents.get(i).category, centList);
                    categories.add(cents.get(i).category);
                } else {
                    categoryMonths.get(cents.get(i).category).add(cents.get(i));
                }
            }
        } catch (DbException ex) {
            // On a database error, the trace is printed and the maps keep whatever was grouped so
            // far, possibly nothing.
            ex.printStackTrace();
        }
    }


    /**
     * Clears both collections before regrouping, so calling it again does not duplicate
     * categories.
     */
    public void refresh(List<String> provinces) {
        categoryMonths.clear();
        categories.clear();
        this.groupByCategory(provinces);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed by position; rows are bound only from categories and
        // categoryMonths.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_lv, parent, false);
            viewHolder = new FilterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(categories.get(position));
        // A new grid adapter is made on every bind, so each cell's selected state is read again
        // from the provinces field.
        viewHolder.gridView.setNumColumns(4);
        viewHolder.gridView.setAdapter(new ProvinceGridAdapter(this, parent.getContext(), R.layout.item_filter_grid, categoryMonths.get(categories.get(position))));
        return convertView;
    }

    /**
     * Holds a row's title and grid, looked up once when the row is inflated.
     */
    class FilterViewHolder {

        TextView titleView;
        NoScrollGridView gridView;

        public FilterViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.filter_title);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.filter_grid);
        }
    }

    public List<String> getProvinces() {
        return provinces;
    }
}
