/*
 * Shows one selectable cell for each string in a list and marks as checked each cell whose string
 * is a key in a checked map. getView inflates or recycles a cell, finding its views through a
 * ViewHolder stored as the view's tag. setCheckedMap replaces the checked keys and asks the grid
 * to redraw. The list is kept by reference, so outside changes to it appear only after a
 * data-set-changed notification.
 */
package com.valdeza.seat.widget.gridview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> datals;
    private Context mContext;
    /**
     * Keys are item strings. A key mapped to null counts as unchecked, because getView tests get()
     * against null.
     */
    private Map<String, String> checkedMap = new HashMap<String, String>();

    public ExpertGridAdapter(Context ctx, List<String> datals) {
        this.inflater = LayoutInflater.from(ctx);
        this.datals = datals;
        mContext = ctx;
    }

    private String TAG = "ExpertGridAdapter";

    @Override
    public int getCount() {
        return datals.size();
    }

    @Override
    public String getItem(int position) {
        return datals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    public void setCheckedMap(Map<String, String> originalCheckedList) {
        // A null map is ignored and the current selection stays. Otherwise the entries are copied,
        // so later edits to the caller's map do not reach the adapter.
        if (originalCheckedList != null) {
            checkedMap.clear();
            checkedMap.putAll(originalCheckedList);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_subject_test_child_button, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.img_checked);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(datals.get(position));
        // For example, with checkedMap {"Math" -> "1"}, the "Math" cell shows the check icon, the
        // red background and white text.
        if (checkedMap.get(datals.get(position)) != null) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv.setBackgroundResource(R.drawable.bg_red_stroke_red_press_radius3);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.text_white));
        } else {
            holder.tv.setBackgroundResource(R.drawable.btn_white_red_radius_selector);
            holder.iv.setVisibility(View.GONE);
            ColorStateList textColor = mContext.getResources().getColorStateList(R.color.font_general_black);
            holder.tv.setTextColor(textColor);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
