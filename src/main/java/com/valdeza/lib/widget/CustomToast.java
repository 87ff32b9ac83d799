/*
 * Keeps the last Toast so each new message cancels the one showing instead of queuing behind it.
 */
package com.valdeza.lib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast显示提示，新提示替换正在显示的提示
 */
public class CustomToast {

    private final Context context;
    private Toast toast;

    public CustomToast(Context context) {
        // The application context keeps this object from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public void makeToast(CharSequence msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
