/*
 * View-based wheel data source. It supplies item views and an empty-slot view, each given an
 * optional view to recycle, reports the item count, and registers DataSetObservers for change
 * notifications.
 */
package com.valdeza.seat.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);
	
	int getItemsCount();
	
	void registerDataSetObserver(DataSetObserver observer);
	
	void unregisterDataSetObserver(DataSetObserver observer);
}
