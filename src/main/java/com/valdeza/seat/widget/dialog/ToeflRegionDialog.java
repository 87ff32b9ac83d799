/*
 * Shows a full-width list of ToeflRegion entries, reusing the dialog_dict layout and item_dict
 * row, and reports the tapped region's name and code to a RegionSelectListener. The constructor
 * stores the list and listener. onCreate binds them to RegionAdapter and
 * ToeflRegionItemClickListener, which both index that same list by position.
 */
package com.valdeza.seat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;

import java.util.ArrayList;
import java.util.List;

public class ToeflRegionDialog extends AlertDialog {

	private RegionAdapter adapter;
	private ListView listView;
	
	List<ToeflRegion> regions;
	RegionSelectListener listener;
	
	/**
	 * regions and listener must be set before the first show, since onCreate reads them then.
	 */
	public ToeflRegionDialog(Context context, List<ToeflRegion> regions, RegionSelectListener listener) {
		this(context, R.style.dialog_fullscreen);
		this.regions = regions;
		this.listener = listener;
	}
	
	public ToeflRegionDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MATCH_PARENT width and WRAP_CONTENT height.
		getWindow().setLayout(-1, -2);
		setContentView(R.layout.dialog_dict);
		
		setupHeader();
		setupList();
	}
	
	private void setupHeader() {
	}
	
	private void setupList() {
		listView = (ListView) findViewById(R.id.dict_list);
		adapter = new RegionAdapter();
		listView.setAdapter(adapter);
		adapter.setRegions(regions);
		listView.setOnItemClickListener(new ToeflRegionItemClickListener(this));
	}
	
	
	
	static class RegionAdapter extends BaseAdapter {

		private List<ToeflRegion> regions;
		
		public RegionAdapter() {
			regions = new ArrayList<ToeflRegion>();
		}
		
		public void setRegions(List<ToeflRegion> regions) {
			this.regions = regions;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null regions list gives zero rows instead of an exception.
			return regions == null ? 0 : regions.size();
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
			ToeflRegion region = regions.get(position);
			TextView regName = null;
			if (convertView == null){
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.item_dict, parent, false);
				regName = (TextView) convertView.findViewById(R.id.dictName);
				// Caching the TextView in the tag lets recycled rows skip the lookup; the dictName
				// id comes from the shared row layout.
				convertView.setTag(regName);
			}else{
				regName = (TextView) convertView.getTag();
			}
			regName.setText(region.regName);
			return convertView;
		}
		
	}
	 public interface RegionSelectListener {
	     /**
	      * regCodeA arrives as a String whatever the entity field's type, because the click
	      * listener converts it with String.valueOf.
	      */
	     public void onRegionSelected(String regName, String regCodeA);
	 }
}
