/*
 * Drives a phone-binding screen in which the user requests a verification code for a phone number
 * and then submits that code for checking. Button taps are validated on the UI thread, and the
 * network calls run in background tasks. Those tasks report back only by posting numbered messages
 * to one shared handler, which is also registered with MessageCenter under 802. The key returned
 * by a successful send is kept in a field and must exist before a check can succeed.
 */
package com.valdeza.seat.ui.activity.user;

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
import com.valdeza.seat.common.MessageCenter;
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

public class BindPhoneActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.phone)
    EditText phoneEdit;
    @ViewInject(R.id.verification_code)
    EditText codeEdit;
    @ViewInject(R.id.send_verification_code)
    Button sendCodeButton;
    /**
     * The same request object is reused on every tap, so its clientCode always holds the most
     * recently typed phone number.
     */
    CheckCodeReq sendCodeRequest;
    CheckCodeReq registerRequest;

    boolean isOnlyBindPhone;//只绑定手机

    Timer timer;
    /**
     * Written by CodeSendTask on a worker thread and read by CodeCheckTask; it stays null until a
     * send returns rtnCode 1.
     */
    String key;
    boolean fromWallet = false;

    /**
     * Receives what 2 (text to show), 4 (send succeeded), 3 or 1 (check result), plus events
     * delivered by MessageCenter under 802.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BindPhoneHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        x.view().inject(this);
        // Paired with the unregister call in onDestroy so MessageCenter stops delivering 802 to
        // this handler once the screen is gone.
        MessageCenter.register(802, handler);
        initViews();
        initData();
    }

    private void initData() {
        isOnlyBindPhone = getIntent().getBooleanExtra("isOnlyBindPhone",false);
        // Passing the field's own false value as the default keeps it false when the extra is
        // absent.
        fromWallet = getIntent().getBooleanExtra("from_wallet", fromWallet);
        sendCodeRequest = new CheckCodeReq();
        registerRequest = new CheckCodeReq();
    }

    private void initViews() {
        titleView.setLeftImgButtonClickListener(new FinishClickListener(this));
        titleView.setTitleText(R.string.bind_phone);
    }

    @Event(value = { R.id.send_verification_code, R.id.register })
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verification_code: //发送验证码
                sendCodeRequest.clientCode = phoneEdit.getText().toString();
                // The phone number is rejected before any progress indicator or thread starts, so
                // an invalid number costs no request.
                if (!CommonUtil.isValidAccount(sendCodeRequest.clientCode)) {//验证手机是否有效
                    ErrorUtil.makeToast(this, R.string.phone_error);
                    return;
                } else {
                    showProgress();
                    runInThread(new CodeSendTask());
                }
                break;
            case R.id.register:
                registerRequest.clientCode = phoneEdit.getText().toString();
                registerRequest.content = codeEdit.getText().toString();
                // Only codes of 1 to 4 characters pass, for example "1234" is accepted and "12345"
                // or "" is rejected.
                if (codeEdit.getText().toString().length() < 1||codeEdit.getText().toString().length() > 4) {//验证码错误
                    ErrorUtil.makeToast(this, R.string.code_error);
                } else {
                    showProgress();
                    runInThread(new CodeCheckTask());
                }
                break;
        }
    }

    void showMessage(String msg) {
        // Sending through the handler lets the worker tasks hand text to it, with what 2 marking
        // the obj as a message string.
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override protected void onDestroy() {
        // A timer exists only after a countdown was started; cancelling it stops further ticks
        // from reaching a finished activity.
        if (timer != null) {
            timer.cancel();
        }
        UiHelper.hideKeyboard(this);
        MessageCenter.unregister(802, handler);
        super.onDestroy();
    }

    class CountdownTask extends TimerTask {

        final BindPhoneActivity activity = BindPhoneActivity.this;
        int remaining;

        public CountdownTask(int secs) {
            this.remaining = secs;
        }

        /**
         * Timer ticks arrive on the timer's own thread, so each tick is forwarded to the UI thread
         * before touching views.
         */
        @Override public void run() {
            runOnUiThread(new CountdownRunnable(this));
        }
    }

    class CodeCheckTask implements Runnable {

        @Override public void run() {
            CodeCheckRequest request = new CodeCheckRequest();
            request.key = key;
            request.code = codeEdit.getText().toString();
            CodeSendEvent result = AccountManager.getInstance().checkVerifyCode(request);
            // Only rtnCode 1 counts as a passed check and posts 3; every other code posts 1.
            if (result.rtnCode == 1) {
                handler.sendEmptyMessage(3);
            }else{
                handler.sendEmptyMessage(1);
            }
        }
    }

    class CodeSendTask implements Runnable {

        @Override public void run() {
            CodeSendEvent result;
            try {
                CodeSendRequest request = new CodeSendRequest();
                request.type = 1;
                request.account = phoneEdit.getText().toString();
                request.busiType = "BUSI-ACCOUNT-BIND";
                result = AccountManager.getInstance().sendVerifyCode(request);
                if (result.rtnCode == 1) {
                    showMessage(result.rtnMsg);
                    // The key is assigned before message 4 is posted, so code handling 4 already
                    // sees the new key.
                    key = result.key;
                    handler.sendEmptyMessage(4);
                } else {
                    showMessage(result.rtnMsg);
                }
            } catch (ExecWithErrorCode execWithErrorCode) {
                execWithErrorCode.printStackTrace();
                showMessage(execWithErrorCode.getErrorMessage());
            }

        }
    }
}
