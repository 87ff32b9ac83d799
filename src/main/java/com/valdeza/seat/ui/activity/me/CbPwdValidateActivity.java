/*
 * Checks the account and password held in the application's CB user info against the server, then
 * lets the user correct and resubmit them. On creation the fields are filled from that info and a
 * validation request is posted at once through ValidateHandler; if the info is null the activity
 * finishes instead. The confirm button sends the typed values down the same handler path once both
 * passwords are non-empty and equal. The handler shows progress, sends the "userPwd" request, and
 * acts on codes 11–14 by updating the validated flag and showing a dialog. The validated and
 * confirmPressed flags together decide which dialog showResult shows.
 */
package com.valdeza.seat.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.dto.ValidateCBReq;
import com.valdeza.seat.model.reg.dto.ValidateCBResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 验证
 */
public class CbPwdValidateActivity extends BaseActivity implements KeyListener {
    private static final String TAG = CbPwdValidateActivity.class.getSimpleName();
    @ViewInject(R.id.et_cb_account)
    EditText etAccount;
    @ViewInject(R.id.et_cb_password)
    EditText etPassword;
    @ViewInject(R.id.et_cb_password_again)
    EditText etPasswordAgain;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    /**
     * Created in onCreate before initData, because initData posts the first validation message to
     * it.
     */
    ValidateHandler handler;
    /**
     * Written only by the handler (true on 11, false on 12 and 14) and read by showResult.
     */
    boolean validated = false;
    /**
     * Set only by the confirm button and never cleared, so after one press any later success shows
     * "verify success" instead of "account normal".
     */
    boolean confirmPressed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cb_pwd_validate);
        // Injection must run before initData, which reads every injected view.
        x.view().inject(this);
        handler = new ValidateHandler(this);
        initData();
    }


    private void initData() {
        titleView.setTitleText(R.string.college_board_password_validate);
        titleView.setLeftImgButtonClickListener(new CbPwdValidateBackListener(this));
        // With no CB user info nothing is filled and no request is sent; the screen simply closes.
        if(ISATApplication.getInstance().getCbUserInfo() == null) {
            finish();
        } else {
            if(!TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().account))
                etAccount.setText(ISATApplication.getInstance().getCbUserInfo().account);
            // The same password goes into both fields so that a later confirm passes the equality
            // check without retyping.
            if(!TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().pwd)) {
                etPassword.setText(ISATApplication.getInstance().getCbUserInfo().pwd);
                etPasswordAgain.setText(ISATApplication.getInstance().getCbUserInfo().pwd);
            }
            ValidateCBReq post = new ValidateCBReq();
            post.account = ISATApplication.getInstance().getCbUserInfo().account;
            post.pwd = ISATApplication.getInstance().getCbUserInfo().pwd;
            // Code 1 starts validation; because the message is queued, the request begins only
            // after onCreate has returned.
            handler.sendMessage(handler.obtainMessage(1,post));
        }
    }

    /**
     * The KeyListener methods do nothing, and the key methods return false, so they consume no key
     * events.
     */
    @Override
    public int getInputType() {
        return 0;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return false;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

    /**
     * The account is not checked here; only the two passwords are. For example "abc"/"abc" posts a
     * request, "abc"/"abd" shows the mismatch toast, and an empty field shows the set-password
     * toast.
     */
    public void validateAndSubmit(String account, String pwd, String pwdAgain) {

        if (TextUtils.isEmpty(pwd)|| TextUtils.isEmpty(pwdAgain)) {
            ErrorUtil.makeToast(this, R.string.please_set_password);
        } else if (!pwd.toString().equals(pwdAgain)) {
            ErrorUtil.makeToast(this, R.string.settings_account_modify_password_error2);
        } else {
            ValidateCBReq post = new ValidateCBReq();
            post.account = account;
            post.pwd = pwd;
            handler.sendMessage(handler.obtainMessage(1, post));
        }
    }


    @Event({R.id.img_help, R.id.btn_confirm_validate})
    private void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                // The help icon requests nothing new; it shows the dialog for the current
                // validated state, or the default prompt if not yet validated.
                showResult(null);
                break;
            // 确定按钮
            case R.id.btn_confirm_validate:
                org.xutils.common.util.LogUtil.i("btn_confirm");
                // Set before submitting so that a success reply is reported as the outcome of this
                // press.
                confirmPressed = true;
                validateAndSubmit(etAccount.getText().toString(),etPassword.getText().toString(), etPasswordAgain.getText().toString());
                break;
            default:
                break;
        }
    }

    public void showResult(String msg) {
        // After success the three fields stop taking focus; a failure reply (code 12) makes them
        // focusable again.
        if(validated) {
            etPassword.setFocusable(false);
            etAccount.setFocusable(false);
            etPasswordAgain.setFocusable(false);
            if(confirmPressed)
                showConfirmDialog(getString(R.string.hint), getString(R.string.verify_success));
            else
                showConfirmDialog(getString(R.string.hint), getString(R.string.collegeboard_account_normal));
        } else {
            // A server message from a failure reply takes precedence over the generic prompt.
            if(!TextUtils.isEmpty(msg)) {
                showConfirmDialog(getString(R.string.hint), msg);
            } else {
                showConfirmDialog(getString(R.string.hint), getString(R.string.please_validate_collegeboard_new_password));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog and keyboard are dropped whenever the screen leaves the foreground.
        dismissConfirmDialog();
        UiHelper.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a closed activity
     * alive; once the activity is collected, messages are ignored.
     */
    static class ValidateHandler extends Handler {
        WeakReference<CbPwdValidateActivity> activityRef;

        public ValidateHandler (CbPwdValidateActivity context) {
            this.activityRef = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            CbPwdValidateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 验证开始
                case 1:
                    // Any earlier progress is dismissed first so that a repeated request shows a
                    // single indicator.
                    activity.dismissProgress();
                    activityRef.get().showProgress();
                    ValidateCBReq post  = (ValidateCBReq) msg.obj;
                    // The callback receives this handler and a weak reference to the activity;
                    // codes 11–14 below are the outcomes this handler acts on.
                    ApiClient.getInstance().requestSat("userPwd", post, new CbPwdValidateResponseCallback(this,new WeakReference<>(activity)), ValidateCBResp.class);
                    break;
                // 验证成功
                case 11:
                    activity.dismissProgress();
                    activity.validated = true;
                    activity.showResult(null);
                    break;
                // 验证失败
                case 12:
                    activity.dismissProgress();
                    activity.validated = false;
                    // Undoes the focus lock that a previous success may have applied, so the user
                    // can edit and retry.
                    activity.etPasswordAgain.setFocusable(true);
                    activity.etAccount.setFocusable(true);
                    activity.etPassword.setFocusable(true);
                    activity.showResult((String)msg.obj);
                    break;
                case 14:
                    activity.dismissProgress();
                    // A network error marks the account unvalidated but leaves the fields' focus
                    // state unchanged.
                    activity.validated = false;
                    activity.showConfirmDialog(activity.getString(R.string.hint), activity.getString(R.string.error_network));
                    break;
                // 无法和CB-Net联系
                case 13:
                    activity.dismissProgress();
                    // Code 13 opens the cannot-contact screen without changing validated.
                    activity.startActivity(new Intent(activity, CBCannotContactActivity.class));
                    break;
            }
        }
    }
}
