/*
 * Static UI helpers. A shared currentDialog holds the no-network prompt: showNoNetworkDialog
 * replaces it, and dismissCurrentDialog, also reached through DismissDialogListener, closes and
 * clears it. Both methods are synchronized on the class. Other helpers hide the keyboard, pad
 * numbers, throttle clicks through a shared timestamp, read assets and open the share dialog.
 */
package com.valdeza.seat.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.ShareDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class UiHelper {

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first call is
     * accepted.
     */
    private static long lastClickTime;

    /**
     * 当前对话框
     */
    public static Customized2ButtonsWindowDialog currentDialog;

    public static synchronized void showNoNetworkDialog(Context context) {
        // A dialog that is still showing is closed first, so only one is tracked at a time.
        UiHelper.dismissCurrentDialog();
        currentDialog = new Customized2ButtonsWindowDialog(context);

        currentDialog.setMessageText(context.getResources().getString(R.string.dialog_must_have_network));

        currentDialog.setBlueButton(R.string.network_setting, new SettingsClickListener(context));
        currentDialog.setOrangeButton(R.string.cancel, new DismissDialogListener());
        currentDialog.show();
    }

    /**
     * 隐藏当前对话框
     */
    public static synchronized void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            // The field is cleared only if the dialog was showing; a hidden dialog stays
            // referenced.
            currentDialog = null;
        }
    }

    public static void hideKeyboard(Activity context) {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // done.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 将1-9以“01-09”输出
    public static String padTwoDigits(int digits) {
        switch (digits) {
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 5:
                return "05";
            case 6:
                return "06";
            case 7:
                return "07";
            case 8:
                return "08";
            case 9:
                return "09";
            default:
                // Only 1 to 9 get a leading zero, so 0 gives "0" and 12 gives "12".
                return String.valueOf(digits);
        }
    }

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A fast click does not move the timestamp. After a click accepted at 0 ms, clicks at 2000
        // and 2900 ms are fast and one at 3000 ms is accepted.
        if (time - lastClickTime < (3 * 1000)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static String readAssetFile(String filename) {
        InputStreamReader reader = null;
        BufferedReader buffer = null;
        StringBuilder builder = new StringBuilder();

        try {
            reader = new InputStreamReader(ISATApplication.getInstance().getAppContext().getAssets().open(filename));
            buffer = new BufferedReader(reader);
            String line;

            while ((line = buffer.readLine()) != null)
                builder.append(line);
            reader.close();
            buffer.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static void showShareDialog(Context context, int strRes, int descRes, int logoTxt) {
        ShareDialog dialog = new ShareDialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        // Shown before its fields are filled; a resource id of 0 leaves the matching field unset.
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
}
