/*
 * Click handler behind the settings button of UiHelper's no-network dialog; it opens a system
 * settings screen.
 */
package com.valdeza.seat.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
	final Context context;

	SettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// On SDK 11 and later the general settings screen opens; earlier versions open the
		// wireless settings screen.
		if (CommonUtil.isHoneycombOrLater()) context.startActivity(new Intent(Settings.ACTION_SETTINGS));
		else
			context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
