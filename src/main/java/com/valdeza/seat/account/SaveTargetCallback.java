/*
 * Handles the result of saving a target: when the response code is "1", it broadcasts 413/0 and
 * writes the request's student record into the locally stored user.
 */
package com.valdeza.seat.account;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.set.dto.TargetRes;
import com.valdeza.seat.model.newuserinfo.user.BasStu;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.util.ResultHandler;

class SaveTargetCallback extends ResultHandler<TargetRes> {
        final TargetService targetManager;
        final TargetReq request;

        SaveTargetCallback(TargetService targetManager, TargetReq request) {
            this.targetManager = targetManager;
            this.request = request;
        }

        @Override
        protected void onSuccess(TargetRes res) {
            // A null response or any code other than "1" does nothing.
            if (res != null && res.code.equals("1")) {
                MessageCenter.sendMessage(413, 0);
                BasStu data = request.stu;
                User user = new User();
                // Keyed by the login id kept in preferences, not by anything in the response.
                user.userId = PreferenceHelper.getInstance().getString(
                        "login_userid");
                user.basStu = data;
                try {
                    // A write failure is only printed; the 413/0 message has already been sent.
                    UserDbWriter.getInstance().updateUser(user);
                } catch (ExecWithErrorCode e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onError(String errorMsg) {
        }
    }
