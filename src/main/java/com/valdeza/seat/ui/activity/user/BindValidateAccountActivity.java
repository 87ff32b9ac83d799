/*
 * Handles the first step of linking a third-party login. The user enters an account, which is
 * checked locally and then against the server to decide whether BindUserActivity should bind to it
 * or register it. The "next" button runs ValidateThread off the UI thread, which posts MSG_BIND or
 * MSG_REGISTER to bindHandler. The handler then starts BindUserActivity with the openId, wxId,
 * account and chosen type. bindHandler is registered with MessageCenter under 701 from onCreate
 * until onDestroy, so a MSG_FINISH sent there closes this screen.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.valdeza.seat.R;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.user.dto.PersonValidateReq;
import com.valdeza.seat.model.user.dto.PersonValidateRes;
import com.valdeza.seat.model.user.dto.UserRegisterInfoReq;
import com.valdeza.seat.transaction.user.UserBusiness;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

public class BindValidateAccountActivity extends BaseActivity {
	private EditText etAccount;
	private String openId;
	private String wxId;
	private CustomTitleView titleView;

	/** 提示 */
	private static final int MSG_BIND_ERROR = 1;
	/** 绑定 */
	private static final int MSG_BIND = 2;
	/** 注册 */
	private static final int MSG_REGISTER = 3;
	/**
	 * Public so another screen can post it on MessageCenter channel 701 to close this activity.
	 */
	public static final int MSG_FINISH = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_validate_account);
		MessageCenter.register(701, bindHandler);
		openId = getIntent().getStringExtra("openId");
		wxId = getIntent().getStringExtra("wxId");
		initView();
	}

	private void initView() {
		titleView = (CustomTitleView) findViewById(R.id.bind_account_title);
		titleView.setLeftImgButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setRightTextButton("下一步");
		titleView.setRightTextButtonClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 验证分为两步：
				// 1.先验证输入的信息是否有效。
				String account = etAccount.getText().toString();
				// The format check runs on the UI thread and toasts directly; only a valid account
				// reaches the server check.
				if (!CommonUtil.isValidAccount(account)) {
					ErrorUtil.makeToast(BindValidateAccountActivity.this,
							R.string.login_account_error);
					return;
				}
				// 2.再验证该账号是否已注册：已注册则绑定，否则注册
				runInThread(new ValidateThread());
			}
		});
		etAccount = (EditText) findViewById(R.id.bind_account);
	}

	public class ValidateThread implements Runnable {

		@Override
		public void run() {
			PersonValidateReq req = new PersonValidateReq();
			UserRegisterInfoReq user = new UserRegisterInfoReq();
			// The network check comes before the progress indicator, so this failure never leaves
			// a progress indicator shown.
			if (!isNetworkAvailable()) {
				sendErrorMessage(ErrorUtil.getErrorText(
						BindValidateAccountActivity.this,
						R.string.error_network));
				return;
			}
			user.account = etAccount.getText().toString();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgress();
				}
			});
			req.user = user;
			try {
				PersonValidateRes res = UserBusiness.getInstance()
						.personValidate(req);
				// Only a response whose data equals 1 leads to bind. A null response, null data,
				// any other value or an ExecWithErrorCode all lead to register; for example, data
				// 0 goes to register.
				if (res == null || res.data == null || res.data != 1) {
					bindHandler.sendEmptyMessage(MSG_REGISTER);
				} else {
					bindHandler.sendEmptyMessage(MSG_BIND);
				}
			} catch (ExecWithErrorCode e) {
				bindHandler.sendEmptyMessage(MSG_REGISTER);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler bindHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgress();
			switch (msg.what) {
			case MSG_BIND:
				next("bind");
				break;
			case MSG_REGISTER:
				next("register");
				break;
			case MSG_BIND_ERROR:
				if (msg.obj != null) {
					ErrorUtil.makeToast(BindValidateAccountActivity.this,
							(CharSequence) msg.obj);
				}
				break;
			case MSG_FINISH:
				finish();
				break;
			default:
				break;
			}
		};

		// The account is read from the field when the message is handled. This activity stays open
		// under BindUserActivity until a MSG_FINISH arrives.
		private void next(String type) {
			Intent intent = new Intent(BindValidateAccountActivity.this,
					BindUserActivity.class);
			intent.putExtra("openId", openId);
			intent.putExtra("wxId", wxId);
			intent.putExtra("type", type);
			intent.putExtra("account", etAccount.getText().toString());
			startActivity(intent);
		}
	};

	private void sendErrorMessage(CharSequence errorText) {
		Message msg = bindHandler.obtainMessage();
		msg.what = MSG_BIND_ERROR;
		msg.obj = errorText;
		bindHandler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, using the same handler instance and channel.
		MessageCenter.unregister(701, bindHandler);
	}
}
