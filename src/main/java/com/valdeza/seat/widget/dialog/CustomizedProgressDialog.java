/*
 * Shows a progress dialog with a spinning image and a text line in its own layout instead of
 * ProgressDialog's views. Views and the animation are built in onCreate, while onStart starts the
 * spin and applies the text. setMessage only stores the text, so a message set before showing (or
 * before the next show) is what appears.
 */
package com.valdeza.seat.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;

public class CustomizedProgressDialog extends ProgressDialog {
    private ImageView progressImage;
    private Animation spinAnimation;
    private TextView progressText;
    /**
     * Holds the text between setMessage and onStart, since the layout's TextView may not exist yet
     * when setMessage is called.
     */
    private CharSequence message;

    public CustomizedProgressDialog(Context context) {
        this(context, R.style.dialog_progress);
    }

    public CustomizedProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        progressImage = (ImageView) findViewById(R.id.dialog_progress_img);
        progressText = ((TextView) findViewById(R.id.dialog_progress_text));
        // The default wait text is used only if no message, or a null one, was set before
        // onCreate.
        if (message == null) message = getContext().getText(R.string.wait);
        spinAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.ic_sync_progress_small);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed, so it does not slow down at
        // the end of each cycle.
        spinAnimation.setInterpolator(lin);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every show, so the spin restarts each time the dialog reappears.
        progressImage.startAnimation(spinAnimation);
        progressText.setText(message);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
    }
}
