/*
 * Handles a tap on a RegionDialog row. It cancels the dialog, then hands the SatRegion name and
 * code at position i to the dialog's listener.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final RegionDialog dialog;

	RegionItemClickListener(RegionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		dialog.cancel();
		dialog.listener.onRegionSelected(dialog.regions.get(i).regName,
				dialog.regions.get(i).regCode);
	}

}
