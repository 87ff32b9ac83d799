/*
 * Click handler that closes whatever dialog UiHelper currently tracks.
 */
package com.valdeza.seat.util;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		UiHelper.dismissCurrentDialog();
	}
}
