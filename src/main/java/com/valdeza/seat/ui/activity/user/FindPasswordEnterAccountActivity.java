/*
 * This is the first step of password recovery, where the user enters a phone number or email
 * address. initViews fills the field from the optional "account" extra and sets up the title
 * buttons. AccountCodeSendTask sorts the input into phone or email and asks the account manager
 * for a code with busiType "BUSI-PWD-RESET". On success it shows the message, sends an empty what
 * 0 and stores the returned key under "mkey1", where FindPasswordActivity reads it. Failures and
 * ExecWithErrorCode are passed to showMessage, which posts what 1 to the handler.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.UserPrefs;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 输入电话号码或者邮箱
 */
public class FindPasswordEnterAccountActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.enter_account)
    EditText accountEdit;

    @SuppressLint("HandlerLeak") Handler handler = new FindPasswordEnterAccountHandler(this);

    /**
     * The account may be null, in which case initViews leaves the field empty instead of calling
     * setText with null.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, FindPasswordEnterAccountActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_enter_account);
        x.view().inject(this);
        initViews();
    }

    private void initViews() {
        String enterAccount = getIntent().getStringExtra("account");
        accountEdit.setText(enterAccount == null ? "" : enterAccount);
        titleView.setTitleText(R.string.find_password);
        titleView.setRightTextButton(R.string.next);
        titleView.setLeftImgButtonClickListener(new FindPasswordEnterAccountCloseListener(this));
        titleView.setRightTextButtonClickListener(
                new FindPasswordEnterAccountSubmitListener(this));
    }

    /**
     * This only posts a what 1 message with the text, so the worker task can call it safely off
     * the UI thread.
     */
    public void showMessage(CharSequence text) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = text;
        handler.sendMessage(message);
    }

    class AccountCodeSendTask implements Runnable {

        @Override public void run() {
            CodeSendEvent result;
            try {
                CodeSendRequest codeSendRequest = new CodeSendRequest();
                codeSendRequest.account = accountEdit.getText().toString();
                // Phone is checked before email, so input that matches both ends up with type 2.
                // Input that matches neither keeps whatever default type CodeSendRequest has.
                if (MoneyUtil.isPhoneNumber(accountEdit.getText().toString())) {
                    codeSendRequest.type = 1;
                }
                if (MoneyUtil.isEmailAddress(accountEdit.getText().toString())) {
                    codeSendRequest.type = 2;
                }
                codeSendRequest.busiType = "BUSI-PWD-RESET";
                result = AccountManager.getInstance().sendVerifyCode(codeSendRequest);
                // Only rtnCode 1 counts as success; any other code just shows rtnMsg, and no key
                // is stored.
                if (result.rtnCode == 1) {

                    showMessage(result.rtnMsg);
                    // The key is saved after the empty what 0 is posted. commit() writes it
                    // synchronously on this worker thread, so it is stored by the time run()
                    // returns.
                    handler.sendEmptyMessage(0);
                    //发送验证码成功后暂时存储key
                    UserPrefs.getDefaultPrefs(getApplicationContext())
                            .edit()
                            .putString("mkey1", result.key)
                            .commit();
                } else {
                    FindPasswordEnterAccountActivity.this.showMessage(result.rtnMsg);
                }
            } catch (ExecWithErrorCode execWithErrorCode) {
                // A failed send shows the exception's message through the same path as a server
                // error, and no key is stored.
                showMessage(execWithErrorCode.getMessage());
            }
        }
    }
}
