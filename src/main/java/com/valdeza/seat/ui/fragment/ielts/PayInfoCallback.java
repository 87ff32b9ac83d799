/*
 * Applies the payment-info response to MeFragment's password row, and ignores errors.
 */
package com.valdeza.seat.ui.fragment.ielts;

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
    protected void onSuccess(PayInfoResp result) {
        // The row changes only when rtnCode is 1 and a result is present. Otherwise it keeps its
        // previous state.
        if (result != null && result.rtnCode == 1 && result.rtnResult != null) {
            PayInfo payInfo = result.rtnResult;

            // When isSetPwd is 1, the row becomes selected and disabled with pwd_has_set. Any
            // other value enables it with pwd_not_set, so a tap starts the password flow.
            fragment.pwdStatusLayout.setEnabled(payInfo.isSetPwd != 1);
            fragment.pwdStatusLayout.setSelected(payInfo.isSetPwd == 1);
            fragment.pwdStatusText.setText(payInfo.isSetPwd == 1 ? R.string.pwd_has_set : R.string.pwd_not_set);
        }
    }

    @Override
    protected void onError(String s) {

    }
}
