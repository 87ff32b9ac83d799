/*
 * Calls dismiss on the CustomizedGuideToeflWindowDialog it was built with each time its attached
 * view is clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class ToeflGuideCloseListener implements View.OnClickListener {
	final CustomizedGuideToeflWindowDialog dialog;

	ToeflGuideCloseListener(CustomizedGuideToeflWindowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
