/*
 * Shows the stored account's email, fills a password-change request with that email and the user
 * id, and opens an explanation dialog at once. If no account info with an id is stored, the screen
 * closes instead. A background runnable sends the request and reports to a Handler. On success the
 * handler sets the shared pwdStatus to 1 and closes the screen; on failure it shows a toast. The
 * handler holds the activity only weakly.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.reg.dto.ChangeUserPwdReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;

/**
 * Function: neea密码重置确认
 */

public class NeeaPasswordVerifyActivity extends BaseActivity {

    @ViewInject(R.id.neea_account)
    TextView accountView;
    @ViewInject(R.id.neea_password)
    EditText passwordInput;
    @ViewInject(R.id.btn_reset)
    Button resetButton;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.pwd_hint)
    ImageView pwdHintImage;

    CustomizedButtonsWindowDialog explainDialog;
    /**
     * Shared state: initAccountAndExplain fills neeaId and userId, and VerifyPasswordRunnable
     * sends this same object.
     */
    ChangeUserPwdReq changePwdReq = new ChangeUserPwdReq();

    /**
     * Created during field setup on the thread that builds the activity, so messages are handled
     * on that thread's looper.
     */
    private Handler messageHandler = new PasswordVerifyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_password_verify);
        // Must run before initAccountAndExplain, because the injected view fields stay null until
        // this call.
        org.xutils.x.view().inject(this);
        initAccountAndExplain();
        bindClickListeners();
    }


    private void initAccountAndExplain() {
        // Without stored info or with an empty neeaId the screen finishes; onCreate still goes on
        // to bindClickListeners afterwards.
        if (ISATApplication.getInstance().getNeeaInfo() != null && !TextUtils
                .isEmpty(ISATApplication.getInstance().getNeeaInfo().neeaId)) {
            accountView.setText(ISATApplication.getInstance().getNeeaInfo()
                    .email);
            // The request's neeaId is taken from the email shown, and only when it is non-blank;
            // otherwise the field keeps its default.
            if(!TextUtils.isEmpty(accountView.getText().toString().trim())){
                changePwdReq.neeaId = accountView.getText().toString().trim();
            }
            changePwdReq.userId = ISATApplication.getInstance().getNeeaInfo()
                    .userId;
        } else {
            finish();
            return;
        }

        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.neea_password_reset);

        explainDialog = new CustomizedButtonsWindowDialog(this);
        explainDialog.setPrefixText(R.string.explain);
        // The explanation text is formatted with the stored neeaId, not the email shown above.
        explainDialog.setMessageText(getString(R.string
                .neea_change_pwd_explain, ISATApplication.getInstance()
                .getNeeaInfo().neeaId));
        explainDialog.setOrangeButton(R.string.i_know, new
                PasswordVerifyDismissListener(this));
        explainDialog.show();
    }

    private void bindClickListeners() {
        resetButton.setOnClickListener(new PasswordVerifySubmitListener(this));

        pwdHintImage.setOnClickListener(new PasswordVerifyShowListener(this));
    }

    /**
     * what 0: password changed, close; what 1: show the error text in obj or a default one
     */
    static class PasswordVerifyHandler extends Handler {
        /**
         * Weak so that a message still queued after the screen closes does not keep the activity
         * in memory.
         */
        WeakReference<NeeaPasswordVerifyActivity> activityRef;

        public PasswordVerifyHandler(NeeaPasswordVerifyActivity activity) {
            activityRef = new WeakReference<NeeaPasswordVerifyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // The progress indicator is dismissed for every message code, even unknown ones.
            activityRef.get().dismissProgress();
            switch (msg.what) {
                case 0:
                    // Writes to the application-wide account info, so other code reading it sees
                    // the new status.
                    ISATApplication.getInstance().getNeeaInfo().pwdStatus = 1;
                    activityRef.get().finish();
                    break;
                case 1:
                    if (msg.obj != null) {
                        ErrorUtil.makeToast(activityRef.get(), msg.obj
                                .toString());
                    } else {
                        ErrorUtil.makeToast(activityRef.get(), R.string
                                .change_failed);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inner class that reads the activity's changePwdReq and messageHandler; the response is
     * returned directly from the call, so this blocks until the server answers.
     */
    class VerifyPasswordRunnable implements Runnable {

        @Override
        public void run() {
            BaseSeatResponse response = ApiClient.getInstance().syncRequest(
                    "toefl", "userPwd",
                    changePwdReq, BaseSeatResponse.class
            );
            if (response != null) {
                // rtnCode 1 sends code 0 (success). Any other code sends code 1 with the server's
                // rtnMsg, and a null rtnMsg falls back to the default text. A null response sends
                // code 1 with no text, which shows change_failed.
                if (response.rtnCode == 1) {
                    messageHandler.sendEmptyMessage(0);
                } else {
                    postMessage(response.rtnMsg);
                }
            } else {
                messageHandler.sendEmptyMessage(1);
            }
        }
    }

    private void postMessage(String errorMsg) {
        // Takes a message already targeted at messageHandler, so sendMessage delivers it there.
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = errorMsg;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard, which the password field may have opened, whenever the screen
        // goes to the background.
        UiHelper.hideKeyboard(this);
    }
}
