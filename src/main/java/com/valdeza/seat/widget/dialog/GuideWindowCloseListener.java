/*
 * Dismisses the CustomizedGuideWindowDialog it was constructed with whenever the attached view is
 * clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class GuideWindowCloseListener implements View.OnClickListener {
	final CustomizedGuideWindowDialog dialog;

	GuideWindowCloseListener(CustomizedGuideWindowDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
