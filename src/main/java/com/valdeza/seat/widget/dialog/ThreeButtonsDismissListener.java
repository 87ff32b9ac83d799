/*
 * Dismisses the Customized3ButtonsWindowDialog given at construction whenever the view carrying
 * this listener is clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class ThreeButtonsDismissListener implements View.OnClickListener {
	final Customized3ButtonsWindowDialog dialog;

	ThreeButtonsDismissListener(Customized3ButtonsWindowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
