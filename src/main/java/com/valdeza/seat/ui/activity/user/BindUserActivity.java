/*
 * Handles the second step of linking a third-party login to an app account. It takes an account
 * and a mode ("bind" or "register") from the intent, asks for a password, and then either logs in
 * with the openId or wxId attached or registers a new account carrying them. onCreate reads the
 * extras, starts a Tencent profile fetch that puts nickname and gender into the shared register
 * request, and wires the title button to LoginThread or RegisterThread. Those runnables validate
 * input and make network calls off the UI thread. They report only by posting messages to
 * bindHandler, which shows toasts or, on success, opens MainActivity and closes this screen.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.model.user.dto.LoginRes;
import com.valdeza.seat.model.user.dto.QQLoginReq;
import com.valdeza.seat.model.user.dto.QQLoginReq.QQuser;
import com.valdeza.seat.model.user.dto.UserRegisterInfoReq;
import com.valdeza.seat.transaction.user.UserBusiness;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class BindUserActivity extends BaseActivity {

	private EditText etAccount;
	private EditText etPwd;
	private String openId;
	private String wxId;
	private String type;
	private String account;
	private String pwd;
	private CustomTitleView titleView;
	/**
	 * Register request shared by the profile callback, which fills nickname and gender, and
	 * RegisterThread, which fills the account, ids and password.
	 */
	private UserRegisterInfoReq req;
	/** 错误提示 */
	private static final int MSG_BIND_ERROR = 1;
	/**
	 * Public what-codes for bindHandler: -1 carries a server or network message in obj, and 4
	 * starts the success path.
	 */
	public static final int MSG_WHAT_LOGIN_SUCCESS = 4;
	public static final int MSG_WHAT_ACCOUNT_CHECK_ERROR = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_user);
		openId = getIntent().getStringExtra("openId");
		wxId = getIntent().getStringExtra("wxId");
		type = getIntent().getStringExtra("type");
		account = getIntent().getStringExtra("account");
		// Both extras are required, but finish() only schedules closing, so the rest of onCreate
		// still runs.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(type)) {
			finish();
		}
		updateUserInfo();
		initView();
		req = new UserRegisterInfoReq();
	}

	private void initView() {
		titleView = (CustomTitleView) findViewById(R.id.bind_account_title);
		titleView.setLeftImgButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only "bind" and "register" set a right-hand action; any other type leaves the title
		// button without a listener.
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("bind")) {
				titleView.setRightTextButton("绑定");
				titleView.setTitleText("请输入绑定账号的密码");
				titleView.setRightTextButtonClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						runInThread(new LoginThread());
					}
				});
			} else if (type.equals("register")) {
				titleView.setRightTextButton("注册");
				titleView.setTitleText("请输入注册账号的密码");
				titleView.setRightTextButtonClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						runInThread(new RegisterThread());
					}
				});
			}
		}
		etAccount = (EditText) findViewById(R.id.bind_account);
		etAccount.setText(account);
		etPwd = (EditText) findViewById(R.id.bind_pwd);
	}

	/**
	 * 获取用户信息
	 */
	private void updateUserInfo() {
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		// The profile fetch only runs while the SDK reports a valid session; errors and cancels
		// are ignored, which leaves nickname and gender unset.
		if (mTencent != null && mTencent.isSessionValid()) {

			IUiListener listener = new IUiListener() {
				@Override
				public void onError(UiError e) {
				}

				@Override
				public void onComplete(Object response) {
					JSONObject json = (JSONObject) response;
					if (json.has("nickname")) {
						try {
							req.nameNick = json.getString("nickname");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (json.has("gender")) {
						try {
							// Sends "1" when the gender text equals "男" and "0" for any other
							// value.
							req.gender = json.getString("gender").equals("男") ?
									"1" : "0";
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onCancel() {
				}
			};
			UserInfo mInfo = new UserInfo(this, mTencent.getQQToken());
			mInfo.getUserInfo(listener);
		}
	}

	/**
	 * Runs on a worker thread through runInThread. It overwrites the activity's account and pwd
	 * fields with the current input and sends the password to qqRegister as typed.
	 */
	class RegisterThread implements Runnable {

		@Override
		public void run() {
			account = etAccount.getText().toString();
			pwd = etPwd.getText().toString();
			// Checks run in the order account, password, network; the first failure posts
			// MSG_BIND_ERROR and returns before any progress UI is shown.
			if (!CommonUtil.isValidAccount(account)) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.login_account_error));
				return;
			}
			if (!CommonUtil.isValidNameLength(pwd)) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.login_pwd_error));
				return;
			}
			if (!isNetworkAvailable()) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.error_network));
				return;
			}
			// The progress call is sent to the main thread because this code runs on a worker.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgress(false);
				}
			});
			// 信息有效，进行注册异步处理
			req.account = account;
			// Ids are copied only when present, so the request carries whichever of openId and
			// wxId the caller supplied.
			if (!TextUtils.isEmpty(openId)) {
				req.acQq = openId;
			}
			if (!TextUtils.isEmpty(wxId)) {
				req.wxid = wxId;
			}
			req.pwd = pwd;
			LoginRes user = null;
			// If the call throws, user stays null, so after the error toast the checks below also
			// fall through to the last branch.
			try {
				user = new UserBusiness().qqRegister(req);
			} catch (Exception e) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						e));
			}
			// Success needs code "1" and a non-null user id. The server user is stored with tid
			// and sid copied from the response: it is inserted if no local row has that id, and
			// updated otherwise.
			if (user != null && "1".equals(user.code) && user.data != null
					&& user.data.user != null && user.data.user.userId != null) {
				// 将返回的用户信息保存在本地
				try {
					User localUser = UserBusiness.getInstance().getUserFromDB(
							user.data.user.userId);
					if (localUser == null) {
						localUser = user.data.user;
						localUser.tid = user.data.tid;
						localUser.sid = user.data.sid;
						UserBusiness.getInstance().addUserFromDB(localUser);
					} else {
						User newUser = user.data.user;
						newUser.tid = user.data.tid;
						newUser.sid = user.data.sid;
						UserBusiness.getInstance().updateUserFromDB(newUser);
					}
					// Local storage and the in-memory user are updated before
					// MSG_WHAT_LOGIN_SUCCESS is posted; an ExecWithErrorCode from storage skips
					// the success message entirely.
					UserBusiness.getInstance().saveUserInfo2SharedPreferences(
							account, pwd, user.data.user.userId,
							user.data.user.photoUrl);
					// 更新内存中的用户信息
					ISATApplication.updateLoginUser(user.data.user);
					ISATApplication.getSessionId();
					bindHandler.sendEmptyMessage(MSG_WHAT_LOGIN_SUCCESS);
					MessageCenter.sendMessage(1, 5);
				} catch (ExecWithErrorCode e) {
					e.printStackTrace();
				}
			} else if (user != null && !TextUtils.isEmpty(user.msg)) {
				bindHandler
						.sendMessage(bindHandler.obtainMessage(
								MSG_WHAT_ACCOUNT_CHECK_ERROR, user.msg));
			} else {
				bindHandler
						.sendMessage(bindHandler.obtainMessage(
								MSG_WHAT_ACCOUNT_CHECK_ERROR, getString(R.string.error_network)));
			}
		}
	};

	/**
	 * Uses the same validation as RegisterThread, but with local account and pwd, so the activity
	 * fields keep their intent values; the password is sent as an MD5 hash.
	 */
	class LoginThread implements Runnable {

		@Override
		public void run() {
			String account = etAccount.getText().toString();
			String pwd = etPwd.getText().toString();
			if (!CommonUtil.isValidAccount(account)) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.login_account_error));
				return;
			}
			if (!CommonUtil.isValidNameLength(pwd)) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.login_pwd_error));
				return;
			}
			if (!isNetworkAvailable()) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						R.string.error_network));
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgress(false);
				}
			});
			// userBusiness登陆时返回的是个User 所以在这个方法中并没有保存用户信息
			QQLoginReq req = new QQLoginReq();
			QQuser qquser = new QQuser();
			qquser.account = etAccount.getText().toString();
			qquser.pwd = Md5Hasher.md5(etPwd.getText().toString());
			req.user = qquser;
			User user = null;
			try {
				// If both ids are set, both calls run and the wxLand result replaces the qqLand
				// one. With neither id set, user stays null and the login-failed message is shown.
				if (!TextUtils.isEmpty(openId)) {
					qquser.acQq = openId;
					user = new UserBusiness().qqLand(req);
				}
				if (!TextUtils.isEmpty(wxId)) {
					qquser.wxid = wxId;
					user = new UserBusiness().wxLand(req);
				}
			if (user != null) {
				bindHandler.sendEmptyMessage(MSG_WHAT_LOGIN_SUCCESS);
			} else {
					sendErrorMessage(getString(R.string.login_faild));
				}

			} catch (ExecWithErrorCode e) {
				// Two specific error codes show the exception's own text through different
				// getters; any other code falls back to ErrorUtil's text for the exception.
				if ("6".equals(e.getErrorCode())) {
					sendErrorMessage(e.getMessage());
				} else if ("04-2000-1001".equals(e.getErrorCode())) {
					sendErrorMessage(e.getErrorMessage());
				} else {
					sendErrorMessage(ErrorUtil.getErrorText(
							BindUserActivity.this, e));
				}
			} catch (Exception e) {
				sendErrorMessage(ErrorUtil.getErrorText(BindUserActivity.this,
						e));
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so worker messages are handled
	 * there; every message first dismisses the progress indicator.
	 */
	@SuppressLint("HandlerLeak")
	private Handler bindHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgress();
			switch (msg.what) {
			case MSG_WHAT_ACCOUNT_CHECK_ERROR:
				dismissProgress();
				if (msg.obj != null) {
					ErrorUtil.makeToast(BindUserActivity.this,
							(CharSequence) msg.obj);
				} else {
					ErrorUtil.makeToast(BindUserActivity.this,
							R.string.register_failed);
				}
				break;
			case MSG_BIND_ERROR:
				if (msg.obj != null) {
					ErrorUtil.makeToast(BindUserActivity.this,
							(CharSequence) msg.obj);
				}
				break;
			// Opens MainActivity, then finishes this screen. Channel 701 is the one
			// BindValidateAccountActivity registers its handler on, and 4 equals its MSG_FINISH
			// code.
			case MSG_WHAT_LOGIN_SUCCESS:
				ISATApplication.getSessionId();
				ISATApplication.getSessionId();
				Intent intent = new Intent();
				intent.setClass(BindUserActivity.this, MainActivity.class);
				startActivity(intent);
				dismissProgress();
				ErrorUtil.makeToast(BindUserActivity.this, "绑定成功",
						3);
				finish();
				MessageCenter.sendMessage(701, 4);
				MessageCenter.sendMessage(1, 5);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Both worker runnables use this to wrap the text as MSG_BIND_ERROR, so the toast is shown on
	 * the main thread.
	 */
	private void sendErrorMessage(CharSequence errorText) {
		Message msg = bindHandler.obtainMessage();
		msg.what = MSG_BIND_ERROR;
		msg.obj = errorText;
		bindHandler.sendMessage(msg);
	}
}
