/*
 * Looks up the current user's account status and reports it through MessageCenter, on a channel
 * chosen by the BindStage mode (Grab uses 801, BindPhone 802, and the other stages 1001, with no
 * message for ScoreSearch). The response's rtnOrgStatus is checked first, then rtnCode: code 0 is
 * reported at once, code 1 leads to a profile completeness check, and code 2 leads to a second
 * lookup of registration info. When that lookup returns code 1, user info is fetched again and the
 * same profile check runs. An incomplete profile notifies all three channels and opens the profile
 * form.
 */
package com.valdeza.seat.account;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;

/**
 * 检查账号绑定状态，并按调用场景发送对应消息
 */
public class CheckBindTask implements Runnable {
    /**
     * Picks the channel for every outcome; the only constructor always overwrites this Main
     * default.
     */
    BindStage mode = BindStage.Main;

    public CheckBindTask(BindStage mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // Stays null if the id string fails to parse, so that case falls through to the
        // null-response branch below instead of returning.
        UserInfoResp userInfoResp = null;
        try {
            userInfoResp = AccountManager.getInstance().getUserInfo(Long.parseLong(ISATApplication.getUserIdString()));
        } catch (ExecWithErrorCode e) {
            // A service error passes its message as data: 801/6, 802/2 or 1001/9 by mode;
            // ScoreSearch sends nothing but still stops here.
            if (mode == BindStage.Grab)
                MessageCenter.sendMessageWithData(801, 6, e.getErrorMessage());
            else if (mode == BindStage.BindPhone)
                MessageCenter.sendMessageWithData(802, 2, e.getErrorMessage());
            else if (mode != BindStage.ScoreSearch)
                MessageCenter.sendMessageWithData(1001, 9, e.getErrorMessage());
            e.printStackTrace();
            return;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A missing response or an unparsable id gives the same codes as notifyNoResponse: 801/5,
        // 802/5 or 1001/8.
        if (userInfoResp == null){
            if (mode == BindStage.Grab)
                MessageCenter.sendMessage(801, 5);
            else if (mode == BindStage.BindPhone)
                MessageCenter.sendMessage(802, 5);
            else if (mode != BindStage.ScoreSearch)
                MessageCenter.sendMessage(1001, 8);
            return;
        }
        // Org status 0 is tested before rtnCode, so it wins whatever rtnCode holds, giving 801/8,
        // 802/12 or 1001/38.
        if (userInfoResp.rtnOrgStatus == 0) {
            if (mode == BindStage.Grab)
                MessageCenter.sendMessage(801, 8);
            else if (mode == BindStage.BindPhone)
                MessageCenter.sendMessage(802, 12);
            else if (mode != BindStage.ScoreSearch)
                MessageCenter.sendMessage(1001, 38);
            return;
        }
        // Code 0 is reported as 801/1, 802/6 or 1001/4 with no further lookups.
        if (userInfoResp.rtnCode == 0) {
            Log.d("CheckBindThread", "当前rtnCode--->" + userInfoResp.rtnCode);
            if (mode == BindStage.Grab)
                MessageCenter.sendMessage(801, 1);
            else if (mode == BindStage.BindPhone)
                MessageCenter.sendMessage(802, 6);
            else if (mode != BindStage.ScoreSearch)
                MessageCenter.sendMessage(1001, 4);
        } else if (userInfoResp.rtnCode == 1) {
            Log.d("CheckBindThread", "当前rtnCode--->" + userInfoResp.rtnCode);
            // Code 1 with no userInfo or an empty first name is treated as unusable and reported
            // as 801/7, 802/8 or 1001/10.
            if (userInfoResp.userInfo == null || TextUtils.isEmpty(userInfoResp.userInfo.nameFirst)) {
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessage(801, 7);
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessage(802, 8);
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessage(1001, 10);
                return;
            }
            // Cached on the application before the completeness check, so an incomplete profile is
            // still stored.
            ISATApplication.getInstance().setCbUserInfo(userInfoResp.userInfo);
            // The profile counts as complete only when schCode, adrCountryCode, adrCity and adrA
            // are non-empty and photo is non-zero; for example, a record with everything filled
            // but photo 0 is sent to the form.
            CBUserInfo data = userInfoResp.userInfo;
            // 资料不完整时打开资料填写页
            if (TextUtils.isEmpty(data.schCode) || TextUtils.isEmpty(data.adrCountryCode) ||
                    TextUtils.isEmpty(data.adrCity) || data.photo == 0 || TextUtils.isEmpty(data.adrA)) {
                // These three sends ignore mode, so even ScoreSearch gets messages on this path;
                // 1001/9 and 801/6 are the same codes the error branch uses, here without data.
                MessageCenter.sendMessage(1001, 9);
                MessageCenter.sendMessage(801, 6);
                MessageCenter.sendMessage(802, 13);
                // Started from the application context rather than an Activity, which Android only
                // allows with FLAG_ACTIVITY_NEW_TASK; isComplete false is passed to the form.
                Intent intent = new Intent(ISATApplication.getInstance().getApplicationContext(), CollegeBoardInfoAcitivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isComplete",false);
                ISATApplication.getInstance().getApplicationContext().startActivity(intent);
                return;
            }
            // A complete profile is the only outcome where OrderReveser has its own code (31/3);
            // Main falls through to 1001/3.
            if (mode == BindStage.Grab)
                MessageCenter.sendMessage(801, 0);
            else if (mode == BindStage.BindPhone)
                MessageCenter.sendMessage(802, 7);
            else if (mode == BindStage.OrderReveser)
                MessageCenter.sendMessage(31, 3);
            else if (mode != BindStage.ScoreSearch)
                MessageCenter.sendMessage(1001, 3);
        } else if (userInfoResp.rtnCode == 2) {
            Log.d("CheckBindThread", "当前rtnCode--->" + userInfoResp.rtnCode);
            // Code 2 needs a registration lookup keyed by the cached user info's userId, not the
            // parsed id string.
            UserCollegeboardRegisterInfoResp cbRegRes = null;
            try {
                //获取是否注册过信息
                cbRegRes = AccountManager.getInstance().getCollegeboardRegisterInfo(ISATApplication.getUserInfo().userId);
            } catch (ExecWithErrorCode e) {
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessageWithData(801, 6, e.getErrorMessage());
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessageWithData(802, 2, e.getErrorMessage());
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessageWithData(1001, 9, e.getErrorMessage());
                e.printStackTrace();
                return;
            } catch (NumberFormatException e) {
                // On this exception cbRegRes stays null and is reported below as no response.
                e.printStackTrace();
            }
            if (cbRegRes == null) {
                notifyNoResponse();
                return;
            }
            // Registration codes are checked in this order: org status first, then rtnCode 3, 0, 2
            // and 1; any other value goes to notifyNoResponse.
            if (cbRegRes.rtnOrgStatus == 0) {
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessage(801, 8);
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessage(802, 12);
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessage(1001, 38);
            } else if (cbRegRes.rtnCode == 3) {
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessage(801, 3);
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessage(802, 9);
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessage(1001, 5);
            } else if (cbRegRes.rtnCode == 0) {
                // Code 0 forwards the signup info as message data on 801/2, 802/11 or 1001/6.
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessageWithData(801, 2, cbRegRes.userInfoSignup);
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessageWithData(802, 11, cbRegRes.userInfoSignup);
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessageWithData(1001, 6, cbRegRes.userInfoSignup);
            } else if (cbRegRes.rtnCode == 2) {
                if (mode == BindStage.Grab)
                    MessageCenter.sendMessage(801, 4);
                else if (mode == BindStage.BindPhone)
                    MessageCenter.sendMessage(802, 10);
                else if (mode != BindStage.ScoreSearch)
                    MessageCenter.sendMessage(1001, 7);
            } else if (cbRegRes.rtnCode == 1) {
                // Code 1 fetches user info again and repeats the code-1 handling above, with the
                // same codes and the same completeness rule.
                try {
                    userInfoResp = AccountManager.getInstance().getUserInfo(Long.parseLong(ISATApplication.getUserIdString()));
                } catch (ExecWithErrorCode e) {
                    if (mode == BindStage.Grab)
                        MessageCenter.sendMessageWithData(801, 6, e.getErrorMessage());
                    else if (mode == BindStage.BindPhone)
                        MessageCenter.sendMessageWithData(802, 2, e.getErrorMessage());
                    else if (mode != BindStage.ScoreSearch)
                        MessageCenter.sendMessageWithData(1001, 9, e.getErrorMessage());
                    e.printStackTrace();
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Needed because userInfoResp still holds the earlier code-2 response; without
                    // the reset, a parse failure would reuse that stale object instead of
                    // reporting no response.
                    userInfoResp = null;
                }
                if (userInfoResp == null) {
                    notifyNoResponse();
                    return;
                }
                // Org status is again checked before the name, matching the order used for the
                // first fetch.
                if (userInfoResp.rtnOrgStatus == 0) {
                    if (mode == BindStage.Grab)
                        MessageCenter.sendMessage(801, 8);
                    else if (mode == BindStage.BindPhone)
                        MessageCenter.sendMessage(802, 12);
                    else if (mode != BindStage.ScoreSearch)
                        MessageCenter.sendMessage(1001, 38);
                    return;
                } else if (userInfoResp.userInfo == null || TextUtils.isEmpty(userInfoResp.userInfo.nameFirst)) {
                    if (mode == BindStage.Grab)
                        MessageCenter.sendMessage(801, 7);
                    else if (mode == BindStage.BindPhone)
                        MessageCenter.sendMessage(802, 8);
                    else if (mode != BindStage.ScoreSearch)
                        MessageCenter.sendMessage(1001, 10);
                    return;
                }
                ISATApplication.getInstance().setCbUserInfo(userInfoResp.userInfo);
                CBUserInfo data = userInfoResp.userInfo;
                // Same five required fields as the first completeness check, with the same
                // all-channel notice and form launch.
                if (TextUtils.isEmpty(data.schCode) || TextUtils.isEmpty(data.adrCountryCode) ||
                        TextUtils.isEmpty(data.adrCity) || data.photo == 0 || TextUtils.isEmpty(data.adrA)) {
                    MessageCenter.sendMessage(1001, 9);
                    MessageCenter.sendMessage(801, 6);
                    MessageCenter.sendMessage(802, 13);
                    Intent intent = new Intent(ISATApplication.getInstance().getApplicationContext(), CollegeBoardInfoAcitivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isComplete",false);
                    ISATApplication.getInstance().getApplicationContext().startActivity(intent);
                    return;
                } else {
                    if (mode == BindStage.Grab)
                        MessageCenter.sendMessage(801, 0);
                    else if (mode == BindStage.BindPhone)
                        MessageCenter.sendMessage(802, 7);
                    else if (mode == BindStage.OrderReveser)
                        MessageCenter.sendMessage(31, 3);
                    else if (mode != BindStage.ScoreSearch)
                        MessageCenter.sendMessage(1001, 3);
                }
            } else
                notifyNoResponse();
        } else
            notifyNoResponse();
    }

    /**
     * Shared fallback for a missing response or an unrecognised code: 801/5, 802/5 or 1001/8, and
     * nothing for ScoreSearch.
     */
    private void notifyNoResponse() {
        if (mode == BindStage.Grab)
            MessageCenter.sendMessage(801, 5);
        else if (mode == BindStage.BindPhone)
            MessageCenter.sendMessage(802, 5);
        else if (mode != BindStage.ScoreSearch)
            MessageCenter.sendMessage(1001, 8);
    }

    /**
     * Main and OrderReveser both report on 1001 except for a complete profile, where OrderReveser
     * gets 31/3; ScoreSearch is silent on every path except the incomplete-profile one.
     */
    public enum BindStage {Grab, OrderReveser, BindPhone, Main, ScoreSearch}
}
