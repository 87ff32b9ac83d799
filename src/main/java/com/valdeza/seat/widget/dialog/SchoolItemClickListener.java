/*
 * Handles a tap on a SchoolDialog row. It cancels the dialog, then sends the School name and code
 * at position i to the dialog's listener.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SchoolDialog dialog;

	SchoolItemClickListener(SchoolDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.cancel();
        dialog.listener.onSchoolSelected(dialog.schools.get(i).schName,dialog.schools.get(i).schCode);
    }

}
