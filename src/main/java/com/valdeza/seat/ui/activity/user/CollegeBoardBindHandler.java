/*
 * Handles the bind submission result on CollegeBoardBindActivity: code 0 carries a RegResp, and
 * return code 1 opens the user-info waiting screen while any other code shows the returned
 * message.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.reg.dto.RegResp;

class CollegeBoardBindHandler extends Handler {

    final CollegeBoardBindActivity activity;

    CollegeBoardBindHandler( CollegeBoardBindActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch (msg.what) {
            case 0:
                // Progress is cleared only for code 0; other codes leave it as it is.
                activity.dismissProgress();
                // A null obj only clears the progress, with no toast and no navigation.
                if ( msg.obj!=null ) {
                    RegResp response = (RegResp)msg.obj;
                    if ( response.rtnCode == 1 ) {
                        Intent intent = new Intent();
                        intent.setClass(activity, CollegeBoardUserinfoWaitingActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // rtnMsg is shown in a long toast and the bind screen stays open.
                        ErrorUtil.makeToast( activity, response.rtnMsg, Toast.LENGTH_LONG );
                    }
                }
                break;
            default:
                break;
        }
    }

}
