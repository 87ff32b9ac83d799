/*
 * Builds a single-button dialog from the untitled one-button layout, sized to its content over a
 * transparent background. Only two things can be changed: the message, from a string resource id,
 * and the orange button's label and listener. The prefix and suffix views are looked up but have
 * no setters.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;

public class CustomizedButtonsWithoutTitleWindowDialog extends Dialog {
    private TextView prefixText;
    private TextView messageText, suffixText;
    Button orangeButton;

    public CustomizedButtonsWithoutTitleWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public CustomizedButtonsWithoutTitleWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_1_buttons_without_title);
        getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        orangeButton = (Button) findViewById(R.id.dialog_btn_orange);
        prefixText = ((TextView) findViewById(R.id.dialog_text_prefix));
        messageText = ((TextView) findViewById(R.id.dialog_text));
        suffixText = ((TextView) findViewById(R.id.dialog_text_suffix));
    }

    /**
     * Without this call the orange button has no listener set by this class.
     */
    public void setOrangeButton(int textId, View.OnClickListener listener) {
        orangeButton.setText(textId);
        orangeButton.setOnClickListener(listener);
    }

    public void setMessageText(int text_id) {
        messageText.setText(text_id);
    }
}
