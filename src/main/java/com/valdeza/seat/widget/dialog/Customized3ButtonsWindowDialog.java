/*
 * Builds a content-sized dialog over a transparent background with prefix, message and suffix
 * texts and three buttons. The constructor inflates the three-button layout, caches the views and
 * wires reenterButton to a ThreeButtonsDismissListener. The blue and orange buttons get their
 * labels and listeners through setButtonBlue and setButtonOrange.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;

public class Customized3ButtonsWindowDialog extends Dialog {
    private TextView prefixText;
    private TextView messageText, suffixText;
    Button orangeButton, blueButton, reenterButton;

    public Customized3ButtonsWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public Customized3ButtonsWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_3_buttons);
        getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        blueButton = (Button) findViewById(R.id.dialog_btn_blue);
        orangeButton = (Button) findViewById(R.id.dialog_btn_orange);
        reenterButton = (Button) findViewById(R.id.dialog_btn_reenter);
        prefixText = ((TextView) findViewById(R.id.dialog_text_prefix));
        messageText = ((TextView) findViewById(R.id.dialog_text));
        suffixText = ((TextView) findViewById(R.id.dialog_text_suffix));
        // reenterButton has no setter, so its label comes from the layout and this stays its only
        // listener.
        reenterButton.setOnClickListener(new ThreeButtonsDismissListener(this));
    }

    /**
     * Prefix and suffix accept only string resource ids, while the message accepts any
     * CharSequence through setText.
     */
    public void setTextPrefix(int textId) {
        prefixText.setText(textId);
    }

    public void setText(CharSequence text) {
        messageText.setText(text);
    }

    public void setTextSuffix(int textId) {
        suffixText.setText(textId);
    }

    public void setButtonBlue(int textId, View.OnClickListener listener) {
        blueButton.setText(textId);
        blueButton.setOnClickListener(listener);
    }

    public void setButtonOrange(int textId, View.OnClickListener listener) {
        orangeButton.setText(textId);
        orangeButton.setOnClickListener(listener);
    }
}
