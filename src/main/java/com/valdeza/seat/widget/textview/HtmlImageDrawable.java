/*
 * Drawable that paints a bitmap assigned after it is created, so an image can appear once it has
 * loaded.
 */
package com.valdeza.seat.widget.textview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * 类名称：HtmlImageDrawable<br>
 * ------------------------------------------<br>
 * 〈描述〉解析网络图片时的Drawable子类
 */
public class HtmlImageDrawable extends BitmapDrawable {

    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        // Until a bitmap is set, nothing is drawn.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
