/*
 * Receives the pay-info response that MeFragment.loadPayInfo requests and sets the fragment's
 * payment-password row from the isSetPwd flag.
 */
package com.valdeza.seat.ui.fragment.me;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoCallback extends ResultHandler<PayInfoResp> {

    final MeFragment fragment;

    PayInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(PayInfoResp payInfoResp) {
        // A null response, an rtnCode other than 1 or a missing result leaves the row unchanged.
        if (payInfoResp == null || payInfoResp.rtnCode != 1 || payInfoResp.rtnResult == null) {
            return;
        }
        PayInfo payInfo = payInfoResp.rtnResult;
        // When isSetPwd is 1 the row is disabled, selected and labelled as set; any other value
        // enables it so a tap starts the password flow.
        fragment.pwdStatusLayout.setEnabled(payInfo.isSetPwd != 1);
        fragment.pwdStatusLayout.setSelected(payInfo.isSetPwd == 1);
        fragment.pwdStatusText.setText(payInfo.isSetPwd == 1 ? R.string.pwd_has_set : R.string.pwd_not_set);
    }

    @Override
    protected void onError(String s) {

    }
}
