/*
 * Adapts two parallel arrays of resource ids into item views. The icon and the title at the same
 * index share one recycled item_img_with_text view, and a holder caches its child views.
 */
package com.valdeza.seat.ui.adapter.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;

public class FunctionAdapter extends BaseAdapter {
    Integer[] icons;
    Integer[] titles;

    public FunctionAdapter(Integer[] icons, Integer[] titles) {
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from icons alone, so titles must be at least as long, or getView fails
        // at the missing index.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated view looks up its children. A recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_img_with_text, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_function);
            holder.title = (TextView) convertView.findViewById(R.id.text_function);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both arrays are unboxed to int resource ids here, so a null element would throw.
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);
        return convertView;
    }

    private class ViewHolder {
           ImageView icon;
            TextView title;
    }
}
