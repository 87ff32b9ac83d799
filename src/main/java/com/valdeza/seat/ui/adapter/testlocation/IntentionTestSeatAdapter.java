package com.valdeza.seat.ui.adapter.testlocation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatCent;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向考点列表：每项显示考点的中英文名称和地址
 */
public class IntentionTestSeatAdapter extends BaseAdapter {
    /**
     * Used only to get the layout inflater for new rows.
     */
    private final Activity activity;
    /**
     * Starts empty, so the list shows no rows until setList is called.
     */
    private List<SatCent> cents = new ArrayList<>();

    public IntentionTestSeatAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the caller's list reference without notifying the list view. The caller must call
     * notifyDataSetChanged for the new data to appear.
     */
    public void setList(List<SatCent> cents) {
        this.cents = cents;
    }

    @Override
    public int getCount() {
        return cents.size();
    }

    @Override
    public Object getItem(int position) {
        return cents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.view_test_seat_sort, parent, false);
        }
        // All four text fields are set on every call. This way a recycled row never keeps text
        // from the item it showed before.
        SatCent cent = cents.get(position);
        ((TextView) convertView.findViewById(R.id.tv_test_seat_name_value_cn)).setText(cent.nameCN);
        ((TextView) convertView.findViewById(R.id.tv_test_seat_name_value_en)).setText(cent.nameEN);
        ((TextView) convertView.findViewById(R.id.tv_test_cent_address_value_cn)).setText(cent.adrCN);
        ((TextView) convertView.findViewById(R.id.tv_test_cent_address_value_en)).setText(cent.adrEN);
        return convertView;
    }
}
