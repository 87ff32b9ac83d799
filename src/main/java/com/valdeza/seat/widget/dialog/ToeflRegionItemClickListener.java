/*
 * Closes its ToeflRegionDialog on a row tap, then calls the dialog's listener with that row's
 * regName and regCodeA, the code turned into text with String.valueOf.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valdeza.seat.entity.toefl.bas.ToeflRegion;

class ToeflRegionItemClickListener implements AdapterView.OnItemClickListener {

	final ToeflRegionDialog owner;
	
	ToeflRegionItemClickListener(ToeflRegionDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.cancel();//关闭dialog
		owner.listener.onRegionSelected(owner.regions.get(position).regName, String.valueOf(owner.regions.get(position).regCodeA));//回调处理用时自行实现
	}

}
