/*
 * Explains a failed order on ToeflOrderDetailActivity. On click it reads the order's rtnMsg code,
 * sets a matching status text and shows an explanation dialog whose orange button dismisses it
 * through OrderErrorDismissListener.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class OrderErrorDialogListener implements View.OnClickListener {
    final ToeflOrderDetailActivity activity;

    OrderErrorDialogListener(ToeflOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomizedButtonsWindowDialog errDialog = new CustomizedButtonsWindowDialog(activity);
        errDialog.setPrefixText(R.string.explain);
        // rtnMsg holds a code string here and must be non-null, since a String switch throws
        // NullPointerException on null. Codes other than 302, 310 and 320 change nothing and show
        // no dialog.
        switch (activity.regInfoDetail.rtnMsg) {
            case "302"://密码错误
                activity.testStatusText.setText(R.string.error_neea_password);
                errDialog.setMessageText(R.string.neea_pwd_wrong);
                errDialog.show();
                break;
            case "310"://余额不足
                activity.testStatusText.setText(R.string.error_neea_insufficient_balance);
                errDialog.setMessageText(R.string.neea_not_sufficient_funds);
                errDialog.show();
                break;
            case "320"://报名尚未开始、暂时锁定
                activity.testStatusText.setText(R.string.error_neea_order_lock);
                // For 320 the dialog shows the nearest test date that ToeflDao finds for the
                // order's testDate, formatted by DateUtils; if none is found, only the status text
                // changes.
                String nextTestDate = ToeflDao.getInstance().getNearestTestDate(activity.regInfoDetail.testDate);
                if (!TextUtils.isEmpty(nextTestDate)) {
                    errDialog.setMessageText(activity.getString(R.string.order_lock_desc, DateUtils.formatIsoToChineseDate(nextTestDate)));
                    errDialog.show();
                }
                break;
            default:
                break;
        }

        errDialog.setOrangeButton(R.string.i_know, new OrderErrorDismissListener(this, errDialog));
    }
}
