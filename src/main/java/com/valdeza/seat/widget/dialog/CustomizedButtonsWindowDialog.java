/*
 * Builds a single-button dialog sized to its content over a transparent background, with a prefix
 * text used as title, a message and a suffix text. The constructor caches the views once. Setters
 * then fill the prefix and message from a resource id or a CharSequence. setOrangeButton supplies
 * the only button's label and listener, since none is set by default.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;

public class CustomizedButtonsWindowDialog extends Dialog {
    private TextView prefixText, messageText, suffixText;
    Button orangeButton;

    public CustomizedButtonsWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public CustomizedButtonsWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_1_buttons);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        orangeButton = (Button) findViewById(R.id.dialog_btn_orange);
        prefixText = ((TextView) findViewById(R.id.dialog_text_prefix));
        messageText = ((TextView) findViewById(R.id.dialog_text));
        suffixText = ((TextView) findViewById(R.id.dialog_text_suffix));
    }

    public void setOrangeButton(int textId, View.OnClickListener listener) {
        orangeButton.setText(textId);
        orangeButton.setOnClickListener(listener);
    }

    public void setPrefixText(int text_id) {
        prefixText.setText(text_id);
    }

    public void setPrefixText(CharSequence str) {
        prefixText.setText(str);
    }

    public void setMessageText(CharSequence str) {
        messageText.setText(str);
    }

    public void setMessageText(int text_id) {
        messageText.setText(text_id);
    }

    /**
     * size goes to TextView.setTextSize, which reads it as scaled pixels.
     */
    public void setMessageTextSize(float size) {
        messageText.setTextSize(size);
    }

    /**
     * Removing the title takes hiding both the prefix text and the dialog_line_title view. GONE
     * also frees their layout space.
     */
    public void hideTitle() {
        prefixText.setVisibility(View.GONE);
        findViewById(R.id.dialog_line_title).setVisibility(View.GONE);
    }
}
