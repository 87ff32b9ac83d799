/*
 * This is the second step of password recovery, where the user types the emailed or texted code
 * and a new password. onCreate finds the views by id and sets up the title buttons. It reads the
 * key that the account step stored under "mkey1" and closes the screen if no account extra was
 * given. PasswordResetTask checks the code against that key. Only if that check returns rtnCode 1
 * and the password passes the length check does it reset the password, using the key that the
 * check returned. Feedback goes through showMessage as what 5; a successful reset also sends an
 * empty what 0.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.PwdResetRequest;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.UserPrefs;
import com.valdeza.seat.widget.title.CustomTitleView;

/**
 * 找回密码
 */

public class FindPasswordActivity extends BaseActivity {

    private EditText authCodeEdit;
    private EditText newPasswordEdit;

    private CustomTitleView titleView;

    @SuppressLint("HandlerLeak") private Handler handler = new FindPasswordHandler(this);

    private String verifyKey;
    /**
     * This must be the same literal that FindPasswordEnterAccountActivity uses when it stores the
     * key after sending the code.
     */
    private static final String KEY = "mkey1";

    private String account;

    /**
     * The account is passed as an extra, and onCreate closes the screen if it is missing.
     */
    public static void start(Context context,String account) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);

        authCodeEdit = (EditText) findViewById(R.id.find_auth_code);
        newPasswordEdit = (EditText) findViewById(R.id.find_new_password);//New Password

        titleView = (CustomTitleView) findViewById(R.id.find_title);
        titleView.setTitleText(R.string.find_password);
        titleView.setLeftImgButtonClickListener(new FindPasswordCloseListener(this));
        titleView.setRightTextButton(R.string.confirm);
        titleView.setRightTextButtonClickListener(new FindPasswordSubmitListener(this));

        // When no key has been stored yet, "0" is used, so the code check below is sent with that
        // key.
        verifyKey = UserPrefs.getDefaultPrefs(getApplicationContext()).getString(KEY, "0");

        account = getIntent().getStringExtra("account");
        if(account == null) {
            finish();
        }
    }

    /**
     * This only posts a what 5 message with the text, so the worker task can call it; the handler
     * decides how to show it.
     */
    public void showMessage(CharSequence text) {
        Message message = handler.obtainMessage();
        message.what = 5;
        message.obj = text;
        handler.sendMessage(message);
    }

    class PasswordResetTask implements Runnable {

        @Override public void run() {
            CodeCheckRequest request = new CodeCheckRequest();
            request.key = verifyKey;
            request.code = authCodeEdit.getText().toString();
            // The code is checked first. The event it returns carries a new key, and that key, not
            // verifyKey, goes into the reset request.
            CodeSendEvent event = AccountManager.getInstance().checkVerifyCode(request);
            if (event.rtnCode == 1) {

                String pwd = newPasswordEdit.getText().toString();

                // The new password goes through isValidNameLength; if it fails, the
                // login_pwd_error text is shown and the reset is never requested.
                if (!CommonUtil.isValidNameLength(pwd)) {
                    showMessage(ErrorUtil.getErrorText(FindPasswordActivity.this, R.string.login_pwd_error));
                    return;
                }

                PwdResetRequest pwdResetRequest = new PwdResetRequest();
                pwdResetRequest.key = event.key;
                pwdResetRequest.pwd = pwd;
                BaseEvent baseEvent = AccountManager.getInstance().resetPassword(pwdResetRequest);
                // Both outcomes show the server's rtnMsg. Only success then sends an empty what 0,
                // and it comes after the what 5 text because both go to the same handler without
                // delay.
                if(baseEvent.rtnCode == 1) {
                    FindPasswordActivity.this.showMessage(baseEvent.rtnMsg);
                    handler.sendEmptyMessage(0);
                } else {
                    FindPasswordActivity.this.showMessage(baseEvent.rtnMsg);
                }
            }else{
                // A failed code check stops the flow here and only the server's message is shown.
                FindPasswordActivity.this.showMessage(event.rtnMsg);
            }
        }
    }
}
