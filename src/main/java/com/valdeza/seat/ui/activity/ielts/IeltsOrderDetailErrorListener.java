/*
 * Explains an order-detail error when clicked. It reads the registration's return code from the
 * activity and sets a matching status text. For each known code it also builds a dialog with an
 * explanation and a dismiss button.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

class IeltsOrderDetailErrorListener implements View.OnClickListener{
    final IeltsOrderDetailActivity activity;


    IeltsOrderDetailErrorListener(IeltsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(this.activity);
        dialog.setPrefixText(R.string.explain);
        // A switch on a String compares with equals, so a null rtnMsg throws NullPointerException.
        // Any code other than these three leaves the status text unchanged and shows nothing.
        switch (activity.regDetail.rtnMsg){
            case "302":
                activity.statusTv.setText(R.string.error_neea_password);
                dialog.setMessageText(R.string.neea_pwd_wrong);
                dialog.show();
                break;
            case "310":
                activity.statusTv.setText(R.string.error_neea_insufficient_balance);
                dialog.setMessageText(R.string.neea_not_sufficient_funds);
                dialog.show();
                break;
            case "320":
                activity.statusTv.setText(R.string.error_neea_order_lock);
                // The lookup is keyed by the registration's test date; the dialog text quotes the
                // nearest date returned, formatted as a Chinese-style date.
                String nearestTestDate = ToeflDao.getInstance().getNearestTestDate(activity.regDetail.testDate);
                // A null or empty lookup result still updates the status text but shows no dialog
                // for code 320.
                if(!TextUtils.isEmpty(nearestTestDate)) {
                    dialog.setMessageText(activity.getString(R.string.order_lock_desc
                            ,DateUtils.formatIsoToChineseDate(nearestTestDate)));
                    dialog.show();
                }
                break;
            default:break;
        }
        // The dismiss button is attached whether or not a dialog was shown above.
        dialog.setOrangeButton(R.string.i_know, new DialogDismissListener(this,dialog));
    }




}
