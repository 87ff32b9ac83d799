/*
 * Wraps Android's Base64 with the NO_WRAP flag both ways, so encoded strings carry no line breaks
 * and decoding expects the same form.
 */
package com.valdeza.seat.model.newuserinfo.user.basecode;

/**
 * Base64编解码（无换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
