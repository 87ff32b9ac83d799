/*
 * Handles a tap on a DictDialog row. It cancels the dialog, then passes the Dict name and code at
 * position i to the dialog's listener.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class DictItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DictDialog dialog;

	DictItemClickListener(DictDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.cancel();
        dialog.listener.onDictSelected(dialog.dicts.get(i).dictName,dialog.dicts.get(i).dictCode);
	}

}
