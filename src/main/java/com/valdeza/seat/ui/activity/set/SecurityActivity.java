/*
 * Changes the logged-in user's password. initViews() looks up the title bar and the three password
 * fields and attaches back and confirm listeners. PasswordChangeRunnable checks the input, calls
 * AccountManager.updatePassword, and reports through the handler: message 0 on success, message 1
 * with error text otherwise. showMessage is public, so other classes can post text to the same
 * handler.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

/*
 * 设置-安全中心-修改密码
 */
public class SecurityActivity extends BaseActivity {
    CustomTitleView titleView;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    Handler handler = new SecurityHandler(SecurityActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // 初始化视图
        initViews();
    }

    private void initViews() {
        titleView = (CustomTitleView) findViewById(R.id.change_password_title);
        titleView.setLeftImgButtonClickListener(new SecurityBackListener(SecurityActivity.this));
        titleView.setTitleText(R.string.edit_password);
        titleView.setRightTextButton(R.string.confirm);
        oldPasswordEdit = (EditText) findViewById(R.id.layout_settings_account_password_old);
        newPasswordEdit = (EditText) findViewById(R.id.layout_settings_account_password_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.layout_settings_account_password_confirm);
        // 修改密码确认
        titleView.setRightTextButtonClickListener(new SecurityActionListener(SecurityActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiHelper.hideKeyboard(SecurityActivity.this);
    }

    /**
     * Sends a what=1 message carrying the text, so the handler displays it on its own thread
     * instead of on the caller's.
     */
    public void showMessage(CharSequence message) {
        Message messageL = handler.obtainMessage();
        messageL.what = 1;
        messageL.obj = message;
        handler.sendMessage(messageL);
    }

    class PasswordChangeRunnable implements Runnable {

        @Override
        public void run() {
            String oldPwd = oldPasswordEdit.getText().toString();
            String newPwd = newPasswordEdit.getText().toString();
            String confirmPwd = confirmPasswordEdit.getText().toString();
            // Checks run in order: an empty old password or a new password rejected by
            // isValidNameLength gives error1; only after that does a mismatch with the
            // confirmation give error2.
            if (TextUtils.isEmpty(oldPwd) || !CommonUtil.isValidNameLength(newPwd)) {
                showMessage(ErrorUtil.getErrorText(SecurityActivity.this, R.string.settings_account_modify_password_error1));
            } else if (!newPwd.equals(confirmPwd)) {
                showMessage(ErrorUtil.getErrorText(SecurityActivity.this, R.string.settings_account_modify_password_error2));
            } else {
                try {
                    // A fresh AccountManager is built here, unlike the shared getInstance() used
                    // for the nickname update.
                    AccountManager accountManager = new AccountManager();
                    BaseEvent baseEvent = accountManager.updatePassword(oldPwd, newPwd);
                    // Return code 1 means success (what=0); other codes show the reply's rtnMsg.
                    if (baseEvent.rtnCode == 1) {
                        handler.sendEmptyMessage(0);
                    } else {
                        showMessage(baseEvent.rtnMsg);
                    }
                } catch (Exception e) {
                    // Any exception from the request, including a missing reply, is shown as its
                    // message text instead of ending the thread.
                    showMessage(e.getMessage());
                }
            }
        }
    }
}
