/*
 * Builds a wrap-sized dialog with a transparent window background around an image-content layout.
 * Its orange button closes the dialog through WalletChargeDismissListener.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.valdeza.seat.R;

public class WalletChargeDialog extends Dialog {
	Button confirmButton;

	public WalletChargeDialog(Context context) {
		this(context, R.style.dialog_fullscreen);
	}

	public WalletChargeDialog(Context context, int theme) {
		super(context, theme);
		// Content is set in the constructor rather than onCreate, so the confirm button is bound
		// as soon as the dialog object exists, before it is shown.
		setContentView(R.layout.dialog_image_content);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		bindViews();
	}

	private void bindViews(){
		confirmButton = (Button)findViewById(R.id.dialog_btn_orange);
		confirmButton.setOnClickListener(new WalletChargeDismissListener(this));
	}
	

}
