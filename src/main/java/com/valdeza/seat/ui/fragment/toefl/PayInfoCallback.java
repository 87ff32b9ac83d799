/*
 * Applies the pay-info reply to ToeflMeFragment's password row. Once a password is set, the row is
 * selected and disabled with the has-set text; otherwise it is enabled with the not-set text.
 */
package com.valdeza.seat.ui.fragment.toefl;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoCallback extends ResultHandler<PayInfoResp>{
    final ToeflMeFragment fragment;

    PayInfoCallback(ToeflMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(PayInfoResp data) {
        // Only rtnCode 1 with a non-null result is applied; anything else leaves the row as
        // onResume or initViews left it.
        if(data == null || data.rtnCode != 1 || data.rtnResult == null){
            return;
        }

        PayInfo payInfo = data.rtnResult;
        fragment.pwdStatusLayout.setEnabled(payInfo.isSetPwd != 1);
        fragment.pwdStatusLayout.setSelected(payInfo.isSetPwd == 1);
        fragment.pwdStatusText.setText(payInfo.isSetPwd == 1 ? R.string.pwd_has_set : R.string.pwd_not_set);
    }

    /**
     * Errors are dropped, so the row keeps its previous state.
     */
    @Override
    protected void onError(String error) {

    }
}
