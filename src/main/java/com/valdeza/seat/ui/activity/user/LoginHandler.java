/*
 * Routes login outcomes on LoginActivity to the next screen. Each code either returns to the main
 * screen, shows an error, or opens a binding, waiting, registration or contact screen and finishes
 * login. The "fromMain" intent extra, false when absent, decides whether success opens
 * MainActivity or just closes the login screen. Progress is cleared before the switch, so codes
 * with no case only clear it.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;

import org.xutils.common.util.LogUtil;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler( LoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg ) {
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                LogUtil.i("MSG_WHAT_LOGIN_SUCCESS  fromMain:"+activity.getIntent().getBooleanExtra("fromMain", false));
                // With fromMain true, MainActivity is started and the login screen stays on the
                // stack; otherwise finishing alone returns to the previous screen.
                if ( activity.getIntent().getBooleanExtra( "fromMain", false ) ) {
                    activity.startActivity( new Intent( activity, MainActivity.class ) );
                } else {
                    activity.finish();
                }
                break;
            case 1:
                // obj is cast to CharSequence; a null obj shows nothing.
                if ( msg.obj!=null )
                    ErrorUtil.makeToast( activity, (CharSequence) msg.obj );
                break;
            case 13:
                Intent intent = new Intent( activity, CBCannotContactActivity.class );
                activity.startActivity( intent );
                activity.finish();
                break;
            case 10:

                //用户绑定手机号
                activity.startActivity(new Intent(activity, BindPhoneActivity.class));
                activity.finish();
                break;
            case 11:
                activity.startActivity(new Intent(activity, CollegeBoardUserinfoWaitingActivity.class));
                activity.finish();
                break;
            case 12:
                Intent intent2 = new Intent( activity, CollegeBoardWaitingActivity.class );
                activity.startActivity( intent2 );
                activity.finish();
                break;
            case 7:
                Intent bind = new Intent(activity, CollegeBoardBindActivity.class);
                activity.startActivity(bind);
                activity.finish();
                break;
            case 8:
                // Both branches call start; with no object the info argument is null.
                if (msg.obj!=null) {
                    CollegeBoardRegisterActivity.start(activity, (UserCollegeboardRegisterInfo) msg.obj);
                }else{
                    CollegeBoardRegisterActivity.start(activity, null);
                }
                activity.finish();
                break;
            // Opens the same bind screen as code 7.
            case 9:
                Intent intent3 = new Intent(activity, CollegeBoardBindActivity.class);
                activity.startActivity(intent3);
                activity.finish();
                break;
            // Closes login without opening another screen.
            case 5:
                activity.finish();
                break;
            case 14:
                // Codes 14 and 15 run the same steps: the same fromMain choice as code 0, then
                // DoCheckBindActivity.start with false in either branch, after finish when not
                // fromMain.
                if (activity.getIntent().getBooleanExtra( "fromMain", false )) {

                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else {
                    activity.finish();
                }
                DoCheckBindActivity.start(activity, false);
                break;

            case 15:
                if (activity.getIntent().getBooleanExtra( "fromMain", false )) {

                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else {
                    activity.finish();
                }
                DoCheckBindActivity.start(activity, false);
                break;
        }
    }

}
