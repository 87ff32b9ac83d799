/*
 * Describes the running device and app as a set of strings. The caller supplies the app version
 * and device identifier; the constructor reads the OS version and the brand and model from
 * android.os.Build, while app and os start as fixed defaults.
 */
package com.valdeza.seat.model.newuserinfo.user;

import android.os.Build;

/**
 * 设备参数
 */
public class Equipment {
    public String app = "kw";// 应用类型
    public String os = "android";// 系统
    public String osVer;// 手机版本
    public String devBrand;// 设备名称
    public String progVer;// 应用版本
    public String devID;// 手机唯一标识
    public Equipment(String progVer, String devID) {
        this.progVer = progVer;
        this.devID = devID;
        // Joins the SDK level and release name with a comma, so SDK 23 with release 6.0 gives
        // "23,6.0".
        osVer = Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        // Joins brand and model with one space, so brand X and model Y give "X Y".
        devBrand = Build.BRAND + " " + Build.MODEL;
    }

    @Override
    public String toString() {
        return "Equipment{" +
                "app='" + app + '\'' +
                ", os='" + os + '\'' +
                ", osVer='" + osVer + '\'' +
                ", devBrand='" + devBrand + '\'' +
                ", progVer='" + progVer + '\'' +
                ", devID='" + devID + '\'' +
                '}';
    }
}
