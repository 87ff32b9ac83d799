/*
 * Turns numeric message codes from the phone-binding screen's background work into UI actions on
 * BindPhoneActivity. These actions are error toasts, the send-code countdown, the background bind
 * request, or opening another screen and finishing this one. The progress indicator is cleared
 * before any code is looked at, so it goes away as soon as any reply arrives. The implicit
 * no-argument Handler constructor binds this handler to the looper of the thread that creates it,
 * and every case is handled there.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.model.newuserinfo.user.dto.UserBindRequest;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.ui.activity.set.PersonInfoActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaNotBindActivity;

import java.util.Timer;

class BindPhoneHandler extends Handler {
    /**
     * Screen whose fields and lifecycle every case reads or changes.
     */
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs before the switch, so even a code with no case clears the progress indicator.
        activity.dismissProgress();
        switch (msg.what) {
            case 0:
                ErrorUtil.makeToast(activity, R.string.error_verfcode);
                break;
            case 1:
                ErrorUtil.makeToast(activity, R.string.bind_failed);
                break;
            case 2:
                // Shows the text carried in obj when it is present and non-blank, otherwise the
                // generic bind-failure string.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString()))
                    ErrorUtil.makeToast(activity, msg.obj.toString());
                else
                    ErrorUtil.makeToast(activity, R.string.bind_failed);
                break;
            case 3:
                UiHelper.hideKeyboard(activity);
                ErrorUtil.makeToast(activity, R.string.bind_success);
                // Three exits after success are checked in order: a wallet caller just closes, a
                // phone-only bind opens the profile screen, and otherwise the saved test_type
                // picks the next step.
                if (activity.fromWallet)
                    activity.finish();
                else if (activity.isOnlyBindPhone) {
                    activity.startActivity(new Intent(activity, PersonInfoActivity.class));
                    activity.finish();
                } else {
                    String type = PreferenceHelper.getInstance().getString("test_type");
                    // Only "0" hands control to the account manager's BindPhone stage progress and
                    // leaves this screen open; any other value opens the not-bound screen and
                    // closes this one.
                    if (type.equals("0")) {
                        AccountManager.getInstance().showProgress(activity, CheckBindTask.BindStage.BindPhone);
                    } else {
                        activity.startActivity(new Intent(activity, NeeaNotBindActivity.class));
                        activity.finish();
                    }
                }
                break;
            case 4:
                // A fresh Timer replaces the field each time; the task gets 60 and is scheduled
                // with 0 delay and a 1000 ms period, so it fires at once and then once per second.
                activity.timer = new Timer();
                activity.timer.schedule(activity.new CountdownTask(60), 0, 1000);
                break;
            case 5:
                //返回登录页面
                Intent login = new Intent(activity, LoginActivity.class);
                activity.startActivity(login);
                activity.finish();
                break;
            case 6:
                Intent bind = new Intent(activity, CollegeBoardBindActivity.class);
                activity.startActivity(bind);
                activity.finish();
                break;
            case 7:
                // The request takes the phone number from the current input text and the logged-in
                // user id; it is sent on a new thread so this handler's thread is not blocked.
                UserBindRequest request = new UserBindRequest();
                request.account = activity.phoneEdit.getText().toString();
                request.userId = ISATApplication.getUserIdString();
                new Thread(new BindRequestRunnable(this, request)).start();
                break;
            case 8:
                Intent waiting = new Intent(activity, CollegeBoardUserinfoWaitingActivity.class);
                activity.startActivity(waiting);
                activity.finish();
                break;
            case 9:
                Intent userinfo = new Intent(activity, CollegeBoardBindActivity.class);
                activity.startActivity(userinfo);
                activity.finish();
                break;
            case 10:
                Intent intent = new Intent(activity, CollegeBoardWaitingActivity.class);
                activity.startActivity(intent);
                activity.finish();

                break;
            case 11:
                // obj is cast to UserCollegeboardRegisterInfo without a type check, so any other
                // type throws ClassCastException here.
                CollegeBoardRegisterActivity.start(activity, (UserCollegeboardRegisterInfo) msg.obj);
                activity.finish();
                break;
            case 12:
                Intent intent2 = new Intent(activity, CBCannotContactActivity.class);
                activity.startActivity(intent2);
                activity.finish();
                break;
            // Closes the screen without opening another one.
            case 13:
                activity.finish();
                break;
            default:
                break;
        }

    }

}
