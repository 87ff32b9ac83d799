/*
 * Turns Tencent share callbacks into short toasts on the owning ShareDialog's context. Cancel and
 * completion show string resources, while an error shows fixed text and ignores the UiError
 * details.
 */
package com.valdeza.seat.widget.dialog;

import android.widget.Toast;

import com.valdeza.seat.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享回调的信息和界面的动作
 */
class ShareUiListener implements IUiListener {
	final ShareDialog shareDialog;
	ShareUiListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}
	
	@Override
	public void onCancel() {
		Toast.makeText(shareDialog.getContext(), R.string.share_cancel, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onComplete(Object arg0) {
		Toast.makeText(shareDialog.getContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError arg0) {
		Toast.makeText(shareDialog.context, "error", Toast.LENGTH_SHORT).show();
	}
	
}
