/*
 * Reads the device's ANDROID_ID and this app's own version code and name, the latter two from the
 * PackageInfo of the context's package.
 */
package com.valdeza.seat.model.newuserinfo.user.basecode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 设备与应用版本信息
 */
public class DeviceUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup gives 0 here and an empty name below instead of an exception.
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        // Flags 0 is enough since only version fields are read; NameNotFoundException is printed
        // and mapped to null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
