/*
 * Shows a full-width list of ToeflDict entries and reports the tapped entry's name and code to a
 * DictSelectListener. The constructor stores the list and listener, and onCreate hands them to
 * DictAdapter and ToeflDictItemClickListener. The adapter and the click listener both read that
 * same list, so a row position points to the same entry in each.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflDict;

import java.util.ArrayList;
import java.util.List;

public class ToeflDictDialog extends Dialog {

	private DictAdapter adapter;
	private ListView listView;
	
	List<ToeflDict> dicts;
	DictSelectListener listener;
	
	/**
	 * dicts and listener are set after the themed constructor returns, and onCreate, which runs on
	 * the first show, is where they are first read.
	 */
	public ToeflDictDialog(Context context , List<ToeflDict> dicts, DictSelectListener listener) {
		this(context, R.style.dialog_fullscreen);
		this.dicts = dicts;
		this.listener = listener;
	}
	
	public ToeflDictDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dict);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		getWindow().setLayout(-1, -2);
		
		setupList(); 
	}
	
	private void setupList() {
		listView = (ListView) findViewById(R.id.dict_list);
		adapter = new DictAdapter();
		listView.setAdapter(adapter);
		adapter.setDicts(dicts);
		listView.setOnItemClickListener(new ToeflDictItemClickListener(this));
	}
	
	
	
	static class DictAdapter extends BaseAdapter {

		private List<ToeflDict> dicts;
		
		public  DictAdapter() {
			dicts = new ArrayList<ToeflDict>();
		}
		
		public void setDicts(List<ToeflDict> dicts) {
			this.dicts =dicts;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list yields zero rows, so a dialog built without entries shows an empty list
			// instead of failing here.
			return dicts == null ? 0 : dicts.size();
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
			ToeflDict dict = dicts.get(position);
			TextView name = null;
			if (convertView == null){
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.item_dict, parent, false);
				name = (TextView) convertView.findViewById(R.id.dictName);
				// The row's TextView is kept as the view's tag so recycled rows skip findViewById.
				convertView.setTag(name);
			}else{
				name = (TextView) convertView.getTag();
			}
			name.setText(dict.dictName);
			return convertView;
		}
		
	}
	 public interface DictSelectListener {

	        public void onDictSelected(String name , String code);
	    }
}
