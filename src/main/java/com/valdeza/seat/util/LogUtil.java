/*
 * Thin wrappers that pass a tag and message straight to Android's Log at verbose, info and error
 * levels.
 */
package com.valdeza.seat.util;

import android.util.Log;

/**
 * 带标签的日志
 */
public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
