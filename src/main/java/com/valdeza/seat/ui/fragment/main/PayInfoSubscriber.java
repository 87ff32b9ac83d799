/*
 * Handles the payment info response for the profile fragment by showing, in the password row and
 * its label, whether a payment password is set.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.util.ResultHandler;

class PayInfoSubscriber extends ResultHandler<PayInfoResp> {
    final MeFragment meFragment;

    PayInfoSubscriber(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    protected void onSuccess(PayInfoResp payInfoResp) {
        // Only a response with rtnCode 1 and a non-null result updates the row. Otherwise, and on
        // error, the views keep their current state.
        if (payInfoResp != null && payInfoResp.rtnCode == 1 && payInfoResp.rtnResult != null) {
            PayInfo payInfo = payInfoResp.rtnResult;
            // With isSetPwd equal to 1 the row is disabled and selected and shows the has-set
            // text. Any other value leaves it enabled and shows the not-set text.
            meFragment.pwdStatusLayout.setEnabled(payInfo.isSetPwd != 1);
            meFragment.pwdStatusLayout.setSelected(payInfo.isSetPwd == 1);
            meFragment.pwdSetText.setText(payInfo.isSetPwd == 1 ? R.string.pwd_has_set : R.string.pwd_not_set);
        }
    }

    @Override
    protected void onError(String errorMsg) {

    }
}
