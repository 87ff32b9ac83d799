/*
 * Polls the College Board registration status while CollegeBoardWaitingActivity is shown. Code 1
 * schedules a load, code 2 starts one, and code 0 carries the status response. The response either
 * opens another screen or schedules a new load 30 seconds later, so the loop repeats until a
 * status that leaves this screen arrives.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;

class CollegeBoardWaitingHandler extends Handler{

    final CollegeBoardWaitingActivity activity;

    CollegeBoardWaitingHandler(CollegeBoardWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        // Runs for every code, so progress shown before a load is cleared when any message
        // arrives.
        activity.dismissProgress();
        switch (msg.what) {
            case 1:
                // Sends code 2 after 30000 ms, that is 30 seconds.
                activity.handler.sendEmptyMessageDelayed( 2, 30000 );
                break;
            case 2:
                // Starts a new RegisterInfoLoadTask through the activity's runInThread.
                activity.runInThread( activity.new RegisterInfoLoadTask() );
                break;
            case 0:
                // A null obj or a return code not listed below reaches the 30-second retry after
                // the if block.
                if ( msg.obj!=null ) {
                    UserCollegeboardRegisterInfoResp response = (UserCollegeboardRegisterInfoResp)msg.obj;
                    // Each listed return code ends in break, which leaves the switch and skips
                    // that retry: 1 opens the user-info waiting screen, 3 the bind screen, 2
                    // retries after 30 s, and 0 opens registration with the signup info from the
                    // response.
                    if (response.rtnCode == 1) {
                        Intent intent = new Intent(activity, CollegeBoardUserinfoWaitingActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    }else if(response.rtnCode == 3){
                        Intent intent = new Intent(activity, CollegeBoardBindActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    }else if(response.rtnCode == 2){
                        activity.handler.sendEmptyMessageDelayed( 2, 30000 );
                        break;

                    }else if(response.rtnCode == 0){
                        CollegeBoardRegisterActivity.start(activity, response.userInfoSignup);
                        activity.finish();
                        break;

                    }
                }
                //其他情况延时后再次查询
                activity.handler.sendEmptyMessageDelayed( 2, 30000 );
                break;
            default:
                break;
        }
    }

}
