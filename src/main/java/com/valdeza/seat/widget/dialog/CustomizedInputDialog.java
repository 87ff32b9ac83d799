/*
 * Shows a full-window input dialog with a title, an EditText and confirm and cancel buttons, all
 * looked up once in the constructor. Only cancel gets a listener here, an
 * InputDialogDismissListener on this dialog. The package-private fields are reachable from the
 * same package to set the title, read the input or attach a confirm handler.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.seat.R;

public class CustomizedInputDialog extends Dialog {
    TextView titleText;
    EditText inputEdit;
    Button confirmButton, cancelButton;

    public CustomizedInputDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public CustomizedInputDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.dialog_input);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        confirmButton = (Button) findViewById(R.id.dialog_input_btn_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_input_btn_cancel);
        inputEdit = (EditText) findViewById(R.id.dialog_input_edittext);
        titleText = ((TextView) findViewById(R.id.dialog_input_title));

        cancelButton.setOnClickListener(new InputDialogDismissListener(this));
    }
}
