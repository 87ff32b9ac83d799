/*
 * Static helpers for Android UI plumbing: adding a fragment, inline null checks, copying text to
 * the clipboard, dip-to-pixel conversion, and checking whether a package is installed or has a
 * running process.
 */
package com.valdeza.lib.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Activity、Fragment和系统服务的常用操作
 */
public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when this method returns.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * Returns its argument so the check can wrap an expression inline; a null argument throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds half up: at density 2.75, 1dp gives 3.25 and
        // becomes 3 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 应用是否有进程在运行
     */
    public static boolean isAppAlive(String packageName, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as no running process.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only an exact name match counts, so a secondary process such as "pkg:remote"
                // does not count for "pkg".
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 应用是否已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
