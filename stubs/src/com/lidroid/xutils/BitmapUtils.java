// Stand-in for xUtils 2's BitmapUtils: display loads an image (URL or file path) into an ImageView through Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(uri.startsWith("/") ? "file://" + uri : uri, container);
    }
}
