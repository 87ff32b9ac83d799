/*
 * Lets the user bind a new phone number with a verification code. Tapping the send button checks
 * the entered number, then a background SendCodeTask asks AccountManager to send a code and keeps
 * the returned key; CheckCodeRunnable later sends that key back with the typed code. Worker
 * threads never touch the UI themselves. They post numbered messages to the handler, which
 * dismisses the progress dialog, shows toasts, starts the resend countdown or passes success on to
 * ChangePhoneHandler. The countdown timer is shared state, and onDestroy cancels it.
 */
package com.valdeza.seat.ui.activity.set;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.model.user.dto.CheckCodeReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 更改手机界面
 */
public class ChangePhoneActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.phone)
    EditText phoneEdit;
    @ViewInject(R.id.verification_code)
    EditText verificationCodeEdit;
    @ViewInject(R.id.send_verification_code)
    Button sendCodeButton;
    CheckCodeReq checkCodeReq;
    CheckCodeReq resetCodeReq;
    /**
     * Set only by a successful send. CheckCodeRunnable pairs it with the typed code, so a check
     * made before any successful send carries a null key.
     */
    String verificationKey;
   /**
    * Created only when message 4 arrives after a successful send, so it stays null until then; the
    * null checks below rely on that.
    */
   Timer timer;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    dismissProgress();
                    ErrorUtil.makeToast(ChangePhoneActivity.this, R.string.wrong_code);
                    break;
                case 1:
                    dismissProgress();
                    // Code 1 shows only non-empty text, while code 2 shows any non-null text, even
                    // an empty one.
                    if(msg.obj!=null && !msg.obj.toString().isEmpty()){
                        ErrorUtil.makeToast(ChangePhoneActivity.this, msg.obj.toString());
                    }
                    break;

                case 2:
                    dismissProgress();
                    if (msg.obj != null) {
                        ErrorUtil.makeToast(ChangePhoneActivity.this, msg.obj.toString());
                    }
                    break;
                case 3:
                // Codes 3 (code check succeeded) and 10 share the ChangePhoneHandler path, and a
                // new ChangePhoneHandler is built for each such message.
                case 10:
                    new ChangePhoneHandler(ChangePhoneActivity.this).handleMessage(msg);
                    break;
                case 4:
                    dismissProgress();
                    timer = new Timer();
                    // Delay 0 and period 1000 ms: the first tick fires at once, then one follows
                    // each second, starting from 60 seconds.
                    timer.schedule(new CountdownTask(60), 0, 1000);
                    break;
                case 6:
                    dismissProgress();
                    if(msg.obj!=null) {
                        ErrorUtil.makeToast(ChangePhoneActivity.this, msg.obj.toString());
                    }
                    break;
                // Code 7 is accepted and ignored.
                case 7:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);
        x.view().inject(this);
        initTitle();
        initData();
    }

    private void initData(){
        checkCodeReq = new CheckCodeReq();
        resetCodeReq = new CheckCodeReq();
    }



    private void initTitle() {
        titleView.setLeftImgButtonClickListener(new ChangePhoneBackListener(this));
        titleView.setTitleText(R.string.change_phone);
        titleView.setRightTextButton(R.string.save);
        titleView.setRightTextButtonClickListener(new RightTextButtonSubmitListener(this));

    }

    @Event(value = R.id.send_verification_code)
    private void onClick(View v){
        switch (v.getId()){
            case R.id.send_verification_code:
                checkCodeReq.clientCode = phoneEdit.getText().toString();
                // An invalid number gets a toast and no request. The progress dialog is shown only
                // when a worker will later dismiss it through a handler message.
                if(CommonUtil.isValidAccount(checkCodeReq.clientCode)){
                    showProgress();
                    runInThread(new SendCodeTask());
                }else {
                    ErrorUtil.makeToast(this, R.string.phone_error);
                }

                break;
            default:
                break;
        }
    }

    void showMessage(String content) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = content;
        handler.sendMessage(msg);
    }

    class SendCodeTask implements java.lang.Runnable {

        @Override
        public void run() {
            try {
                CodeSendRequest req = new CodeSendRequest();
                req.type = 1;
                // Reads the phone field again on the worker thread instead of reusing
                // checkCodeReq.clientCode.
                req.account = phoneEdit.getText().toString();
                req.busiType = "BUSI-ACCOUNT-BIND";


                CodeSendEvent sendEvent = AccountManager.getInstance().sendVerifyCode(req);
                if (sendEvent != null) {
                    // An rtnCode of 1 means success. The server's text is shown in both branches,
                    // but only success starts the countdown and stores the key.
                    if (sendEvent.rtnCode == 1) {

                        showMessage(sendEvent.rtnMsg);
                        handler.sendEmptyMessage(4);
                        verificationKey = sendEvent.key;
                    } else {
                        showMessage(sendEvent.rtnMsg);
                    }
                }else{
                    // A null result posts code 6 with no text, so the progress dialog closes
                    // without a toast.
                    handler.sendEmptyMessage(6);
                }
            } catch (ExecWithErrorCode code) {
                code.printStackTrace();
                // The error text goes through code 2, which both dismisses the progress dialog and
                // shows it as a toast.
                showMessage(code.getErrorMessage());
            }
        }
    }

    class CheckCodeRunnable implements java.lang.Runnable {
        @Override
        public void run() {
            CodeCheckRequest req = new CodeCheckRequest();
            req.key = verificationKey;
            req.code = verificationCodeEdit.getText().toString();
            CodeSendEvent sendEvent = null;

            // Result 1 posts code 3, which is forwarded to ChangePhoneHandler. Any other result
            // posts code 0, a wrong-code toast. A null result posts code 6.
            sendEvent = AccountManager.getInstance().checkVerifyCode(req);
            if(sendEvent!=null){
                if(sendEvent.rtnCode == 1){
                    handler.sendEmptyMessage(3);
                }else{
                    handler.sendEmptyMessage(0);
                }
            }else{
                handler.sendEmptyMessage(6);
            }
        }
    }

    class CountdownTask extends TimerTask {
        int seconds;
        final ChangePhoneActivity activity;

        public CountdownTask(int seconds) {
            this.seconds = seconds;
            this.activity = ChangePhoneActivity.this;
        }

        @Override
        public void run() {
            // Timer runs this on its own background thread, so each tick posts a
            // CountdownRunnable, given this task, to the UI thread.
            runOnUiThread(new CountdownRunnable(this));
        }
    }

    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        UiHelper.hideKeyboard(this);
        // Cancelling stops further ticks, so no CountdownRunnable is queued for an activity that
        // has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
