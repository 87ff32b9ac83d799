/*
 * Runs a quick-registration screen: the user types an account and a password, and the title bar's
 * right button turns white when both fields hold text and gray otherwise. Pressing it, with a
 * network available, shows progress and runs RegisterThread, which registers through UserBusiness,
 * stores the returned user in the database and shared preferences, and marks the user as logged
 * in. Worker Runnables never touch views directly; they post a msg.what code to registerHandler,
 * which on the main thread opens MainActivity, shows an error toast or opens the account binding
 * dialog. The dialog's buttons start further Runnables or jump to LoginActivity, and finish()
 * always dismisses the dialog first.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.model.user.dto.LoginRes;
import com.valdeza.seat.transaction.user.UserBusiness;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.Customized3ButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity {
	/**
	 * Codes carried in msg.what to registerHandler. Only MSG_WHAT_ACCOUNT_CHECK_ERROR uses
	 * msg.obj, holding an optional CharSequence to show.
	 */
	public static final int MSG_WHAT_ACCOUNT_CHECK_ERROR = -1;
	public static final int MSG_WHAT_ACCOUNT_PHONE_UNREGISTERED = 0;
	public static final int MSG_WHAT_ACCOUNT_PHONE_REGISTERED = 1;
	public static final int MSG_WHAT_ACCOUNT_EMAIL_UNREGISTERED = 2;
	public static final int MSG_WHAT_ACCOUNT_EMAIL_REGISTERED = 3;
	public static final int MSG_WHAT_LOGIN_SUCCESS = 4;
	public static final int MSG_WHAT_VERIFY_CODE_SENDED = 5;

	EditText etUsername;
	EditText etPassword;
	CustomTitleView titleView;

	/**
	 * Holds at most one dialog at a time; showAccountBindingDialog dismisses the previous one
	 * before replacing this reference.
	 */
	Dialog accountBindingDialog;// 异常账号提示Dialog

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		titleView = (CustomTitleView) findViewById(R.id.register_title);
		// Both fields are empty at creation, so the button starts gray; the text watchers below
		// switch it to white.
		titleView.setRightTextButton(R.string.complete_register);
		titleView.getRightTextView().setTextColor(
				this.getResources().getColor(R.color.btn_text_gray));
		etUsername = (EditText) findViewById(R.id.layout_register_edittext_username);
		etUsername.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both watchers run the same check and read both fields rather than s, because
				// typing in either field can complete or break the pair.
				if (!TextUtils.isEmpty(etUsername.getText().toString())
						&& !TextUtils.isEmpty(etPassword.getText().toString()))
					titleView.getRightTextView().setTextColor(
							RegisterActivity.this.getResources().getColor(
									R.color.global_white));
				else
					titleView.getRightTextView().setTextColor(
							RegisterActivity.this.getResources().getColor(
									R.color.btn_text_gray));
			}
		});
		// The username watcher above also reads etPassword, so it depends on text changes arriving
		// only after this assignment.
		etPassword = (EditText) findViewById(R.id.layout_register_edittext_password);
		etPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(etUsername.getText().toString())
						&& !TextUtils.isEmpty(etPassword.getText().toString()))
					titleView.getRightTextView().setTextColor(
							RegisterActivity.this.getResources().getColor(
									R.color.global_white));
				else
					titleView.getRightTextView().setTextColor(
							RegisterActivity.this.getResources().getColor(
									R.color.btn_text_gray));
			}
		});
		titleView.setTitleText(R.string.quick_register);
		titleView
				.setRightTextButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Two separate network checks; the no-network dialog appears only when
						// both report no network, and if they disagree nothing happens.
						if (!isNetworkAvailable()) {
							if (!CommonUtil
									.isNetworkAvailable(RegisterActivity.this)) {
								UiHelper.showNoNetworkDialog(RegisterActivity.this);
							}
						} else {
							// The progress indicator shown here is dismissed by registerHandler
							// when RegisterThread posts either a success code or an error code.
							runInThread(new RegisterThread());
							showProgress(false);
						}

					}
				});
		// The back button leaves registration by opening LoginActivity and finishing this
		// activity.
		titleView.setLeftImgButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
				finish();
			}
		});
	}

	@Override
	public void finish() {
		// Dismissing first keeps a still-showing dialog from staying attached to a finished
		// activity's window.
		closeAccountBindingDialog();
		super.finish();
	}

	/**
	 * Created with no Looper argument while the activity is being constructed, so it is bound to
	 * the main thread; this lets worker Runnables update views by posting messages here.
	 */
	private Handler registerHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_WHAT_LOGIN_SUCCESS:
				ISATApplication.getSessionId();
				ISATApplication.getSessionId();
				Intent itHome = new Intent();
				itHome.setClass(RegisterActivity.this, MainActivity.class);
				startActivity(itHome);
				// Success path order: open MainActivity, hide progress, toast, then finish, which
				// also closes any binding dialog.
				dismissProgress();
				ErrorUtil.makeToast(RegisterActivity.this,
						"注册成功", 3);
				finish();
				break;
			case MSG_WHAT_VERIFY_CODE_SENDED:

				break;
			// An unregistered email skips the dialog and goes straight to registration; any
			// progress shown by the caller stays up until RegisterThread posts its result.
			case MSG_WHAT_ACCOUNT_EMAIL_UNREGISTERED:
				runInThread(new RegisterThread());
				break;
			case MSG_WHAT_ACCOUNT_PHONE_UNREGISTERED:
			case MSG_WHAT_ACCOUNT_PHONE_REGISTERED:
			case MSG_WHAT_ACCOUNT_EMAIL_REGISTERED:
				dismissProgress();
				showAccountBindingDialog(msg.what);
				break;
			case MSG_WHAT_ACCOUNT_CHECK_ERROR:
				dismissProgress();
				// msg.obj is null when sendErrorMessage received a null exception message, so a
				// generic register_failed text is shown instead.
				if (msg.obj != null)
					ErrorUtil.makeToast(RegisterActivity.this, (CharSequence) msg.obj);
				else
					ErrorUtil.makeToast(RegisterActivity.this,
							R.string.register_failed);
				break;
			}
		}
	};

	/**
	 * Builds the dialog for the given code. For example, PHONE_UNREGISTERED gives a blue button
	 * that runs SendVerfCodeThread and an orange one that runs RegisterThread; PHONE_REGISTERED
	 * gives a blue login button and an orange button that runs SendVerfCodeThread;
	 * EMAIL_REGISTERED gives a two-button dialog with only a blue login button.
	 */
	private void showAccountBindingDialog(int what) {
		closeAccountBindingDialog();
		switch (what) {
		case MSG_WHAT_ACCOUNT_PHONE_UNREGISTERED:
			accountBindingDialog = new Customized3ButtonsWindowDialog(this);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setTextPrefix(R.string.register_verify_prompt_phone);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setText(etUsername.getText());
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setTextSuffix(R.string.register_verify_prompt_phone_unregistered);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setButtonBlue(
							R.string.register_verify_btn_phone_now,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 发送验证码
									showProgress(false);
									runInThread(new SendVerfCodeThread());
								}
							});
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setButtonOrange(R.string.register_verify_btn_cancel,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									showProgress(false);
									runInThread(new RegisterThread());
								}
							});
			break;
		case MSG_WHAT_ACCOUNT_PHONE_REGISTERED:
			accountBindingDialog = new Customized3ButtonsWindowDialog(this);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setTextPrefix(R.string.register_verify_prompt_phone);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setText(etUsername.getText());
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setTextSuffix(R.string.register_verify_prompt_phone_registered);
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setButtonBlue(R.string.register_verify_btn_phone_login,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent i = new Intent();
									// The typed account travels to LoginActivity under this key,
									// so the receiving side must read the same string.
									i.putExtra("INTENT_EXTRA_ACCOUNT",
											etUsername.getText().toString());
									i.setClass(RegisterActivity.this,
											LoginActivity.class);
									startActivity(i);
									finish();
								}
							});
			((Customized3ButtonsWindowDialog) accountBindingDialog)
					.setButtonOrange(R.string.register_verify_btn_register,
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									showProgress(false);
									runInThread(new SendVerfCodeThread());
								}
							});
			break;
		case MSG_WHAT_ACCOUNT_EMAIL_REGISTERED:
			accountBindingDialog = new Customized2ButtonsWindowDialog(this);
			((Customized2ButtonsWindowDialog) accountBindingDialog)
					.setPrefixText(R.string.register_verify_prompt_email);
			((Customized2ButtonsWindowDialog) accountBindingDialog)
					.setMessageText(etUsername.getText());
			((Customized2ButtonsWindowDialog) accountBindingDialog)
					.setSuffixText(R.string.register_verify_prompt_email_registered);
			((Customized2ButtonsWindowDialog) accountBindingDialog)
					.setBlueButton(R.string.register_verify_btn_email_login,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent i = new Intent();
									i.putExtra("INTENT_EXTRA_ACCOUNT",
											etUsername.getText().toString());
									i.setClass(RegisterActivity.this,
											LoginActivity.class);
									startActivity(i);
									finish();
								}
							});
			break;
		default:
			break;
		}
		accountBindingDialog.show();
	}

	public void closeAccountBindingDialog() {
		// The null check covers the case where no dialog has been built yet; isShowing skips
		// dismissing one already hidden.
		if (accountBindingDialog != null && accountBindingDialog.isShowing()) {
			accountBindingDialog.dismiss();
		}
	}

	/**
	 * Rejects accounts that MoneyUtil does not treat as phone numbers with login_input_error; for
	 * a phone number it only posts MSG_WHAT_VERIFY_CODE_SENDED, for which registerHandler takes no
	 * action.
	 */
	class SendVerfCodeThread implements Runnable {

		@Override
		public void run() {
			String account = etUsername.getText().toString();
			if (!MoneyUtil.isPhoneNumber(account)) {
				sendErrorMessage(ErrorUtil.getErrorText(
						RegisterActivity.this, R.string.login_input_error));
				return;
			} else {
				try {
					registerHandler.sendEmptyMessage(MSG_WHAT_VERIFY_CODE_SENDED);
				} catch (Exception e) {
					sendErrorMessage(ErrorUtil.getErrorText(
							RegisterActivity.this, e));
					return;
				}
			}

		}

	}

	/**
	 * Validates the input, calls UserBusiness.register with an empty third argument, and on a good
	 * response saves the user and posts MSG_WHAT_LOGIN_SUCCESS; every other outcome posts
	 * MSG_WHAT_ACCOUNT_CHECK_ERROR.
	 */
	class RegisterThread implements Runnable {

		@Override
		public void run() {
			String account = etUsername.getText().toString();
			String pwd = etPassword.getText().toString();

			/** check the info */
			if (!valideAccount(account, pwd))
				return;

			LoginRes l = null;
			try {
				l = new UserBusiness().register(account, pwd, "");
			} catch (Exception e) {
				// A null exception message reaches the handler as a null obj and is shown as
				// register_failed.
				sendErrorMessage(e.getMessage());
				return;
			}
			// Success needs code "1" and a non-null chain down to userId. For example, code "0"
			// with msg "taken" toasts "taken", while a null response or an empty msg toasts
			// error_network.
			if (l != null && "1".equals(l.code) && l.data != null && l.data.user != null && l.data.user.userId != null) {
				User user = null;
				try {
					// save host user to database!
					user = UserBusiness.getInstance().getUserFromDB(l.data.user.userId);
					// The database lookup only decides between insert and update; both branches
					// store the fresh response user with tid and sid copied from the response.
					if (user == null) {
						user = l.data.user;
						user.tid = l.data.tid;
						user.sid = l.data.sid;
						UserBusiness.getInstance().addUserFromDB(user);
					} else {
						user = l.data.user;
						user.tid = l.data.tid;
						user.sid = l.data.sid;
						UserBusiness.getInstance().updateUserFromDB(user);
					}

					/** save the user and pwd to xml file! */
					UserBusiness.getInstance().saveUserInfo2SharedPreferences(account, pwd,
					l.data.user.userId, l.data.user.photoUrl);

					// The success message is posted only after the database and preference writes
					// finish.
					ISATApplication.updateLoginUser(l.data.user);
					ISATApplication.getSessionId();

					registerHandler.sendEmptyMessage(MSG_WHAT_LOGIN_SUCCESS);
					MessageCenter.sendMessage(1, 5);
				} catch (ExecWithErrorCode e) {
					e.printStackTrace();
				}
			} else {
				if (l != null && !TextUtils.isEmpty(l.msg))
					registerHandler.sendMessage(registerHandler.obtainMessage(
							MSG_WHAT_ACCOUNT_CHECK_ERROR, l.msg));
				else
					registerHandler
							.sendMessage(registerHandler.obtainMessage(
									MSG_WHAT_ACCOUNT_CHECK_ERROR,
									getString(R.string.error_network)));
			}

		}
	}

	/**
	 * Validates the input, shows progress on the UI thread, then posts a PHONE or EMAIL code based
	 * on the account's format. accoutRegistered is never changed from false, so only the
	 * unregistered codes are sent, and an account that is neither a phone number nor an email
	 * address posts nothing.
	 */
	class AccountCheckThread implements Runnable {

		@Override
		public void run() {
			String account = etUsername.getText().toString();
			String pwd = etPassword.getText().toString();

			// check the info
			if (!valideAccount(account, pwd))
				return;

			// showProgress touches views, so it is handed to the UI thread from this worker.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					showProgress(false);
				}
			});
			boolean accoutRegistered = false;
			try {
				if (accoutRegistered) {
					if (MoneyUtil.isPhoneNumber(account)) {
						registerHandler
								.sendEmptyMessage(MSG_WHAT_ACCOUNT_PHONE_REGISTERED);
						return;
					} else if (MoneyUtil.isEmailAddress(account)) {
						registerHandler
								.sendEmptyMessage(MSG_WHAT_ACCOUNT_EMAIL_REGISTERED);
						return;
					}
				} else {
					if (MoneyUtil.isPhoneNumber(account)) {
						registerHandler
								.sendEmptyMessage(MSG_WHAT_ACCOUNT_PHONE_UNREGISTERED);
						return;
					} else if (MoneyUtil.isEmailAddress(account)) {
						registerHandler
								.sendEmptyMessage(MSG_WHAT_ACCOUNT_EMAIL_UNREGISTERED);
						return;
					}
				}
			} catch (Exception e) {
				sendErrorMessage(e.getMessage());
			}
		}

	}

	/**
	 * Checks the account format first and network second, and posts only the first failure. For
	 * example, a malformed account with no network reports login_account_error alone. Because the
	 * error is already posted, callers just return on false.
	 */
	private boolean valideAccount(String account, String pwd) {
		boolean isValide = true;
		// check the info
		if (!CommonUtil.isValidAccount(account)) {
			sendErrorMessage(ErrorUtil.getErrorText(this,
					R.string.login_account_error));
			isValide = false;
		} else if (!isNetworkAvailable()) {
			sendErrorMessage(ErrorUtil.getErrorText(this,
					R.string.error_network));
			isValide = false;
		}
		return isValide;
	}

	/**
	 * Only posts to registerHandler, so worker Runnables can call it; the handler hides progress
	 * and toasts prompt, or register_failed when prompt is null.
	 */
	public void sendErrorMessage(CharSequence prompt) {
		Message msg = registerHandler.obtainMessage();
		msg.what = MSG_WHAT_ACCOUNT_CHECK_ERROR;
		msg.obj = prompt;
		registerHandler.sendMessage(msg);
	}

}
