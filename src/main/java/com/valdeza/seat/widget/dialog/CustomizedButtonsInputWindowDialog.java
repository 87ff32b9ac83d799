/*
 * Sets up a content-sized dialog over a transparent background with a prefix text, a message, one
 * EditText and orange and blue buttons, all looked up once in the constructor. No listeners or
 * setters are attached here. The buttons are package-private, while the text fields and input stay
 * private.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.seat.R;

public class CustomizedButtonsInputWindowDialog extends Dialog {
    private TextView prefixText;
    private TextView messageText;
    private EditText inputText;
    Button orangeButton, blueButton;

    public CustomizedButtonsInputWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public CustomizedButtonsInputWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_2_input_buttons);
        getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        orangeButton = (Button) findViewById(R.id.dialog_btn_orange);
        blueButton = (Button) findViewById(R.id.dialog_btn_blue);
        prefixText = ((TextView) findViewById(R.id.dialog_text_prefix));
        messageText = ((TextView) findViewById(R.id.dialog_text));
        inputText = (EditText) findViewById(R.id.dialog_input);
    }
}
