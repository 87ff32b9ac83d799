/*
 * When run, shares the stored bundle to Qzone through ShareDialog's static Tencent API. The
 * dialog's context must be an Activity for the cast, and its uiListener receives the result.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Activity;
import android.os.Bundle;

/**
 * qzone的分享Runnable
 */
class ShareQzoneRunnable implements Runnable {
	final ShareDialog shareDialog;
	final Bundle bundle;

	ShareQzoneRunnable(ShareDialog shareDialog, Bundle bundle) {
		this.shareDialog = shareDialog;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
		ShareDialog.tencentApi.shareToQzone((Activity) shareDialog.context, bundle, shareDialog.uiListener);
	}
}
