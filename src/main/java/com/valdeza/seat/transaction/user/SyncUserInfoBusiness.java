/*
 * Runs user-account sync work on the looper of CoreService's upload-data thread: re-login, profile
 * refresh, avatar upload, account binding and message read-state uploads. initCoreServiceHandler
 * creates mHandler there; until it has run, every Async method finds mHandler null and drops its
 * request. Each Async method posts an event code with an optional boxed argument.
 * SyncBusinessHandler maps the code back to the matching Impl method or to another business class,
 * so requests run one at a time in posting order. The Impl methods can also be called directly and
 * then block on the network.
 */
package com.valdeza.seat.transaction.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.file.SeatPhotoReq;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.set.dto.FileReq;
import com.valdeza.seat.model.user.dto.ModifyUserBaiduReq;
import com.valdeza.seat.model.user.dto.PersonPhotoRes;
import com.valdeza.seat.model.user.dto.UserInfoRes;
import com.valdeza.seat.model.userinfo.UserInfo;
import com.valdeza.seat.network.HttpProxy;
import com.valdeza.seat.network.SeatHttpProxy;
import com.valdeza.seat.network.inteface.IUser;
import com.valdeza.seat.service.CoreService;
import com.valdeza.seat.transaction.AbstractBusiness;
import com.valdeza.seat.transaction.message.MessageBusiness;
import com.valdeza.seat.transaction.message.ToeflMessageBusiness;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.VerificationUtil;

public class SyncUserInfoBusiness extends AbstractBusiness {

	private static SyncUserInfoBusiness instance = null;
	private SyncBusinessHandler mHandler;

	private static final int EVENT__MODIFY_DATA = 2;
	private static final int EVENT__UPLOAD_DATA = 1;
	private static final int EVENT__LOGIN = 3;
	private static final int EVENT__SYNC_DATA = 0;
	private static final int EVENT__SYNC_BAIDU_ACCOUNT = 5;// 绑定百度账号

	// 如学生同步消息阅读状态时，使用此常量
	private static final int EVENT__SYNC_UPDATE_MESSAGE_STATE = 60;
	private static final int EVENT__SYNC_UPDATE_SINGLE_MESSAGE_STATE = 63;
	private static final int EVENT__SYNC_UPDATE_SINGLE_TOEFL_MESSAGE_STATE = 64;

	private SyncUserInfoBusiness() {

	}

	public static SyncUserInfoBusiness getInstance() {
		if (instance == null) {
			instance = new SyncUserInfoBusiness();
		}
		return instance;
	}

	@Override
	public void initCoreServiceHandler(CoreService service) {
		// Binding to the upload thread's looper moves all posted work off the caller's thread;
		// calling this again replaces the handler, though messages already queued for the old one
		// still run.
		mHandler = new SyncBusinessHandler(service.getUploadDataThread().getLooper());
	}

	private class SyncBusinessHandler extends Handler {
		public SyncBusinessHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// msg.obj is cast back to the type its sender boxed: Integer for the batch read state,
			// Long for single message ids, and ModifyUserBaiduReq for account binding, which is
			// skipped when null.
			switch (msg.what) {
			case EVENT__UPLOAD_DATA:
				uploadUserHeadImpl();
				break;
			case EVENT__LOGIN: {
				remoteLoginImpl();
				break;
			}
			case EVENT__SYNC_DATA: {
				syncUserInfoImpl();
				break;
			}
			case EVENT__SYNC_UPDATE_MESSAGE_STATE: {
				MessageBusiness.getInstance().updateBetchAndUploadMessage((Integer) msg.obj);
				break;
			}
			case EVENT__SYNC_BAIDU_ACCOUNT: {// 绑定百度账号到服务器
				if (msg.obj != null) {
					UserBusiness.getInstance().modifyUserBaiduId((ModifyUserBaiduReq) msg.obj);
				}
				break;
			}
			case EVENT__SYNC_UPDATE_SINGLE_MESSAGE_STATE: {
				MessageBusiness.getInstance().uploadMessageState((Long) msg.obj);
				break;
			}
			case EVENT__SYNC_UPDATE_SINGLE_TOEFL_MESSAGE_STATE: {
				ToeflMessageBusiness.getInstance().uploadMessageState((Long) msg.obj);
				break;
			}

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	public void remoteLoginAsync() {
		if (null != mHandler) {
			mHandler.sendEmptyMessage(EVENT__LOGIN);
		}
	}

	/**
	 * Replays login with the account and password saved in preferences under login_account and
	 * login_password; an ExecWithErrorCode is logged and not rethrown.
	 */
	public void remoteLoginImpl() {
		ISATPreferences iSATPreferences = ISATPreferences.getInstance();
		String mobile = iSATPreferences.getValueByKey("login_account");
		String pwd = iSATPreferences.getValueByKey("login_password");

		try {
			UserBusiness.getInstance().login(mobile, pwd, null);
		} catch (ExecWithErrorCode e) {
			LogUtil.e(getClass().getSimpleName(), e, e.toString());
		}
	}

	public void syncUserInfoAsync() {
		if (null != mHandler) {
			mHandler.sendEmptyMessage(EVENT__SYNC_DATA);
		}
	}

	public void syncUserBaiduAsync(ModifyUserBaiduReq mModifyUserBaiduReq) {
		if (null != mHandler) {
			mHandler.sendMessage(mHandler.obtainMessage(EVENT__SYNC_BAIDU_ACCOUNT, mModifyUserBaiduReq));
		}
	}

	/**
	 * 同步用户信息
	 */
	public void syncUserInfoImpl() {
		// Skipped entirely when no user is logged in or no network is available.
		if (ISATApplication.isLogined() && VerificationUtil.isNetworkAvailable(ISATApplication.getInstance().getAppContext())) {
			try {
				UserInfoRes resp = HttpProxy.getProxy(IUser.class).personInfo();
				// Only code "1" with data counts as success. The server profile is written to the
				// database, then the stored record is read back by its userId and that copy
				// becomes the login user. If the read throws, resp.data keeps the server copy; if
				// it returns null, the login user is left unchanged.
				if (resp != null && "1".equals(resp.code) && resp.data != null) {
					UserBusiness.getInstance().updateUserFromDB(resp.data);

					String userId = null;
					if (resp.data != null)
						userId = resp.data.userId;
					try {
						resp.data = UserBusiness.getInstance().getUserFromDB(userId);
					} catch (ExecWithErrorCode e) {
					}

					if (resp.data != null) {
						ISATApplication.updateLoginUser(resp.data);
					}

				}
			} catch (ExecWithErrorCode e) {
				LogUtil.e(getClass().getSimpleName(), e, e.toString());
			}
		}
	}

	/**
	 * 上传用户头像
	 */
	public PersonPhotoRes uploadUserHeadImpl() {
		// Returns the response only when its code is "1"; any other code, a null response or a
		// logged ExecWithErrorCode gives null.
		FileReq f = new FileReq();
		f.path = ISATApplication.getInstance().getLoginUserFacePath();
		try {
			PersonPhotoRes resp = (PersonPhotoRes) HttpProxy.sendAndReceive("http://www.service.example/webcenter/mo/i.mo", f, PersonPhotoRes.class, "personPhoto");
			if (resp != null && "1".equals(resp.code)) {
				return resp;
			}
		} catch (ExecWithErrorCode e) {
			LogUtil.e(getClass().getSimpleName(), e, e.toString());
		}
		return null;
	}
	/**
	 * 上传用户头像
	 */
	public RegResp uploadSeatUserHeadImpl() {
		// Sends the seat face path, with the userid of the current cb user info when there is one.
		// Unlike uploadUserHeadImpl, any non-null response is returned whatever its code; null
		// follows a logged error.
		SeatPhotoReq f = new SeatPhotoReq();
		f.parData = new UserInfo();
		f.path = ISATApplication.getInstance().getSeatLoginUserFacePath();
		if (ISATApplication.getInstance().getCbUserInfo() != null) {
			f.parData.userid = ISATApplication.getInstance().getCbUserInfo().userid;
		}
		try {
			RegResp resp = (RegResp) SeatHttpProxy.sendAndReceive("http://reg.service.example/sk", f, RegResp.class, "userPhoto");
			if (resp != null) {
				return resp;
			}
		} catch (ExecWithErrorCode e) {
			LogUtil.e(getClass().getSimpleName(), e, e.toString());
		}
		return null;
	}

	/**
	 * 上传用户头像
	 */
	public void uploadUserHeadAsync() {
		if (null != mHandler)
			mHandler.sendEmptyMessage(EVENT__UPLOAD_DATA);
	}

	public void updateUserInfoAsync() {
		if (null != mHandler)
			mHandler.sendEmptyMessage(EVENT__MODIFY_DATA);
	}

	/**
	 * type is boxed to Integer here and unboxed by the handler before it goes to MessageBusiness.
	 */
	public void uploadMessageReadAsyc(int type) {
		if (null != mHandler)
			mHandler.sendMessage(mHandler.obtainMessage(EVENT__SYNC_UPDATE_MESSAGE_STATE, type));
	}

	/**
	 * messageId is boxed to Long; isToefl chooses whether ToeflMessageBusiness or MessageBusiness
	 * uploads the read state.
	 */
	public void uploadSingleMessageReadAsyc(long messageId, boolean isToefl) {
		if (null != mHandler) {
			if (isToefl) {
				mHandler.sendMessage(mHandler.obtainMessage(EVENT__SYNC_UPDATE_SINGLE_TOEFL_MESSAGE_STATE, messageId));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(EVENT__SYNC_UPDATE_SINGLE_MESSAGE_STATE, messageId));
			}
		}
	}
}
