/*
 * Supplies a list widget with RegionCent entries, showing each entry's test year and month and its
 * region name. getView inflates view_test_seat_seq only when no recycled row is given. It keeps
 * the found TextViews in a SeqViewHolder stored as the row's tag, so later binds skip the lookups.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSeatSequenceAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is zero before setCents, which replaces the reference without
     * notifying observers.
     */
    private List<RegionCent> cents = new ArrayList<>();
    private Context context;

    public TestSeatSequenceAdapter(Context context) {
        this.context = context;
    }

    public void setCents(List<RegionCent> cents) {
        this.cents = cents;
    }

    @Override
    public int getCount() {
        return cents.size();
    }

    public RegionCent getCent(int position) {
        return cents.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCent(position);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are plain positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeqViewHolder vh = null;
        if (convertView == null) {
            vh = new SeqViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_test_seat_seq, parent, false);
            vh.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            vh.orderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
            vh.orderCountry = (TextView) convertView.findViewById(R.id.tv_order_country);
            convertView.setTag(vh);
        } else {
            vh = (SeqViewHolder) convertView.getTag();
        }
        RegionCent cent = cents.get(position);
        // A null or empty testDate or regName skips that field, so its TextView keeps whatever
        // text it already held.
        if (!TextUtils.isEmpty(cent.testDate)) {
            vh.orderDate.setText(DateUtils.formatYearMonth(cent.testDate));
        }
        if (!TextUtils.isEmpty(cent.regName)) {
            vh.orderCountry.setText(cent.regName);
        }

        return convertView;
    }

    /**
     * Reached through the row's tag, so each reused row keeps its views without new lookups.
     */
    class SeqViewHolder {
        TextView orderName;
        TextView orderDate;
        TextView orderCountry;
    }
}
