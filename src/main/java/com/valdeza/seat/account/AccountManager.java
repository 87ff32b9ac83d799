/*
 * Wraps the account server calls for login, registration, passwords, verification codes, contact
 * binding and per-exam profiles, each a blocking ApiClient.syncRequest against a service name such
 * as "user", "sat", "toefl" or "ielts". Login stores credentials in PreferenceHelper, then
 * saveUserInfo pushes the returned user into ISATApplication, UserPrefs and push registration;
 * logout clears those credentials and the cached exam profiles. Login and the "sat" calls report
 * failures as ExecWithErrorCode, while the other "user" calls catch any Throwable and return null.
 * showProgress starts CheckBindTask through the caller's runInThread or runInBackground.
 */
package com.valdeza.seat.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.model.newuserinfo.user.dto.BindChangeRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.PwdResetRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdatePwdRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdateUserInfoRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.UserBindRequest;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.model.toefl.dto.NeeaInfoReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.model.user.Contact;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.model.userinfo.dto.UserCeceBindReq;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoChangeReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoReq;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.UserPrefs;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Calendar;

import org.xutils.common.util.LogUtil;

/**
 * Shared through getInstance, which creates the instance on the first call; its only state is
 * loginRequest and userDbWriter.
 */
public class AccountManager {
    public static final String TAG = AccountManager.class.getSimpleName();
    private static AccountManager instance;

    public AccountManager() {
        userDbWriter = UserDbWriter.getInstance();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Request for the login in progress; login resets it to null and builds one itself only if it
     * is still null after the permission request, so a value left by an earlier call is never
     * sent.
     */
    LoginRequest loginRequest;

    /**
     * Logs in; on Android M and above the login request is built by the READ_PHONE_STATE permission callback.
     */
    public UserInfo login(String userName, String pwd, String token) throws ExecWithErrorCode {
        LogUtil.i("login");
        UserInfo userInfo;
        // An empty or null account or password fails at once with code "403", before any
        // permission prompt or network work.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            throw new ExecWithErrorCode("403", "account and pwd can't be null");
        }
        LoginEvent event = null;
        loginRequest = null;
        // READ_PHONE_STATE is granted at runtime from Android M (API 23); PermissionLoginAction
        // gets this manager and the credentials, and below M the fallback at the next check always
        // builds the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(ISATApplication.getInstance().getApplicationContext())
                    .request(new String[]{Manifest.permission.READ_PHONE_STATE})
                    .subscribe(new PermissionLoginAction(this, userName, pwd));
        }
        if (loginRequest == null) {
            // The fallback request carries the app version name and the Android id as device data.
            loginRequest = LoginRequest.createLoginRequest(userName, pwd,
                    DeviceUtil.getVersionName(ISATApplication.getInstance().getAppContext()),
                    DeviceUtil.getAndroidId(ISATApplication.getInstance().getAppContext()));
            LogUtil.i(loginRequest.toString());
        }
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/userLogin", loginRequest, LoginEvent.class);
        } catch (Throwable e) {
            // Any failure of the call itself, including an ExecWithErrorCode from syncRequest,
            // becomes code "3" with the localized network error text.
            throw new ExecWithErrorCode("3", ISATApplication.getInstance().getAppContext().getString(R.string.net_error));
        }
        // Success needs a returned user: credentials go to preferences first, then the user object
        // takes the typed name and password before saveUserInfo publishes it with event.tid as the
        // token.
        if (event != null && event.getUser() != null) {
            saveLoginInfo(userName, pwd, String.valueOf(event.getUser().userId), event.getUser().photoUrl);
            userInfo = event.getUser();
            LogUtil.i("userInfo:" + userInfo.toString());
            userInfo.userName = userName;
            userInfo.pwd = pwd;
            saveUserInfo(userInfo, event.tid);
        } else if (event != null && !TextUtils.isEmpty(event.rtnMsg)) {
            // A response with no user but a non-empty rtnMsg surfaces the server's message under
            // code "6"; with neither, the result is code "3", the same as a network failure.
            throw new ExecWithErrorCode("6", event.rtnMsg);
        } else {
            throw new ExecWithErrorCode("3", ISATApplication.getInstance().getAppContext().getString(R.string.net_error));
        }
        return userInfo;
    }

    /**
     * Returns "" when no account was stored; logout keeps this key, so the last account name
     * survives logging out.
     */
    public String getSavedAccount() {
        return PreferenceHelper.getInstance().getStringWithDefault("login_account", "");
    }

    /**
     * login_time is the current wall-clock time in milliseconds, which logout later resets to 0.
     */
    public void saveLoginInfo(String userName, String pwd, String userId, String headUrl) {
        PreferenceHelper.getInstance().putString("login_account", userName);
        PreferenceHelper.getInstance().putString("login_password", pwd);
        PreferenceHelper.getInstance().putString("login_userid", userId);
        PreferenceHelper.getInstance().putLong("login_time", Calendar.getInstance().getTimeInMillis());
        PreferenceHelper.getInstance().putString("login_face_path", headUrl);

    }

    public RegistEvent regist(RegistRequest request) {
        // Returns null if the request throws, so callers must check for null before reading the
        // event; the other "user" calls below follow the same pattern.
        RegistEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/userRegist", request, RegistEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Clears password, user id and login time but leaves login_account, then drops the cached SAT,
     * TOEFL and IELTS profiles and the app's user info.
     */
    public void logout() {
        PreferenceHelper.getInstance().putString("login_password", "");
        PreferenceHelper.getInstance().putString("login_userid", "");
        PreferenceHelper.getInstance().putLong("login_time", 0L);
        ISATApplication.getInstance().setCbUserInfo((CBUserInfo) null);
        ISATApplication.getInstance().setNeeaInfo((NeeaInfo) null);
        ISATApplication.getInstance().setNeeaSignupInfo((NeeaSignupInfo) null);
        ISATApplication.getInstance().setIeltsNeeaInfo((IeltsNeeaInfo) null);
        ISATApplication.getInstance().setIeltsNeeaSignupInfo((IeltsNeeaSignupInfo) null);
        ISATApplication.clearUserInfo();
    }

    public BaseEvent updateUser(UpdateUserInfoRequest request) {
        BaseEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/updateUser", request, BaseEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    public BaseEvent updatePassword(String oldPwd, String newPwd) throws ExecWithErrorCode {
        BaseEvent event = null;
        // Both passwords must be non-empty, or code "4" is thrown before any request is made.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(oldPwd)) {
            throw new ExecWithErrorCode("4",
                    "Password(" + newPwd + ", " + oldPwd + ") is invalid");
        }
        // The user id comes from the app's stored string; an empty or non-numeric value makes
        // parseLong throw NumberFormatException, which this method does not catch.
        UpdatePwdRequest request = new UpdatePwdRequest(Long.parseLong(ISATApplication.getUserIdString()),
                newPwd, oldPwd);
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/userPwdUpdate", request, BaseEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    public BaseEvent resetPassword(PwdResetRequest request) {
        BaseEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/userPwdReset", request, BaseEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Unlike the "user" calls, the "sat" calls here let syncRequest's ExecWithErrorCode reach the
     * caller instead of returning null.
     */
    public UserInfoResp getUserInfo(long userSysid) throws ExecWithErrorCode {
        UserInfoReq req = new UserInfoReq();
        req.userSysid = userSysid;
        return ApiClient.getInstance().syncRequest("sat", "userInfo", req, UserInfoResp.class);
    }

    public RegResp bindCeceAccount(UserCeceBindReq req) throws ExecWithErrorCode {
        return ApiClient.getInstance().syncRequest("sat", "userCeceBindCB", req, RegResp.class);
    }

    public RegResp registerCollegeboard(UserCollegeboardRegisterInfo userInfoSignup) throws ExecWithErrorCode {
        UserCollegeboardRegisterReq req = new UserCollegeboardRegisterReq();
        req.userInfoSignup = userInfoSignup;
        return ApiClient.getInstance().syncRequest("sat", "userSignup", req, RegResp.class);
    }

    public UserCollegeboardRegisterInfoResp getCollegeboardRegisterInfo(long userSysid) throws ExecWithErrorCode {
        UserInfoReq req = new UserInfoReq();
        req.userSysid = userSysid;
        return ApiClient.getInstance().syncRequest("sat", "userSignupInfo", req, UserCollegeboardRegisterInfoResp.class);
    }

    /**
     * Declares ExecWithErrorCode but catches every Throwable, so a failure shows up only as a null
     * result.
     */
    public CodeSendEvent sendVerifyCode(CodeSendRequest request) throws ExecWithErrorCode {
        CodeSendEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/verifyCodeSend", request, CodeSendEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    public BaseEvent bindUser(UserBindRequest request) {
        BaseEvent baseEvent = null;
        try {
            baseEvent = ApiClient.getInstance().syncRequest("user",
                    "user/userBind", request, BaseEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return baseEvent;
    }

    public BaseEvent changeBinding(BindChangeRequest request) {
        BaseEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/userBindChange", request, BaseEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * Returns the same CodeSendEvent type as sendVerifyCode, or null if the request throws.
     */
    public CodeSendEvent checkVerifyCode(CodeCheckRequest request) {
        CodeSendEvent event = null;
        try {
            event = ApiClient.getInstance().syncRequest("user",
                    "user/verifyCodeCheck", request, CodeSendEvent.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return event;
    }

    public RegResp updateCollegeboardInfo(CBUserInfo userInfo) throws ExecWithErrorCode {
        UserInfoChangeReq req = new UserInfoChangeReq();
        req.userInfo = userInfo;
        return ApiClient.getInstance().syncRequest("sat", "userChangeInfo", req, RegResp.class);
    }

    /**
     * Returns true only when logged in with a verified phone contact;
     * otherwise opens the login or phone binding screen.
     */
    public boolean checkPhoneBound(Activity activity, boolean setPassword) {
        // A disabled application sends the user to LoginActivity, since saveUserInfo is what sets
        // the enabled flag; the method then returns false.
        if (!ISATApplication.getInstance().isEnabled()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            UserInfo userInfo = ISATApplication.getUserInfo();
            // A missing user or contact list counts as unbound and opens BindPhoneActivity without
            // extras.
            if (userInfo == null || userInfo.contacts == null) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                activity.startActivity(intent);
            } else {
                boolean hasBindPhone = false;
                // One contact with contactType 2 and isCheck 1 is enough; for example, contacts
                // (type 1, checked) and (type 2, unchecked) leave hasBindPhone false.
                for (Contact contact : ISATApplication.getUserInfo().contacts) {
                    if (contact.contactType == 2 && contact.isCheck == 1) {
                        hasBindPhone = true;
                    }
                }
                if (!hasBindPhone) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    // With setPassword the bind screen gets isOnlyBindPhone=true; every branch
                    // that starts an activity ends by returning false.
                    if (setPassword) {
                        intent.putExtra("isOnlyBindPhone", true);
                    }
                    activity.startActivity(intent);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Activities show the progress dialog only when not finishing, yet CheckBindTask for the stage
     * starts either way; any other object is cast to BaseFragment. The result is always false.
     */
    public boolean showProgress(Object activityFragment, CheckBindTask.BindStage stage) {
        if (activityFragment instanceof BaseActivity) {
            LogUtil.i("BaseActivity showProgressDialog " + stage);
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices log
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                LogUtil.i(">>>>  isFinishing>>" + ((BaseActivity) activityFragment).isFinishing()
                        + "  isDestroyed>" + ((BaseActivity) activityFragment).isDestroyed());
            } else {
                LogUtil.i(">>>>  isFinishing>>" + ((BaseActivity) activityFragment).isFinishing());
            }
            if (!((BaseActivity) activityFragment).isFinishing())
                ((BaseActivity) activityFragment).showProgress(false);
            ((BaseActivity) activityFragment).runInThread(new CheckBindTask(stage));
        } else if (activityFragment instanceof BaseFragmentActivity) {
            LogUtil.i("BaseFragmentActivity showProgressDialog " + stage);
            if (!((BaseFragmentActivity) activityFragment).isFinishing())
                ((BaseFragmentActivity) activityFragment).showProgress(false);
            ((BaseFragmentActivity) activityFragment).runInThread(new CheckBindTask(stage));
        } else {
            LogUtil.i("else showProgressDialog " + stage);
            ((BaseFragment) activityFragment).showProgress(false);
            ((BaseFragment) activityFragment).runInBackground(new CheckBindTask(stage));
        }
        return false;
    }

    /**
     * Sets user and token first, then the session id from userInfo.tid, then the enabled flag that
     * checkPhoneBound tests, then persists through UserPrefs and registers push with the current
     * MiPush registration id.
     */
    public void saveUserInfo(UserInfo userInfo, String userToken) {
        ISATApplication.updateUserInfo(userInfo, userToken);
        ISATApplication.setSessionId(userInfo.tid);
        ISATApplication.getInstance().setEnabled(true);
        UserPrefs.saveUser(ISATApplication.getInstance().getAppContext(), userInfo);
        MessageManager.getInstance().registerMiPush(MiPushClient.getRegId(ISATApplication.getInstance()
                .getAppContext()));
    }

    private UserDbWriter userDbWriter = null;

    public static void notifyAuthError() {//未登陆广播
        // Posts to MessageCenter with 0, 0 and an ExecWithErrorCode "401" carrying the localized
        // auth error, so listeners receive code and text together.
        MessageCenter.sendMessageWithData(0, 0, new ExecWithErrorCode("401",
                ISATApplication.getInstance().getBaseContext().getString(R.string.error_auth)));
    }

    /**
     * Refreshes the SAT, TOEFL and IELTS profiles in sequence; each fetch has its own catch so one
     * failure does not stop the next, and a null response or userInfo leaves that cached profile
     * unchanged.
     */
    public void syncAccountInfo() {
        try {
            LogUtil.i("cb 账号。。。。");
            UserInfoReq req = new UserInfoReq();
            req.userSysid = ISATApplication.getUserInfo().userId;
            try {
                UserInfoResp resp = ApiClient.getInstance().syncRequest("sat",
                        "userinfo", req, UserInfoResp.class);
                if (resp != null && resp.userInfo != null) {
                    ISATApplication.getInstance().setCbUserInfo(resp.userInfo);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            LogUtil.i("toefl 账号。。。。");
            NeeaInfoReq req2 = new NeeaInfoReq();
            // A NumberFormatException from parseLong here jumps to the outer catch and skips the
            // TOEFL and IELTS fetches; the SAT step, keyed by the numeric userId, has already run.
            req2.ceceId = Long.parseLong(ISATApplication.getUserIdString());
            try {
                NeeaInfoResp resp = ApiClient.getInstance().syncRequest("toefl", "userinfo",
                        req2, NeeaInfoResp.class);
                if (resp != null && resp.userInfo != null) {
                    ISATApplication.getInstance().setNeeaInfo(resp.userInfo);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            LogUtil.i("ielts 账号。。。。");
            NeeaInfoReq req3 = new NeeaInfoReq();
            // Uses the same ceceId request type as TOEFL, but reads an IeltsNeeaInfoResp from the
            // "ielts" service.
            req3.ceceId = Long.parseLong(ISATApplication.getUserIdString());
            try {
                IeltsNeeaInfoResp resp = ApiClient.getInstance().syncRequest("ielts", "userinfo",
                        req3, IeltsNeeaInfoResp.class);
                if (resp != null && resp.userInfo != null) {
                    ISATApplication.getInstance().setIeltsNeeaInfo(resp.userInfo);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }


}
