/*
 * Handles the server's reply to a version check. When the reply carries version data, it flags the
 * update manager as checking and has it show the update dialog. When data is missing, it shows a
 * toast only if the caller asked for one. Request errors are ignored.
 */
package com.valdeza.seat.account;

import android.content.Context;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.user.CheckVerResp;
import com.valdeza.seat.util.ResultHandler;

class CheckVerCallback extends ResultHandler<CheckVerResp> {
       final UpdateManager updateManager;
       final Context context;
       final boolean showErrorOnFail;

       CheckVerCallback(UpdateManager updateManager, Context context,
                               boolean showErrorOnFail) {
           this.updateManager = updateManager;
           this.context = context;
           this.showErrorOnFail = showErrorOnFail;
       }
       @Override
       protected void onError(String errorMsg) {
       }

       @Override
       protected void onSuccess(CheckVerResp res) {
           if (res == null || res.data == null || res.data.ver == null) {
               if (showErrorOnFail) {
                   ErrorUtil.makeToast(context,
                           R.string.no_update_version);
               }
           } else {
               // Set before the dialog is shown, so any later checkVersion call returns at once
               // while this flag stays true.
               updateManager.checking = true;
               updateManager.showUpdateDialog(res.data, context);
           }
       }


   }
