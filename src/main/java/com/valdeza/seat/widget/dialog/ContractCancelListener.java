/*
 * Closes the contract item dialog it was built with by calling dismiss when the attached view is
 * clicked.
 */
package com.valdeza.seat.widget.dialog;

import android.view.View;

class ContractCancelListener implements View.OnClickListener {
	final ContractItemDialog dialog;

	ContractCancelListener(ContractItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
