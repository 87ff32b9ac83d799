/*
 * ImageButton that writes a word over its image in white, centred, 12sp text. The word is the
 * string resource with the same entry name as the image, found for the layout's android:src and
 * for each setImageResource call, and it is stored as the content description that onDraw draws.
 * An image with no matching string, or no image, clears the description, so nothing is drawn.
 */
package com.valdeza.seat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 只有图片的按钮：在图片上写出按钮的字，即与图片同名的字符串（R.drawable.ic_second_back 的字是 R.string.ic_second_back），
 * 布局的 android:src 和代码的 setImageResource 都是如此。
 */
public class WordImageButton extends ImageButton {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Reads the android:src resource id from the layout attributes, which is 0 when src is not
        // set.
        setWordOf(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setWordOf(resId);
    }

    private void setWordOf(int imageId) {
        // For example, ic_second_back looks up the string ic_second_back; getIdentifier returns 0
        // when no such string exists, and the description then becomes null.
        int wordId = imageId == 0 ? 0 : getResources().getIdentifier(getResources().getResourceEntryName(imageId),
                "string", getContext().getPackageName());
        setContentDescription(wordId == 0 ? null : getResources().getString(wordId));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // The baseline (height - ascent - descent) / 2 centres the text vertically because
            // ascent is negative: with height 100, ascent -11 and descent 3, the baseline is 54.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
