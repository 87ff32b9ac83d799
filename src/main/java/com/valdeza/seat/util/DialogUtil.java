/*
 * Holds one lazily created progress dialog per instance; show creates it on the first call and
 * reuses it after that, and dismiss closes it only while it is visible.
 */
package com.valdeza.seat.util;

import android.content.Context;

import com.valdeza.seat.widget.dialog.CustomizedProgressDialog;

public class DialogUtil {

    private Context context;

    public CustomizedProgressDialog progressDialog;

    public DialogUtil(Context context) {
        this.context = context;
    }

    public void show(boolean cancelable) {
        if (null == progressDialog) {
            progressDialog = new CustomizedProgressDialog(context);
            // cancelable applies only on the first show; later calls keep the original setting.
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
