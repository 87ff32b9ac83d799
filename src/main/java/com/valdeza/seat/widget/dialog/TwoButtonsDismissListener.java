/*
 * Calls dismiss on the Customized2ButtonsWindowDialog passed at construction whenever the attached
 * view is clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class TwoButtonsDismissListener implements View.OnClickListener {
	final Customized2ButtonsWindowDialog dialog;

	TwoButtonsDismissListener(Customized2ButtonsWindowDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
