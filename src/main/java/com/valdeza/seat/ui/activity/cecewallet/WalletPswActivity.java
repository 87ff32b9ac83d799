/*
 * Pay-password screen of the wallet. Depending on the pwdStatus extra, it shows either the
 * password-entry layout or the not-yet-set layout. A valid entry is hashed and sent for checking,
 * and PwdCheckCallback returns the plain text to the caller on success. Setting or recovering a
 * password first looks up a checked contact phone and opens CeceWalletActivity on the phone
 * validation page, or offers a bind-phone dialog if none is found. A RESULT_OK from the
 * set-password flow switches the screen to the entry layout.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.VerificationUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.pay.dto.CheckCecePwdReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneValidationFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WalletPswActivity extends BaseActivity implements View.OnClickListener {

    EditText pswInput;
    TextView forgetPswView, noSetPswView, makeSureView;
    Button setPswButton;
    ImageView leftImage;


    /**
     * Starts from the pwdStatus extra, defaulting to false, and becomes true once a result comes
     * back OK.
     */
    boolean hasPayPwd;//true：已经设置过密码

    @ViewInject(R.id.ll_has_pwd)
    LinearLayout hasPwdLayout;

    @ViewInject(R.id.ll_not_pwd)
    LinearLayout noPwdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walletpsw);
        // Injection fills the two @ViewInject layouts that refreshPwdView needs, so it must run
        // before initViews.
        x.view().inject(this);
        hasPayPwd = getIntent().getBooleanExtra("pwdStatus", false);
        initViews();
    }


    private void initViews() {

        leftImage = (ImageView) findViewById(R.id.left);
        pswInput = (EditText) findViewById(R.id.psw);
        forgetPswView = (TextView) findViewById(R.id.forget_psw);
        makeSureView = (TextView) findViewById(R.id.make_sure);
        noSetPswView = (TextView) findViewById(R.id.no_setpsw);
        setPswButton = (Button) findViewById(R.id.set_psw);

        forgetPswView.setOnClickListener(this);
        setPswButton.setOnClickListener(this);
        makeSureView.setOnClickListener(this);
        leftImage.setOnClickListener(this);

        refreshPwdView();

    }

    /**
     * Exactly one of the two layouts is visible at a time.
     */
    private void refreshPwdView() {
        LogUtil.i(">>>changePwdView hasPayPwd:" + hasPayPwd);
        if (hasPayPwd) {
            hasPwdLayout.setVisibility(View.VISIBLE);
            noPwdLayout.setVisibility(View.GONE);
        } else {
            hasPwdLayout.setVisibility(View.GONE);
            noPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.make_sure:
                // The format check runs locally first; only input that passes is sent to the
                // server.
                if (VerificationUtil.validePayPassword(pswInput.getText().toString())) {
                    CheckCecePwdReq cecePwdReq = new CheckCecePwdReq();
                    cecePwdReq.userId = Long.valueOf(ISATApplication.getUserIdString());
                    // A fixed suffix is appended to the input before taking the MD5 hex digest, so
                    // the request carries the digest rather than the typed text.
                    cecePwdReq.pwd = Md5Hasher.md5Hex(pswInput.getText()
                            .toString() + "http://paysalt.example");

                    ApiClient.getInstance().requestCece("pay/account/pwdCheck", cecePwdReq, new PwdCheckCallback(WalletPswActivity.this), BaseSeatResponse.class);
                } else {
                    ErrorUtil.makeToast(WalletPswActivity.this, R.string.pay_pwd_error);
                }

                break;
            case R.id.set_psw:
                // If no user info is loaded, the tap does nothing.
                if (ISATApplication.getUserInfo() != null) {
                    String phone = ContactUtils.findCheckedContactNumber(ISATApplication.getUserInfo().contacts);
                    if (phone == null) {
                        // break leaves the switch, so no activity is started while the dialog is
                        // up.
                        showSetPhoneDialog();
                        break;
                    }

                    Intent intent = new Intent(WalletPswActivity.this, CeceWalletActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                    // onActivityResult ignores request code 1005 and reacts only to the result
                    // code.
                    startActivityForResult(intent, 1005);
                }
                break;
            case R.id.forget_psw:
                // The intent is created before the user-info check but is only started when a
                // phone is found.
                Intent intent = new Intent(WalletPswActivity.this, CeceWalletActivity.class);
                if (ISATApplication.getUserInfo() != null) {
                    String phone = ContactUtils.findCheckedContactNumber(ISATApplication.getUserInfo().contacts);
                    if (phone == null) {
                        showSetPhoneDialog();
                        break;
                    }
                    // findPwd marks this launch as recovery; unlike set_psw it is started without
                    // waiting for a result, so the layout does not change afterwards.
                    intent.putExtra("findPwd", true);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK flips the screen to the has-password
        // layout; other result codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                hasPayPwd = true;
                refreshPwdView();
                break;
        }
    }

    private void showSetPhoneDialog() {
        Customized2ButtonsWindowDialog exitDialog = new Customized2ButtonsWindowDialog(WalletPswActivity.this);
        exitDialog.show();
        exitDialog.setMessageText(R.string.validate_phone_tip);
        // The green button passes the dialog to GoSetPhoneClickListener so it can close it after
        // opening the bind-phone screen; the other button only gets a label here.
        exitDialog.setBlueButtonWithColor(R.string.go_set, new GoSetPhoneClickListener(WalletPswActivity.this, exitDialog), R.color.global_color_green);
        exitDialog.setOrangeButtonText(R.string.know);
    }
}
