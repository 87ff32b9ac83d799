/*
 * Handles a click on the update dialog's button by starting the download of the offered version.
 * For a mandatory update, the dialog is hidden rather than dismissed, after its text is changed.
 */
package com.valdeza.seat.account;

import android.content.Context;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.model.user.CheckVerResp;

class UpdateClickListener implements View.OnClickListener {
       final UpdateManager updateManager;
       final CheckVerResp.CheckVerRespData data;
       final Context context;

       UpdateClickListener(UpdateManager updateManager,
               CheckVerResp.CheckVerRespData data, Context context) {
           this.updateManager = updateManager;
           this.data = data;
           this.context = context;
       }

       @Override
       public void onClick(View v) {
           // Without a version URL there is nothing to download, so the click does nothing and the
           // dialog stays open.
           if (data.ver == null || data.ver.url == null)
               return;
           // For a mandatory update the dialog object is kept and only hidden; otherwise it is
           // dismissed.
           if (data.hasMust == 1) {
               updateManager.updateDialog.setMessageText(R.string.updates);
               updateManager.updateDialog.hide();
           } else{
               updateManager.updateDialog.dismiss();
           }
           updateManager.startDownload(data.ver.url, context);
       }
   }
