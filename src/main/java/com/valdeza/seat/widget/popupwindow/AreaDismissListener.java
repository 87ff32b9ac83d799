/*
 * Dismisses the area popup on any click; the popup attaches it to its own root view.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

class AreaDismissListener implements View.OnClickListener {
	final AreaPopopWindow popup;

	AreaDismissListener(AreaPopopWindow popopWindow) {
		this.popup = popopWindow;
	}

	@Override
	public void onClick(View arg0) {
		popup.dismiss();

	}

}
