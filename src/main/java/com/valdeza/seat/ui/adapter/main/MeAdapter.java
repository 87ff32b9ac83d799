/*
 * Fills a list or grid with rows of an icon and a label, where imgs and names are parallel arrays
 * of resource ids indexed by position.
 */
package com.valdeza.seat.ui.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;

public class MeAdapter extends BaseAdapter {
	Integer[] imgs;
	Integer[] names;

	public MeAdapter(Integer[] imgs, Integer[] names) {
		this.imgs = imgs;
		this.names = names;
	}

	@Override
	public int getCount() {
		// The count comes from imgs only, so names must be at least as long or getView fails on
		// the later positions.
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than data, so callers look up the arrays by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag, which skips inflation and the
		// view lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_img_with_text, parent, false);
			holder.imgFunction = (ImageView) convertView
					.findViewById(R.id.img_function);
			holder.tvFunction = (TextView) convertView
					.findViewById(R.id.text_function);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvFunction.setText(names[position]);
		holder.imgFunction.setImageResource(imgs[position]);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgFunction;
		TextView tvFunction;
	}
}
