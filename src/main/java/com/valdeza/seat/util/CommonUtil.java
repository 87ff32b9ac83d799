/*
 * Static helpers for account and nickname checks, connectivity and SDK queries, and for opening a
 * bottom-anchored share dialog. The account check relies on MoneyUtil's phone and email tests. The
 * two dialog methods build the same ShareDialog. They differ only in whether the body text comes
 * from a string resource or a ready string.
 */
package com.valdeza.seat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.dialog.ShareDialog;

public class CommonUtil {

    public static boolean isValidAccount(String username) {
        // Null or empty input is rejected before MoneyUtil is called; otherwise the account passes
        // if either the phone or the email test accepts it.
        if (TextUtils.isEmpty(username))
            return false;
        if (MoneyUtil.isPhoneNumber(username) || MoneyUtil.isEmailAddress(username))
            return true;
        return false;
    }

    public static boolean isValidNameLength(String nickName) {
        if (TextUtils.isEmpty(nickName))
            return false;
        // Accepts 1 to 20 chars inclusive, so a 21-char name fails; the empty check above already
        // covers the lower bound.
        if (nickName.length() < 1 || nickName.length() > 20)
            return false;
        return true;
    }

    /**
     * 得到网络连接信息
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        // With no active network getActiveNetworkInfo returns null, and the result stays false.
        if (manager.getActiveNetworkInfo() != null) {
            isAvailable = manager.getActiveNetworkInfo().isAvailable();
        }
        return isAvailable;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isHoneycombOrLater() {
        return getSdkVersion() >= 11;
    }

    public static void showGoDeseDialog(Context context, int strRes, int descRes, int logoTxt) {
        ShareDialog dialog = new ShareDialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        // The dialog is shown before its fields are filled; a resource id of 0 for strRes, descRes
        // or logoTxt leaves that field unset.
        dialog.show();
        dialog.setTitle(context.getString(R.string.go_dese_title));
        if (strRes != 0)
            dialog.setContent(context.getString(strRes));
        dialog.setLogoRes(R.drawable.ic_go_dese);
        if (descRes != 0) {
            dialog.setUrl(context.getString(descRes));
        }
        if (logoTxt != 0)
            dialog.setLogoTextRes(logoTxt);
    }

    public static void showGoDeseDialogWithMessage(Context context, String description, int descRes, int logoTxt) {
        ShareDialog dialog = new ShareDialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        dialog.show();
        dialog.setTitle(context.getString(R.string.go_dese_title));
        dialog.setContent(description);
        dialog.setLogoRes(R.drawable.ic_go_dese);
        if (descRes != 0) {
            dialog.setUrl(context.getString(descRes));
        }
        if (logoTxt != 0)
            dialog.setLogoTextRes(logoTxt);
    }
}
