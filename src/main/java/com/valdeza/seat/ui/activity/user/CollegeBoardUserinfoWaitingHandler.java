/*
 * Polls for the user's info while the waiting activity is open. Message 0 schedules message 2
 * after 30 seconds, message 2 runs the activity's UserInfoLoadTask through runInThread, and
 * message 1 carries a UserInfoResp to check. A usable response ends the page; any other outcome
 * repeats the cycle every 30 seconds.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;

class CollegeBoardUserinfoWaitingHandler extends Handler{

	final CollegeBoardUserinfoWaitingActivity activity;

	CollegeBoardUserinfoWaitingHandler(CollegeBoardUserinfoWaitingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){
		// Drops messages once the activity is finishing, so no further poll gets scheduled.
		if ( activity.isFinishing() ) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.handler.sendEmptyMessageDelayed( 2, 30000 );
			break;
		case 2:
			activity.runInThread( activity.new UserInfoLoadTask() );
			break;
		case 1:
			if ( msg.obj!=null ) {
				UserInfoResp user = (UserInfoResp)msg.obj;
				if ( user.rtnCode == 1  &&  user.userInfo!=null  &&  !TextUtils.isEmpty(user.userInfo.nameFirst) ) {
					//用户需要的数据都有了，完成本页面。
					ISATApplication.getInstance().setCbUserInfo( user.userInfo );
					// A missing school, country, city or address, or a photo of 0, sends the user
					// to the info screen before this page closes.
					if ( TextUtils.isEmpty( user.userInfo.schCode )
							|| TextUtils.isEmpty( user.userInfo.adrCountryCode )
							|| TextUtils.isEmpty( user.userInfo.adrCity )
							|| user.userInfo.photo==0
							|| TextUtils.isEmpty( user.userInfo.adrA ) ) {
						Intent intent = new Intent(activity, CollegeBoardInfoAcitivity.class);
						activity.startActivity(intent);
					}
					activity.finish();
					break;
				}
			}
			//否则延时后再次获取用户数据，
			activity.handler.sendEmptyMessageDelayed( 2, 30000 );
			break;
		default:
			break;
		}
	}

}
