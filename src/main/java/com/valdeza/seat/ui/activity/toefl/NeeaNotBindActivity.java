/*
 * Collects an account name and a password typed twice, checks them, and sends a bind request for
 * the logged-in user, picking one of two request types from the stored "test_type" preference.
 * onCreate inflates the layout, injects the annotated views and wires the click listeners. onClick
 * then dispatches to the hint dialog, registration, binding or the agreement page. Results come
 * back through callback objects that hold this activity, and postMessage feeds errors to the
 * static handler. That handler dismisses the progress shown before the request and either opens
 * the waiting page or toasts the text.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaBindReq;
import com.valdeza.seat.model.toefl.dto.NeeaBindReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.order.OrderAgreementActivity;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;

public class NeeaNotBindActivity extends BaseActivity implements View
                .OnClickListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.neea_account)
    EditText accountInput;
    @ViewInject(R.id.neea_password)
    EditText passwordInput;
    @ViewInject(R.id.begin_password)
    EditText confirmPasswordInput;
    @ViewInject(R.id.neeaid_register)
    Button registerButton;
    @ViewInject(R.id.neea_bind)
    Button bindButton;
    @ViewInject(R.id.tv_user_agreement_url)
    TextView agreementView;
    @ViewInject(R.id.img_hint)
    ImageView hintImage;
    @ViewInject(R.id.neea_ielts)
    TextView ieltsView;
    @ViewInject(R.id.tv1)
    TextView accountLabel;

    /**
     * Built while the activity is constructed, so it is bound to that thread's looper. Messages
     * sent from any thread through postMessage are therefore handled on the activity's own thread.
     */
    NeeaNotBindHandler messageHandler = new NeeaNotBindHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_not_bind);
        // Must run after setContentView, because the @ViewInject fields are looked up in the
        // inflated layout. Before it they are null and initViews would fail.
        org.xutils.x.view().inject(this);
        initViews();
        bindHintClick();
    }

    /**
     * bind click listener
     */
    private void bindHintClick() {
        hintImage.setOnClickListener(this);
    }

    private void initViews() {
        registerButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        titleView.setFinishOnLeftClick();
        // The value "2" selects the Ielts title, the account label text and a visible ieltsView;
        // any other value selects the default title and hides ieltsView. The same check recurs in
        // onClick and the agreement branch.
        if (PreferenceHelper.getInstance().getString("test_type")
                .equals("2")) {
            titleView.setTitleText(R.string.ielts_neea_verify);
            accountLabel.setText("雅思用户名");
            ieltsView.setVisibility(View.VISIBLE);
        } else {
            titleView.setTitleText(R.string.neea_verify);
            ieltsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_hint:
                // A new dialog is built on every tap of the hint image, and its message follows
                // the same test_type check.
                CustomizedButtonsWindowDialog mNeeaHintDialog =
                        new CustomizedButtonsWindowDialog(this);
                mNeeaHintDialog.setPrefixText(R.string.explain);

                if (PreferenceHelper.getInstance().getString("test_type")
                        .equals("2")) {
                    mNeeaHintDialog.setMessageText(R.string.neea_ielts);
                } else {
                    mNeeaHintDialog.setMessageText(R.string.neea_hint);
                }
                mNeeaHintDialog.setMessageTextSize(16f);
                mNeeaHintDialog.setOrangeButton(R.string.i_know, new
                        NeeaNotBindDismissListener(this, mNeeaHintDialog));
                mNeeaHintDialog.show();
                break;
            case R.id.neeaid_register:
                // Launches registration with request code 0 and finishes this page straight away,
                // so back navigation does not return here.
                startActivityForResult(new Intent(this, NeeaRegisterActivity
                        .class), 0);
                finish();
                break;
            case R.id.neea_bind:
                // Checks run in order: empty account, then either password empty, then mismatch.
                // Each failure toasts and returns before progress is shown. Example: account "a"
                // with passwords "x" and "y" passes the first two checks and stops at the mismatch
                // toast.
                if (TextUtils.isEmpty(accountInput
                        .getText().toString())) {
                    ErrorUtil.makeToast(NeeaNotBindActivity.this, R.string
                            .login_account_error);
                    return;
                }
                if (TextUtils.isEmpty(passwordInput
                        .getText().toString()) || TextUtils.isEmpty
                        (confirmPasswordInput
                                .getText().toString())) {
                    ErrorUtil.makeToast(NeeaNotBindActivity.this, R.string
                            .login_pwd_error);
                    return;
                } else if (!passwordInput.getText().toString().equals
                        (confirmPasswordInput
                                .getText().toString())) {
                    ErrorUtil.makeToast(NeeaNotBindActivity.this, "两次输入" +
                            "的密码不一样，请重新输入");
                    return;
                }
                // While the activity is alive, handleMessage dismisses this progress for every
                // message it receives.
                showProgress(false);

                if (PreferenceHelper.getInstance().getString("test_type")
                        .equals("2")) {
                    // Reuses the application-wide signup info if present, otherwise creates one.
                    // opType 2 is written and stored back before the request goes out, so later
                    // readers of that shared object see this bind.
                    IeltsNeeaSignupInfo ieltsNeeaSignupInfo =
                            ISATApplication.getInstance()
                                    .getIeltsNeeaSignupInfo() != null ? ISATApplication.getInstance()
                                    .getIeltsNeeaSignupInfo() : new IeltsNeeaSignupInfo();
                    ieltsNeeaSignupInfo.opType = 2;
                    ISATApplication.getInstance().setIeltsNeeaSignupInfo
                            (ieltsNeeaSignupInfo);
                    bindIeltsAccount();
                } else {
                    bindToeflAccount();
                }
                break;
            case R.id.tv_user_agreement_url:
                Intent agreeIntent = new Intent();
                agreeIntent.setClass(this, OrderAgreementActivity.class);
                // The agreement page receives type 1 for test_type "2" and type 3 otherwise.
                if (PreferenceHelper.getInstance().getString("test_type")
                        .equals("2")) {
                    agreeIntent.putExtra("type", 1);
                } else {
                    agreeIntent.putExtra("type", 3);
                }
                startActivity(agreeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * NEEA绑定雅思请求
     */
    public void bindIeltsAccount() {
        IeltsNeeaBindReq ieltsNeeaBindReq = new IeltsNeeaBindReq();
        // Long.parseLong throws NumberFormatException on an empty or non-numeric id, so a numeric
        // user id is a precondition. Only the first password field is sent; the confirmation was
        // checked in onClick.
        ieltsNeeaBindReq.ceceId = Long.parseLong(ISATApplication
                .getUserIdString());
        ieltsNeeaBindReq.neeaAccount = accountInput.getText().toString();
        ieltsNeeaBindReq.pwd = passwordInput.getText().toString();
        ApiClient.getInstance().requestIelts("userCeceBindYS", ieltsNeeaBindReq, new
                NeeaNotBindCallback(this), BaseSeatResponse.class);
    }


    /**
     * NEEA绑定托福请求
     */
    public void bindToeflAccount() {
        NeeaBindReq info = new NeeaBindReq();
        // Same id parsing and precondition as the Ielts request.
        info.ceceId = Long.parseLong(ISATApplication.getUserIdString());
        info.neeaId = accountInput.getText().toString();
        info.pwd = passwordInput.getText().toString();
        // This path passes a NeeaNotBindRetryCallback, while the Ielts path passes a
        // NeeaNotBindCallback; both receive this activity.
        ApiClient.getInstance().requestToefl("userCeceBindTF", info,
                new NeeaNotBindRetryCallback(this), BaseSeatResponse.class);
    }

    /**
     * what 0: bound, go to the waiting page; what 1: show the error text in obj
     */
    static class NeeaNotBindHandler extends Handler {

        WeakReference<NeeaNotBindActivity> activityRef;

        public NeeaNotBindHandler(NeeaNotBindActivity activity) {
            activityRef = new WeakReference<NeeaNotBindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped without touching any
            // UI.
            if (activityRef.get() != null) {
                activityRef.get().dismissProgress();
                switch (msg.what) {
                    // what 0 opens ValidateWaitGifActivity and finishes this page.
                    case 0:
                        activityRef.get().startActivity(new Intent(activityRef
                                .get(), ValidateWaitGifActivity
                                .class));
                        activityRef.get().finish();
                        break;
                    case 1:
                        // A null obj shows no toast, but the progress has already been dismissed
                        // above.
                        if (msg.obj != null) {
                            ErrorUtil.makeToast(activityRef.get(), msg.obj
                                    .toString());
                        }
                        break;

                }
            }
        }
    }

    /**
     * Always uses what 1, so it only reports errors. obtainMessage takes a Message from the shared
     * pool, and the string is later toasted on the handler's thread.
     */
    void postMessage(String errorMsg) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = errorMsg;
        messageHandler.sendMessage(msg);
    }
}
