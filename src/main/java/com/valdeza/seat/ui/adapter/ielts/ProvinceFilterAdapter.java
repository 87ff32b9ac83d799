/*
 * Builds a list of areas, each row holding a title and a four-column grid of that area's
 * provinces, which RegionDao loads for the chosen months. Provinces are grouped by their area
 * field into a map, while areaNames keeps the areas in first-seen order and sets the row count.
 * The selectedIds list is shared with ProvinceItemAdapter and ProvinceSelectListener, which read
 * and change it directly, and it starts from a stored comma-separated preference. Calling refresh
 * with new months rebuilds the groups.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.new_ielts.bean.IeltsProvince;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class ProvinceFilterAdapter extends BaseAdapter {

    private Map<String, List<IeltsProvince>> provincesByArea;
    private List<String> areaNames;
    /**
     * Holds the picked province ids. The item adapter and the click listener edit this list in
     * place, and getSelectedIds returns this same list.
     */
    List<String> selectedIds = new ArrayList<>();

    public ProvinceFilterAdapter(List<String> selMonths) {
        super();
        provincesByArea = new HashMap<>();

        // Seeds the selection from the stored default_pro preference, or from two built-in ids
        // when it is absent. The value is split on commas without trimming.
        String[] selPros = PreferenceHelper.getInstance().getStringWithDefault("default_pro",
                "669336064028090368,669336070453764096").split(",");

        for (int j = 0; j < selPros.length; j++) {
            selectedIds.add(selPros[j]);
        }

        areaNames = new ArrayList<>(); // 大区名称
        loadProvinces(selMonths);
    }

    private void loadProvinces(List<String> selMonths) {
        try {
            List<IeltsProvince> list = RegionDao.getInstance().queryProvinces(selMonths);
            for (int i = 0; i < list.size(); i++) {
                // The first province of an area creates that area's list and appends the area
                // name, so rows follow the order in which the query returns areas. Later provinces
                // of the same area are added to the existing list.
                if (null == provincesByArea.get(list.get(i).area)) {
                    List<IeltsProvince> arealist = new ArrayList<>();
                    arealist.add(list.get(i));
                    provincesByArea.put(list.get(i).area, arealist);
                    areaNames.add(list.get(i).area);
                } else {
                    provincesByArea.get(list.get(i).area).add(list.get(i));
                }
            }
        } catch (DbException e) {
            // On a database error the trace is printed, and any groups built so far are kept,
            // possibly none.
            e.printStackTrace();
        }
    }

    public void refresh(List<String> months) {
        provincesByArea.clear();
        areaNames.clear();
        loadProvinces(months);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ProvinceGroupHolder {

        NoScrollGridView gridView;
        TextView titleView;

        public ProvinceGroupHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.filter_title);
            gridView = (NoScrollGridView) convertView.findViewById(R.id.filter_grid);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceGroupHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_lv, parent, false);
            holder = new ProvinceGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceGroupHolder) convertView.getTag();
        }
        if (null != areaNames.get(position)) {
            holder.titleView.setText(areaNames.get(position));
        }
        holder.gridView.setNumColumns(4);
        // A new item adapter is made on every bind, so a recycled row shows the provinces of its
        // current area.
        holder.gridView.setAdapter(new ProvinceItemAdapter(this, parent.getContext(),
                R.layout.item_filter_grid,
                provincesByArea.get(areaNames.get(position))));

        return convertView;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

}
