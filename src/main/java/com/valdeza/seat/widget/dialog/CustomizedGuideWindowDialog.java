/*
 * Covers the whole window with a guide image. Tapping the image runs a GuideWindowDismissListener,
 * and tapping the surrounding layout_bg view runs a GuideWindowCloseListener, both given this
 * dialog. setGuideImage swaps the picture by drawable resource id.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdeza.seat.R;

public class CustomizedGuideWindowDialog extends Dialog {
    private ImageView guideImage;

    public CustomizedGuideWindowDialog(Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public CustomizedGuideWindowDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_window_guide);
        // Filling the window in both directions lets layout_bg receive taps anywhere outside the
        // image.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        guideImage = (ImageView) findViewById(R.id.img_guide);
        guideImage.setOnClickListener(new GuideWindowDismissListener(this));

        View bgView = findViewById(R.id.layout_bg);
        bgView.setOnClickListener(new GuideWindowCloseListener(this));
    }

    public void setGuideImage(int resId) {
        guideImage.setImageResource(resId);
    }
}
