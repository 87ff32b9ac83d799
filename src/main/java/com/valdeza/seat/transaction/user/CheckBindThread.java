/*
 * Runs a user-binding check off the caller's thread and reports a single outcome by posting
 * numeric messages through HandlerManager. It fetches the current user's profile first, and only
 * when that reply's rtnCode is 2 does it fetch signup info and then, if the signup reply says so,
 * fetch the profile again. The fromWhere value picks the message channel for nearly every outcome:
 * 801 for Grab, 802 for BindPhone, 31 for OrderReveser only when the profile is complete, and 1001
 * otherwise. An incomplete profile also opens CollegeBoardInfoAcitivity. Each path ends by posting
 * at least one message.
 */
package com.valdeza.seat.transaction.user;

import android.content.Intent;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.common.HandlerManager;
import com.valdeza.seat.model.userinfo.UserInfo;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;

public class CheckBindThread implements Runnable {

    /**
     * Picks which message channel run() reports on. OrderReveser differs from Main only in the
     * complete-profile case, where it posts on channel 31; every other case sends it to the 1001
     * channel with Main.
     */
    public enum FromWhere {
        Grab, OrderReveser, BindPhone, Main
    }

    /**
     * The constructor overwrites this default. If null is passed, every == comparison in run() is
     * false, so all reports go to the 1001 channel, the same as for Main.
     */
    FromWhere fromWhere = FromWhere.Main;

    public CheckBindThread(FromWhere fromWhere) {
        this.fromWhere = fromWhere;
    }

    @Override
    public void run() {
        // Both replies start as null so that a caught NumberFormatException can fall through and
        // be reported by the later null checks as "no response".
        UserCollegeboardRegisterInfoResp respCheckCBRegister = null;
        UserInfoResp resp = null;

        try {
            // A non-numeric id from getUserId_2 throws NumberFormatException. That is only
            // printed, resp stays null, and the null branch below reports it.
            resp = UserBusiness.getInstance()
                    .userInfo(Long.parseLong(ISATApplication.getUserId_2()));
        } catch (NumberFormatException e) {

            e.printStackTrace();
        } catch (ExecWithErrorCode e) {
            // A service error forwards its message text with sub-code 6, 2 or 9 and returns at
            // once, so none of the reply checks run.
            if (fromWhere == FromWhere.Grab) {
                HandlerManager.notifyMessage(801, 6, e.getErrorMessage());
            } else if (fromWhere == FromWhere.BindPhone) {
                HandlerManager.notifyMessage(802, 2, e.getErrorMessage());
            } else {
                HandlerManager.notifyMessage(1001, 9, e.getErrorMessage());
            }
            e.printStackTrace();

            return;
        }
        // The order of these checks matters: a null reply comes first, then rtnOrgStatus 0 wins
        // over any rtnCode, and only after that is rtnCode read.
        if (resp == null) {
            if (fromWhere == FromWhere.Grab) {
                HandlerManager.notifyMessage(801, 5);
            } else if (fromWhere == FromWhere.BindPhone) {
                HandlerManager.notifyMessage(802, 5);
            } else {
                HandlerManager.notifyMessage(1001, 8);
            }
            return;
        } else if (resp.rtnOrgStatus == 0) {
            if (fromWhere == FromWhere.Grab) {
                HandlerManager.notifyMessage(801, 8);
            } else if (fromWhere == FromWhere.BindPhone) {
                HandlerManager.notifyMessage(802, 12);

            } else {
                HandlerManager.notifyMessage(1001, 38);
            }
            return;
        } else if (resp.rtnCode == 0) {
            if (fromWhere == FromWhere.Grab) {
                HandlerManager.notifyMessage(801, 1);
            } else if (fromWhere == FromWhere.BindPhone) {
                HandlerManager.notifyMessage(802, 6);
            } else {
                HandlerManager.notifyMessage(1001, 4);
            }
            return;
        } else if (resp.rtnCode == 1) {
            // A profile counts as bound when userInfo is present and nameFirst is non-empty. It is
            // stored on the application before the completeness test, so it is kept even when
            // incomplete.
            if (resp.userInfo != null
                    && !TextUtils.isEmpty(resp.userInfo.nameFirst)) {
                ISATApplication.getInstance().setCbUserInfo(resp.userInfo);

                UserInfo tmpUserInfo = resp.userInfo;
                boolean bInfoEmpty = false;
                // Five fields decide completeness, and any one failing marks it incomplete. For
                // example, all four strings filled but photo equal to 0 sets bInfoEmpty to true.
                if (TextUtils.isEmpty(tmpUserInfo.schCode)
                        || TextUtils.isEmpty(tmpUserInfo.adrCountryCode)
                        || TextUtils.isEmpty(tmpUserInfo.adrCity)
                        || tmpUserInfo.photo == 0
                        || TextUtils.isEmpty(tmpUserInfo.adrA)) {
                    bInfoEmpty = true;
                }
                if (!bInfoEmpty) {
                    if (fromWhere == FromWhere.Grab) {
                        HandlerManager.notifyMessage(801, 0);
                    } else if (fromWhere == FromWhere.BindPhone) {
                        HandlerManager.notifyMessage(802, 7);
                    } else if (fromWhere == FromWhere.OrderReveser) {
                        HandlerManager.notifyMessage(31, 3);
                    } else {
                        HandlerManager.notifyMessage(1001, 3);
                    }
                } else {
                    // The incomplete case posts on both 1001 and 801 whatever fromWhere is, and
                    // BindPhone and OrderReveser get no message of their own here.
                    HandlerManager.notifyMessage(1001, 9);
                    HandlerManager.notifyMessage(801, 6);
                    Intent myIntent = new Intent(ISATApplication.getInstance()
                            .getApplicationContext(),
                            CollegeBoardInfoAcitivity.class);
                    // The activity is started from the application context rather than an
                    // Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK set.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tells the opened screen that the profile is not complete.
                    myIntent.putExtra("isComplete", false);
                    ISATApplication.getInstance().getApplicationContext()
                            .startActivity(myIntent);
                }

                return;
            } else {
                // The reply had rtnCode 1 but no usable userInfo (null, or an empty nameFirst), so
                // the unbound case is reported with sub-code 7, 8 or 10.
                if (fromWhere == FromWhere.Grab) {
                    HandlerManager.notifyMessage(801, 7);
                } else if (fromWhere == FromWhere.BindPhone) {
                    HandlerManager.notifyMessage(802, 8);
                } else {
                    HandlerManager.notifyMessage(1001, 10);
                }
                return;
            }
        } else if (resp.rtnCode == 2) {
            try {
                // The signup lookup takes its id from getLoginUserDTO().userId, not from
                // getUserId_2 as the profile lookups do. A non-numeric value leaves
                // respCheckCBRegister null.
                respCheckCBRegister = UserBusiness.getInstance()
                        .userSignupInfo(
                                Long.parseLong(ISATApplication
                                        .getLoginUserDTO().userId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ExecWithErrorCode e) {
                if (fromWhere == FromWhere.Grab) {
                    HandlerManager.notifyMessage(801, 6,
                            e.getErrorMessage());
                } else if (fromWhere == FromWhere.BindPhone) {
                    HandlerManager.notifyMessage(802, 2, e.getErrorMessage());
                } else {
                    HandlerManager.notifyMessage(1001, 9, e.getErrorMessage());
                }
                e.printStackTrace();

                return;
            }

            // A null signup reply skips every check in this block and falls through to
            // notifyNoResponse at the end of run().
            if (respCheckCBRegister != null) {


                // As with the profile reply, rtnOrgStatus 0 is checked before any rtnCode and ends
                // the run.
                if (respCheckCBRegister.rtnOrgStatus == 0) {
                    if (fromWhere == FromWhere.Grab) {
                        HandlerManager.notifyMessage(801, 8);
                    } else if (fromWhere == FromWhere.BindPhone) {
                        HandlerManager.notifyMessage(802, 12);

                    } else {
                        HandlerManager.notifyMessage(1001, 38);
                    }
                    return;
                }

                // Signup rtnCodes 3, 0 and 2 each map to their own sub-codes. Only rtnCode 0
                // passes a payload, userInfoSignup, with its message.
                if (respCheckCBRegister.rtnCode == 3) {
                    if (fromWhere == FromWhere.Grab) {
                        HandlerManager.notifyMessage(801, 3);
                    } else if (fromWhere == FromWhere.BindPhone) {
                        HandlerManager.notifyMessage(802, 9);
                    } else {
                        HandlerManager.notifyMessage(1001, 5);
                    }
                    return;

                } else if (respCheckCBRegister.rtnCode == 0) {
                    if (fromWhere == FromWhere.Grab) {
                        HandlerManager
                                .notifyMessage(801, 2,
                                        respCheckCBRegister.userInfoSignup);
                    } else if (fromWhere == FromWhere.BindPhone) {
                        HandlerManager
                                .notifyMessage(802, 11,
                                        respCheckCBRegister.userInfoSignup);
                    } else {
                        HandlerManager.notifyMessage(1001, 6,
                                respCheckCBRegister.userInfoSignup);
                    }
                    return;

                } else if (respCheckCBRegister.rtnCode == 2) {
                    if (fromWhere == FromWhere.Grab) {
                        HandlerManager.notifyMessage(801, 4);
                    } else if (fromWhere == FromWhere.BindPhone) {
                        HandlerManager.notifyMessage(802, 10);
                    } else {
                        HandlerManager.notifyMessage(1001, 7);
                    }
                    return;

                } else if (respCheckCBRegister.rtnCode == 1) {
                    // Signup rtnCode 1 triggers a second profile fetch with the same id as the
                    // first. Its result is handled like the first profile reply's rtnCode 1 case,
                    // except that its own rtnCode is never read.
                    UserInfoResp resp_checkUserInfoBind = null;

                    try {
                        resp_checkUserInfoBind = UserBusiness.getInstance()
                                .userInfo(
                                        Long.parseLong(ISATApplication
                                                .getUserId_2()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (ExecWithErrorCode e) {
                        if (fromWhere == FromWhere.Grab) {
                            HandlerManager.notifyMessage(801,
                                    6, e.getErrorMessage());
                        } else if (fromWhere == FromWhere.BindPhone) {
                            HandlerManager.notifyMessage(802,
                                    2, e.getErrorMessage());
                        } else {
                            HandlerManager.notifyMessage(1001, 9,
                                    e.getErrorMessage());
                        }
                        e.printStackTrace();

                        return;
                    }
                    // Unlike the first fetch, a null reply here is reported through
                    // notifyNoResponse, which posts the same sub-codes as the null branch near the
                    // top.
                    if (resp_checkUserInfoBind == null) {
                        notifyNoResponse();
                    } else if (resp_checkUserInfoBind.rtnOrgStatus == 0) {
                        if (fromWhere == FromWhere.Grab) {
                            HandlerManager.notifyMessage(801, 8);
                        } else if (fromWhere == FromWhere.BindPhone) {
                            HandlerManager.notifyMessage(802, 12);

                        } else {
                            HandlerManager.notifyMessage(1001, 38);
                        }
                        return;

                    } else if (resp_checkUserInfoBind.userInfo != null
                            && !TextUtils
                            .isEmpty(resp_checkUserInfoBind.userInfo.nameFirst)) {

                        // The profile is stored before the completeness test, exactly as in the
                        // first rtnCode 1 branch.
                        ISATApplication.getInstance().setCbUserInfo(
                                resp_checkUserInfoBind.userInfo);

                        UserInfo tmpUserInfo = resp_checkUserInfoBind.userInfo;
                        boolean bInfoEmpty = false;
                        // These are the same five fields as the first completeness test: empty
                        // schCode, adrCountryCode, adrCity or adrA, or photo equal to 0, marks the
                        // profile incomplete.
                        if (TextUtils.isEmpty(tmpUserInfo.schCode)
                                || TextUtils.isEmpty(tmpUserInfo.adrCountryCode)
                                || TextUtils.isEmpty(tmpUserInfo.adrCity)
                                || tmpUserInfo.photo == 0
                                || TextUtils.isEmpty(tmpUserInfo.adrA)) {
                            bInfoEmpty = true;
                        }
                        if (!bInfoEmpty) {
                            if (fromWhere == FromWhere.Grab) {
                                HandlerManager.notifyMessage(801, 0);
                            } else if (fromWhere == FromWhere.BindPhone) {
                                HandlerManager.notifyMessage(802, 7);
                            } else if (fromWhere == FromWhere.OrderReveser) {
                                HandlerManager.notifyMessage(31, 3);
                            } else {
                                HandlerManager.notifyMessage(1001, 3);
                            }
                        } else {
                            // As in the first fetch, an incomplete profile posts on both 1001 and
                            // 801 and then opens the info screen in a new task.
                            HandlerManager.notifyMessage(1001, 9);
                            HandlerManager.notifyMessage(801, 6);
                            Intent myIntent = new Intent(ISATApplication
                                    .getInstance().getApplicationContext(),
                                    CollegeBoardInfoAcitivity.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            myIntent.putExtra("isComplete", false);
                            ISATApplication.getInstance()
                                    .getApplicationContext()
                                    .startActivity(myIntent);
                        }

                        return;
                    } else {
                        // The second reply lacked userInfo or nameFirst, so the unbound case is
                        // reported with sub-code 7, 8 or 10.
                        if (fromWhere == FromWhere.Grab) {
                            HandlerManager.notifyMessage(801, 7);
                        } else if (fromWhere == FromWhere.BindPhone) {
                            HandlerManager.notifyMessage(802, 8);
                        } else {
                            HandlerManager.notifyMessage(1001, 10);
                        }
                    }
                    // Returns after every outcome of the second fetch so that the no-response
                    // message below is not also posted.
                    return;
                }
            }
        }
        // Reached when the first reply's rtnCode is not 0, 1 or 2, or when its rtnCode is 2 and
        // the signup reply is null or has an rtnCode outside 0 to 3.
        notifyNoResponse();
    }

    /**
     * Posts the "no response" sub-codes 5, 5 or 8, the same values the first null-reply branch in
     * run() posts inline.
     */
    private void notifyNoResponse() {
        if (fromWhere == FromWhere.Grab) {
            HandlerManager.notifyMessage(801, 5);
        } else if (fromWhere == FromWhere.BindPhone) {
            HandlerManager.notifyMessage(802, 5);
        } else {
            HandlerManager.notifyMessage(1001, 8);
        }
    }
}
