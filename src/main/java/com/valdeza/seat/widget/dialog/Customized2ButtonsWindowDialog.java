/*
 * Shows a dialog sized to its content with a prefix text used as title, a message, a suffix text
 * and blue and orange buttons. The constructor inflates the layout and looks up every view once,
 * so the setters work at any time after construction. The orange button starts with a
 * TwoButtonsDismissListener until setOrangeButton replaces it.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;

public class Customized2ButtonsWindowDialog extends Dialog {
    private TextView prefixText;
    private TextView messageText, suffixText;
    Button orangeButton, blueButton;

    public Customized2ButtonsWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public Customized2ButtonsWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_2_buttons);
        getWindow().setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        blueButton = (Button) findViewById(R.id.dialog_btn_blue);
        orangeButton = (Button) findViewById(R.id.dialog_btn_orange);

        prefixText = ((TextView) findViewById(R.id.dialog_text_prefix));
        messageText = ((TextView) findViewById(R.id.dialog_text));
        suffixText = ((TextView) findViewById(R.id.dialog_text_suffix));

        // Only the orange button gets a listener here. The blue one has none until setBlueButton
        // or setBlueButtonWithColor is called.
        orangeButton.setOnClickListener(new TwoButtonsDismissListener(this));
    }

    public void setBlueButton(int textId, android.view.View.OnClickListener listener) {
        blueButton.setText(textId);
        blueButton.setOnClickListener(listener);
    }

    public void setBlueButtonWithColor(int textId, android.view.View.OnClickListener listener, int color) {
        blueButton.setText(textId);
        blueButton.setOnClickListener(listener);
        // color is a color resource id, resolved through the dialog's context.
        blueButton.setTextColor(this.getContext().getResources().getColor(color));
    }

    /**
     * Changes only the label and keeps the default dismiss listener.
     */
    public void setOrangeButtonText(int textId) {
        orangeButton.setText(textId);
    }

    public void setOrangeButton(int textId, View.OnClickListener listener) {
        orangeButton.setText(textId);
        orangeButton.setOnClickListener(listener);
    }

    public void setMessageText(int text_id) {
        messageText.setText(text_id);
    }

    public void setMessageText(CharSequence str) {
        messageText.setText(str);
    }

    public void setPrefixText(int text_id) {
        prefixText.setText(text_id);
    }

    public void setSuffixText(int text_id) {
        suffixText.setText(text_id);
    }

    public void hideBlueButton() {
        blueButton.setVisibility(View.GONE);
    }

    public void hideTitle() {
        // Removing the title area takes hiding both the prefix text and the dialog_line_title
        // view.
        prefixText.setVisibility(View.GONE);
        findViewById(R.id.dialog_line_title).setVisibility(View.GONE);
    }
}
