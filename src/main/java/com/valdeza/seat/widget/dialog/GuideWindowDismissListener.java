/*
 * Calls dismiss on its CustomizedGuideWindowDialog on each click of the view it is attached to.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class GuideWindowDismissListener implements View.OnClickListener {
	final CustomizedGuideWindowDialog dialog;

	GuideWindowDismissListener(CustomizedGuideWindowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
