/*
 * Dismisses its CustomizedGuideToeflWindowDialog on every click of the view this listener is
 * attached to.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class ToeflGuideDismissListener implements View.OnClickListener {
	final CustomizedGuideToeflWindowDialog dialog;

	ToeflGuideDismissListener(CustomizedGuideToeflWindowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
