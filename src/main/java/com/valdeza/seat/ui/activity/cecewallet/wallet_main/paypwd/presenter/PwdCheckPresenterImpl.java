/*
 * Hashes the entered password with a fixed suffix and posts it, with the numeric user id, to
 * pay/account/pwdCheck. PwdCheckCallback turns the reply into view calls.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.presenter;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.pay.dto.CheckCecePwdReq;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.Md5Hasher;

public class PwdCheckPresenterImpl implements PwdCheckContract.PwdCheckPresenter {
    PwdCheckContract.PwdCheckView view;

    public PwdCheckPresenterImpl(PwdCheckContract.PwdCheckView view) {
        this.view = view;
    }

    @Override
    public void checkPwd(String pwd) {
        CheckCecePwdReq req = new CheckCecePwdReq();
        // Long.valueOf throws NumberFormatException on a non-numeric id string. The password is
        // not checked here; the fragment already rejects empty input.
        req.userId = Long.valueOf(ISATApplication.getUserIdString());
        req.pwd = Md5Hasher.md5Hex(pwd + "http://paysalt.example");

        ApiClient.getInstance().requestCece("pay/account/pwdCheck", req, new PwdCheckCallback(this), BaseSeatResponse.class);
    }

    @Override
    public void onAction() {

    }
}
