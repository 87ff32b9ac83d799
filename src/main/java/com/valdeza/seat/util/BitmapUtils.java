/*
 * Static helpers that encode a Bitmap into an in-memory PNG byte array and append the current
 * epoch milliseconds to a name.
 */
package com.valdeza.seat.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 把Bitmap转PNG格式的byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bm, boolean recycleBitmap) {
        byte[] bytes;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);

        // Recycling is done only after compress has written the encoded bytes to the stream; the
        // caller must not use bm afterwards.
        if (recycleBitmap) {
            bm.recycle();
        }

        bytes = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }


    /**
     * 在文件名后追加当前时间戳
     *
     * @param filename 源文件名，可为null
     * @return 文件名加毫秒时间戳
     */
    public static String appendTimestamp(String filename) {
        if (filename == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        // No separator is inserted, so "log" at 12345 ms becomes "log12345".
        return filename + System.currentTimeMillis();
    }

}
