/*
 * Routes messages sent to the seat city list activity. Depending on its code, each message shows a
 * toast, opens another activity, continues the seat or order flow, or finishes the activity. The
 * progress indicator is dismissed first for every message, including codes the switch does not
 * handle. Code 0 reads the activity's grabPending flag, orderInfo and adapter, so those must be
 * set before such a message is sent.
 */
package com.valdeza.seat.ui.activity.seat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardBindActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardUserinfoWaitingActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardWaitingActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;

class ActivityMessageHandler extends Handler {
    final SeatCityCentListActivity activity;

    ActivityMessageHandler(SeatCityCentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgress();
        switch (msg.what) {
            case 6:
                // The toast is skipped when the payload is null or its string form is empty.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ErrorUtil.makeToast(activity, msg.obj.toString(), 1);
                }
                break;
            case 2:
                // msg.obj must be a UserCollegeboardRegisterInfo or null; any other type fails the
                // cast.
                CollegeBoardRegisterActivity.start(activity, (UserCollegeboardRegisterInfo) msg.obj);
                break;
            // Codes 3 and 1 share one branch, and both open the bind screen.
            case 3:
            case 1:
                Intent intent = new Intent(activity, CollegeBoardBindActivity.class);
                activity.startActivity(intent);
                break;
            case 4:
                Intent intent2 = new Intent(activity, CollegeBoardWaitingActivity.class);
                activity.startActivity(intent2);
                break;
            case 5:
                Intent loginintent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginintent);
                break;
            case 0:
                // When grabPending is set, the order is flagged with autoCent = true and the order
                // register screen is opened for it; otherwise the adapter's selectSeat runs.
                if (activity.grabPending) {
                    activity.orderInfo.autoCent = true;
                    CbOrderRegisterActivity.startForOrder(activity, activity.orderInfo);
                } else {
                    activity.adapter.selectSeat();
                }
                break;
            case 7:
                Intent intent3 = new Intent(activity, CollegeBoardUserinfoWaitingActivity.class);
                activity.startActivity(intent3);
                break;
            case 8:
                Intent intent4 = new Intent(activity, CBCannotContactActivity.class);
                activity.startActivity(intent4);
                break;
            // Code 201 simply closes the activity.
            case 201:
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
