/*
 * Shows the chosen test centers as an ordered list of intentions, each row with a rank label and
 * move-up and move-down buttons. getView binds names, addresses, year and month, and country from
 * each SatCentDetail. It then picks the label and which buttons show from the row's position and
 * the list size. Each button gets a new listener carrying that position. Rows are reused through a
 * SortViewHolder kept in the view's tag.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.model.bas.SatCentDetail;
import com.valdeza.seat.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSeatSortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible and starting empty; setList replaces the reference without notifying
     * observers.
     */
    List<SatCentDetail> details = new ArrayList<>();

    public TestSeatSortAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SatCentDetail> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    /**
     * Returns the detail typed as its SatCent supertype.
     */
    public SatCent getCent(int position) {
        return details.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCent(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder vh = null;
        // Child views are found once, when the row is inflated, and reached through the tag
        // afterwards.
        if (convertView == null) {
            vh = new SortViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_test_seat_sort, parent, false);
            vh.seatSortNo = (TextView) convertView.findViewById(R.id.tv_intention_seat_sort_no);
            vh.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            vh.orderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
            vh.orderCountry = (TextView) convertView.findViewById(R.id.tv_order_country);

            vh.nameEn = (TextView) convertView.findViewById(R.id.tv_test_seat_name_value_en);
            vh.nameCn = (TextView) convertView.findViewById(R.id.tv_test_seat_name_value_cn);
            vh.addressEn = (TextView) convertView.findViewById(R.id.tv_test_cent_address_value_en);
            vh.addressCn = (TextView) convertView.findViewById(R.id.tv_test_cent_address_value_cn);


            vh.levelUpButton = (Button) convertView.findViewById(R.id.btn_level_up);
            vh.levelDownButton = (Button) convertView.findViewById(R.id.btn_level_down);
            convertView.setTag(vh);
        } else {
            vh = (SortViewHolder) convertView.getTag();
        }

        SatCentDetail detail = details.get(position);

        vh.nameEn.setText(detail.nameEN);
        vh.nameCn.setText(detail.nameCN);
        vh.addressEn.setText(detail.adrEN);
        vh.addressCn.setText(detail.adrCN);
        vh.orderDate.setText(DateUtils.formatYearMonth(detail.testDate));
        vh.orderCountry.setText(detail.countryName);
        // With three rows, row 0 gets the first-intention label and only move down. Row 1 gets the
        // second label and both buttons. Row 2 gets the third label and only move up. A single row
        // shows neither button.
        if (getCount() > 0) {
            if (position == 0) {
                vh.seatSortNo.setText(R.string.test_location_first_intention_seat);
                vh.levelUpButton.setVisibility(View.GONE);
                if (getCount() > 1) {
                    vh.levelDownButton.setVisibility(View.VISIBLE);
                } else {
                    vh.levelDownButton.setVisibility(View.GONE);
                }
            } else if (position == getCount() - 1) {
                vh.levelUpButton.setVisibility(View.VISIBLE);
                vh.levelDownButton.setVisibility(View.GONE);
                // The third label is used only when the last row sits at index 2; a last row at
                // any other index gets the second label.
                if (position == 2) {
                    vh.seatSortNo.setText(R.string.test_location_thrid_intention_seat);
                } else {
                    vh.seatSortNo.setText(R.string.test_location_second_intention_seat);
                }
            } else {
                vh.seatSortNo.setText(R.string.test_location_second_intention_seat);
                vh.levelUpButton.setVisibility(View.VISIBLE);
                vh.levelDownButton.setVisibility(View.VISIBLE);
            }
        } else {
            vh.levelUpButton.setVisibility(View.GONE);
            vh.levelDownButton.setVisibility(View.GONE);
        }

        // 第一志愿始终不显示升序按钮，最后一个始终不显示降序按钮。
        vh.levelUpButton.setOnClickListener(new MoveUpClickListener(TestSeatSortAdapter.this, position));
        // Listeners are rebuilt on every bind so a reused row's buttons carry its current
        // position, not the one from its earlier use.
        vh.levelDownButton.setOnClickListener(new MoveDownClickListener(TestSeatSortAdapter.this, position));

        return convertView;
    }

    /**
     * Cached per row view so rebinding skips findViewById.
     */
    class SortViewHolder {
        TextView seatSortNo;// 意向考位1，2，3
        TextView orderName, orderDate, orderCountry;
        TextView nameEn, nameCn;
        TextView addressEn, addressCn;
        Button levelUpButton;
        Button levelDownButton;
    }
}
