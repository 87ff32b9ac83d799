/*
 * Screen for resetting the user's NEEA IELTS password. onCreate first checks that a profile with a
 * NEEA id exists and prefills the account field. It then wires the reset button and the hint icon,
 * and finally asks the server for the "userinfo" record, with the reply going to a result handler
 * built around this activity. The account field's lock state and prompt depend on the profile's
 * pwdStatus, which showExplainDialog applies along with the explanation text. showError is how
 * failures reach the user.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaInfoReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改密码
 */
public class IeltsNeeaPasswordVerifyActivity extends BaseActivity {

    @ViewInject(R.id.neea_account)
    EditText accountView;

    @ViewInject(R.id.neea_password)
    EditText passwordView;

    @ViewInject(R.id.btn_reset)
    Button resetButton;

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.pwd_hint)
    ImageView pwdHintView;

    @ViewInject(R.id.again_password)
    EditText againPasswordView;

    /**
     * Holds the most recent dialog from showExplainDialog; each call replaces it with a new one.
     */
    CustomizedButtonsWindowDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_password_verify_ielts);
        x.view().inject(this);
        // finish inside checkAccount only schedules the close, so the calls after it still run
        // even when the profile is absent.
        checkAccount();
        initListeners();
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        // The progress indicator is shown before the request so that it covers the network round
        // trip.
        showProgress();
        NeeaInfoReq req = new NeeaInfoReq();
        // getUserIdString must return a decimal number; otherwise parseLong throws before any
        // request is sent.
        req.ceceId = Long.parseLong(ISATApplication.getUserIdString());
        ApiClient.getInstance().requestIelts("userinfo", req, new AccountInfoResultHandler(this), IeltsNeeaInfoResp.class);
    }

    /**
     * Reads the application's profile several times, so the profile must be non-null when this is
     * called. The message text embeds the NEEA id.
     */
    final void showExplainDialog() {
        dialog = new CustomizedButtonsWindowDialog(this);
        dialog.setPrefixText(R.string.explain);
        dialog.setMessageText(this.getString(R.string.ielts_neea_change_pwd_explain, ISATApplication.getInstance().getIeltsNeeaInfo().neeaId));
        dialog.setOrangeButton(R.string.i_know, new ExplainConfirmClickListener(this));

        // A pwdStatus of 0 locks the account field; -1 leaves it editable, with a toast and hint
        // asking for the IELTS user name. Any other status changes nothing. In every case the
        // stored account is written into the field afterwards.
        if (ISATApplication.getInstance().getIeltsNeeaInfo().pwdStatus == 0) {
            accountView.setFocusable(false);
            accountView.setEnabled(false);
        } else if (ISATApplication.getInstance().getIeltsNeeaInfo().pwdStatus == -1) {
            ErrorUtil.makeToast(this, "请输入您的雅思用户名，非NEEA ID");
            accountView.setHint("请输入您的雅思用户名(邮箱或手机)，非NEEA ID");
        }
        accountView.setText(ISATApplication.getInstance().getIeltsNeeaInfo().neeaAccount);
    }

    private void checkAccount() {
        // An absent profile or an empty NEEA id closes the screen instead of prefilling it. The
        // title bar is set up in both cases.
        if (ISATApplication.getInstance().getIeltsNeeaInfo() == null || TextUtils.isEmpty(ISATApplication.getInstance().getIeltsNeeaInfo().neeaId)) {
            finish();
        } else {
            accountView.setText(ISATApplication.getInstance().getIeltsNeeaInfo().neeaAccount);
        }
        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.ielts_neea_password_reset);
    }

    private void initListeners() {
        resetButton.setOnClickListener(new ResetClickListener(this));
        pwdHintView.setOnClickListener(new PwdHintClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses, so it does not stay open over
        // whatever comes next.
        UiHelper.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null message falls back to the generic change-failed string, so the user always sees a
     * toast.
     */
    void showError(String error) {
        if (error != null) {
            ErrorUtil.makeToast(this, error);
        } else {
            ErrorUtil.makeToast(this, R.string.change_failed);
        }
    }
}
