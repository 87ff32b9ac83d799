/*
 * Shows an error dialog titled with the order_desc string, with a message chosen by the order's
 * rtnMsg code. It reuses the adapter's context and showErrorDialog. It handles three codes: no
 * money, password error and order lock. Any other code does nothing.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.util.DateUtils;

/**
* 错误提示
*/

class ErrorDialogClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;
    /**
     * The registration record whose rtnMsg code and testId choose and fill the message.
     */
    final ToeflRegInfo info;

    ErrorDialogClickListener(ToeflOrderListAdapter adapter, ToeflRegInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The known code is the receiver of equals, so a null rtnMsg matches no branch. For the
        // lock code, testId is turned into a string, formatted by
        // DateUtils.formatCompactToChineseDate, and placed into the order_lock_desc text.
        if (ToeflRegInfo.RegisterError.NO_MONEY.code.equals(this.info.rtnMsg)) {
            //弹出提示,没钱
            this.adapter.showErrorDialog(this.adapter.context.getString(R.string.order_desc), this.adapter.context.getString(R.string.neea_nomoeny_desc));
        } else if (ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(this.info.rtnMsg)) {
            //密码错误
            this.adapter.showErrorDialog(this.adapter.context.getString(R.string.order_desc), this.adapter.context.getString(R.string.neea_pwd_wrong));
        } else if (ToeflRegInfo.RegisterError.ORDER_LOCK.code.equals(this.info.rtnMsg)) {
            //报名超时
            this.adapter.showErrorDialog(this.adapter.context.getString(R.string.order_desc), this.adapter.context.getString(R.string.order_lock_desc, DateUtils.formatCompactToChineseDate(String.valueOf(info.getTestId()))));
        }

    }
}
