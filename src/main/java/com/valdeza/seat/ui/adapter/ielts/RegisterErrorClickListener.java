/*
 * Explains a failed registration by matching the detail's rtnMsg against three RegisterError
 * codes. A match shows the adapter's confirm dialog with the matching message: not enough money,
 * wrong password, or an order lock that names the test date. Any other rtnMsg does nothing.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.model.ielts.IeltsRegInfoDetail;
import com.valdeza.seat.util.DateUtils;

class RegisterErrorClickListener implements View.OnClickListener {

    final IeltsOrderListAdapter adapter;
    final IeltsRegInfoDetail detail;

    RegisterErrorClickListener(IeltsOrderListAdapter adapter, IeltsRegInfoDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (ToeflRegInfo.RegisterError.NO_MONEY.code.equals(detail.rtnMsg)) {
            adapter.showConfirmDialog(adapter.context.getString(R.string.order_desc),
                    adapter.context.getString(R.string.neea_nomoeny_desc));
        } else if (ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(detail.rtnMsg)) {
            adapter.showConfirmDialog(adapter.context.getString(R.string.order_desc),
                    adapter.context.getString(R.string.neea_pwd_wrong));
        } else if (ToeflRegInfo.RegisterError.ORDER_LOCK.code.equals(detail.rtnMsg)) {
            // The lock message is filled with the test date, which DateUtils formats as a Chinese
            // date with weekday.
            adapter.showConfirmDialog(adapter.context.getString(R.string.order_desc),
                    adapter.context.getString(R.string.order_lock_desc,
                            DateUtils.formatChineseDateWithWeekday((detail).testDate)));
        }
    }
}
