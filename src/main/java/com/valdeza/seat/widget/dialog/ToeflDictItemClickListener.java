/*
 * Closes its ToeflDictDialog when a row is tapped and passes that row's dictName and dictCode,
 * read by position from the dialog's own list, to the dialog's listener.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valdeza.seat.entity.toefl.bas.ToeflDict;

class ToeflDictItemClickListener implements AdapterView.OnItemClickListener {

	final ToeflDictDialog owner;
	
	ToeflDictItemClickListener(ToeflDictDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.cancel();//关闭dialog
		owner.listener.onDictSelected(owner.dicts.get(position).dictName, owner.dicts.get(position).dictCode);//回调处理用时自行实现
	}

}
