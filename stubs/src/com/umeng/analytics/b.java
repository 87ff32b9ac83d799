// Stand-in for the Umeng analytics SDK, called as com.umeng.analytics.b: page and session events, recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class b {

    /** A screen is paused. */
    public static void a(Context context) {
    }

    /** A screen is resumed. */
    public static void b(Context context) {
    }

    /** A page starts. */
    public static void a(String page) {
    }

    /** A page ends. */
    public static void b(String page) {
    }
}
