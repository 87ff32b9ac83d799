/*
 * Shows a full-width dialog with two selectable text entries and a cancel entry. The caller's
 * click listener is stored at construction. It is attached to both entries when onCreate builds
 * the content view. Cancel gets its own listener, which only dismisses the dialog.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.valdeza.seat.R;

public class ContractItemDialog extends Dialog   {
	private TextView firstTextView;
	private TextView secondTextView;
	View.OnClickListener clickListener;
	
	public ContractItemDialog(Context context,View.OnClickListener clickListener) {
		this(context, R.style.dialog_fullscreen);
		// This is set after the delegated constructor returns. Dialogs made with the two-argument
		// constructor keep a null listener.
		this.clickListener = clickListener;
	}

	public ContractItemDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_contract_item);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		bindViews();		
	}

	private void bindViews(){		
		firstTextView = (TextView)findViewById(R.id.tv1);
		secondTextView = (TextView)findViewById(R.id.tv2);
		// Both entries share one listener, so it must tell them apart by the clicked view.
		firstTextView.setOnClickListener(clickListener);
		secondTextView.setOnClickListener(clickListener);
		findViewById(R.id.tv_cancel).setOnClickListener(new ContractCancelListener(this));
	}
}
