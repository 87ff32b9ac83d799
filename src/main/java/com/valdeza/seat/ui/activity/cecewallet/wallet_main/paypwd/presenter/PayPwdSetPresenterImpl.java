/*
 * Checks a new payment password against its confirmation and sends a hashed form, with the user
 * id, to the pay/account/pwdSet endpoint. The checks run in order and stop at the first failure,
 * each reporting its own string resource through view.showError. PayPwdSetCallback turns the
 * server reply into view calls.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import android.text.TextUtils;

import com.valdeza.lib.util.VerificationUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.pay.dto.PayPwdSettingReq;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.Md5Hasher;

public class PayPwdSetPresenterImpl implements PayPwdSetContract.PayPwdSetPresenter {
    PayPwdSetContract.PayPwdSetView view;

    public PayPwdSetPresenterImpl(PayPwdSetContract.PayPwdSetView view) {
        this.view = view;
    }

    @Override
    public void setPayPwd(String pwd, String confirmPwd) {
        // Order matters: empty entries are reported before a mismatch. The VerificationUtil format
        // rule runs only after the two entries match, so "12" against "13" shows the mismatch
        // message.
        if(TextUtils.isEmpty(pwd)) {
            view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.pay_pwd_input));
        } else if(TextUtils.isEmpty(confirmPwd)) {
            view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.pay_pwd_configm_input));
        } else if (!pwd.equals(confirmPwd)) {
            view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.settings_account_modify_password_error2));
        } else if (!VerificationUtil.validePayPassword(pwd)) {
            view.showError(ISATApplication.getInstance().getAppContext().getString(R.string.settings_password_error1));
        } else {
            PayPwdSettingReq req = new PayPwdSettingReq();
            // The request carries the Md5Hasher digest of the password with a fixed suffix
            // appended, not the typed text.
            req.pwd = Md5Hasher.md5(pwd + "http://paysalt.example");
            // Long.valueOf throws NumberFormatException if the stored user id string is not
            // numeric.
            req.userId = Long.valueOf(ISATApplication.getUserIdString());
            ApiClient.getInstance().requestCece("pay/account/pwdSet", req, new PayPwdSetCallback(this), BaseSeatResponse.class);
        }
    }

    @Override
    public void onAction() {

    }
}
