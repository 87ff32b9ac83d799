/*
 * Lazily builds one shared xUtils BitmapUtils from the first Context given and returns that same
 * instance on every later call.
 */
package com.valdeza.seat.util.image;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 功能：BitmapUtils单例
 */
public class BitmapHelp {
    private static BitmapUtils bitmapUtils;

    private BitmapHelp() {
    }

    /**
     * 获得xUtils的BitmapUtils
     */
    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(appContext);
        }
        return bitmapUtils;
    }
}
