/*
 * Shows a full-width list of SatRegion names and reports the chosen region's name and code to a
 * RegionSelectListener. It follows the same flow as DictDialog, but extends AlertDialog and reuses
 * the dict list and row layouts. onCreate builds a RegionAdapter over the given list and registers
 * a RegionItemClickListener.
 */
package com.valdeza.seat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatRegion;

import java.util.ArrayList;
import java.util.List;

public class RegionDialog extends AlertDialog {
	/**
	 * These are package-private for RegionItemClickListener, which indexes regions by the clicked
	 * row position.
	 */
	RegionSelectListener listener;
	List<SatRegion> regions;
	private ListView regionList;
	private RegionAdapter adapter;

	public RegionDialog(Context activeActivity, List<SatRegion> regionList,
			RegionSelectListener listener) {
		this(activeActivity, R.style.dialog_fullscreen);
		this.regions = regionList;
		this.listener = listener;
	}

	public RegionDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		setContentView(R.layout.dialog_dict);
		setupViews();
		initList();
	}

	private void setupViews() {

	}

	private void initList() {
		// The layout is the dict dialog's own, so the list is found under the dict_list id.
		regionList = (ListView) findViewById(R.id.dict_list);
		adapter = new RegionAdapter();
		regionList.setAdapter(adapter);
		// The adapter holds this same list, so view positions match regions indices.
		adapter.setItems(regions);

		regionList.setOnItemClickListener(new RegionItemClickListener(this));

	}

	static class RegionAdapter extends BaseAdapter {
		private List<SatRegion> items = new ArrayList<SatRegion>();

		public RegionAdapter() {
		}

		public void setItems(List<SatRegion> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null region list gives zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			SatRegion item = items.get(i);
			TextView nameTv;
			// Rows use the dict row layout. The name TextView is stored as the tag so a recycled
			// row can reuse it without another lookup.
			if (convertView == null) {
				convertView = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_dict, viewGroup, false);
				nameTv = (TextView) convertView.findViewById(R.id.dictName);
				convertView.setTag(nameTv);
			} else {
				nameTv = (TextView) convertView.getTag();
			}
			nameTv.setText(item.regName);
			return convertView;
		}
	}

	public interface RegionSelectListener {
		void onRegionSelected(String regName, String regCode);
	}
}
