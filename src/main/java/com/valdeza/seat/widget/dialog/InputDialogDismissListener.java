/*
 * Dismisses the CustomizedInputDialog given at construction whenever the view carrying this
 * listener is clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class InputDialogDismissListener implements View.OnClickListener {
	final CustomizedInputDialog dialog;

	InputDialogDismissListener(CustomizedInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
