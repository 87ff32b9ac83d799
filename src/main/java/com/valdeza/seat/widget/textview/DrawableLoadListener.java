/*
 * When an image load completes, stores the bitmap in the paired drawable, sizes the drawable to
 * match and refreshes the owner's text view so the image appears.
 */
package com.valdeza.seat.widget.textview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 类名称：DrawableLoadListener <br>
 * ------------------------------------------<br>
 * 〈描述〉获取图片资源监听器
 */
class DrawableLoadListener extends SimpleImageLoadingListener {
    final HtmlImageGetter owner;
    final HtmlImageDrawable drawable;

    DrawableLoadListener(HtmlImageGetter owner, HtmlImageDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        drawable.bitmap = loadedImage;
        // Bounds start at the origin with the bitmap's own size, so a 200x100 image gives bounds
        // (0, 0, 200, 100).
        drawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
        owner.textView.invalidate();
        // Re-setting the same text makes the view lay out again with the drawable's new bounds.
        owner.textView.setText(owner.textView.getText());
    }
}
