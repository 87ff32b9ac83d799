/*
 * Signs a user in from an account and password, then works out which screen should follow and
 * tells the UI through numbered handler messages. A click on the login button starts LoginTask.
 * LoginTask checks the input and the network and sends an MD5 of the password to
 * AccountManager.login. If the user ID is positive, it then queries contacts, the "test_type"
 * preference and up to three more AccountManager lookups. The task reaches the screen only through
 * runOnUiThread, showMessage and the shared handler. onCreate registers that handler with
 * MessageCenter under key 1, and onDestroy unregisters it.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.UpdateManager;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.user.Contact;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.title.CustomTitleView;

//LoginActivity 界面
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
	LinearLayout qqLoginLayout;
	LinearLayout weixinLoginLayout;
	Button loginButton;
	Button registerButton;
	Button forgetButton;
	EditText accountInput;
	EditText passwordInput;
	CustomTitleView titleView;
	String account;
	private ImageView logoImage;
	/**
	 * Every failure path ends in showMessage or a handler message instead of touching views. Each
	 * outcome is a different message code.
	 */
	class LoginTask implements Runnable
	{
		/**
		 * Gives helpers that receive the task, such as LoginUiRunnable, access to the enclosing
		 * activity.
		 */
		final LoginActivity activity = LoginActivity.this;

		@Override
		public void run()
		{
			String txtAccount = accountInput.getText().toString();
			String txtPwd = passwordInput.getText().toString();
			
			// 用户名校验
			if (!CommonUtil.isValidAccount(txtAccount))
			{
				showMessage(ErrorUtil.getErrorText(LoginActivity.this, R.string.login_account_error));
				return;
			}
			
			// 密码校验
			if (!CommonUtil.isValidNameLength(txtPwd))
			{
				showMessage(ErrorUtil.getErrorText(LoginActivity.this, R.string.login_pwd_error));
				return;
			}
						
			// Validation failures return before any network call, so LoginUiRunnable runs only for
			// input that passed all three checks.
			if (!isNetworkAvailable())
			{
				showMessage(ErrorUtil.getErrorText(LoginActivity.this, R.string.error_network));
				return;
			}
			
			runOnUiThread(new LoginUiRunnable(this));
			UserInfo userInfo = null;
			// If login throws, userInfo stays null, so after the error message the success block
			// below is skipped.
			try
			{
				String pwdMd5 = Md5Hasher.md5(txtPwd);
				userInfo = new AccountManager().login(txtAccount, pwdMd5, null);
			}
			catch (ExecWithErrorCode e1)
			{
				// Error code "6" shows the server's own message. Any other code is turned into
				// local text by ErrorUtil.
				if (e1.getErrorCode().equals("6"))
				{
					showMessage(e1.getMessage());
				}
				else
				{
					showMessage(ErrorUtil.getErrorText(LoginActivity.this, e1));					
				}
			}
			catch (Exception e1)
			{
				showMessage(ErrorUtil.getErrorText(LoginActivity.this, e1));
			}
			
			if (userInfo != null && userInfo.userId > 0)
			{
				boolean registerCEEB = false;
				// The flag is set if any contact has contactType 2 and isCheck 1. The loop does
				// not break, so several matching contacts give the same result.
				if (userInfo.contacts != null)
				{
					for (Contact contact : userInfo.contacts)
					{
						if (contact.contactType == 2 && contact.isCheck == 1)
						{
							registerCEEB = true;
						}
					}
				}
				if (!registerCEEB)
				{
					handler.sendEmptyMessage(10);
				}
				else if (PreferenceHelper.getInstance().getString("test_type").equals("1"))
				{
					handler.sendEmptyMessage(14);
				}
                else if (PreferenceHelper.getInstance().getString("test_type").equals("2"))
                {
                    handler.sendEmptyMessage(15);

                }
				else
				{
					UserInfoResp userInfoResp = null;
					try
					{
						// The lookup uses the user ID held by ISATApplication, not the local
						// userInfo returned just above. A NumberFormatException leaves the
						// response null, which leads to message 7.
						userInfoResp = AccountManager.getInstance().getUserInfo(ISATApplication.getUserInfo().userId);
					}
					catch (NumberFormatException e1)
					{
						e1.printStackTrace();
					}
					catch (ExecWithErrorCode e1)
					{
						e1.printStackTrace();
						handler.sendEmptyMessage(0);
						return;
					}

					
					// The user info is stored whenever a response arrives, even when the checks
					// below then send 7 or 13.
					if (userInfoResp != null)
					{
						ISATApplication.getInstance().setCbUserInfo(userInfoResp.userInfo);
					}
	
					if (userInfoResp == null)
					{
						handler.sendEmptyMessage(7);
					}					
					else if (userInfoResp.rtnOrgStatus== 0)
					{
						handler.sendEmptyMessage(13);
					}
					else if (userInfoResp.rtnCode == 0)
					{
						handler.sendEmptyMessage(7);
					}
					else if (userInfoResp.rtnCode == 1)
					{
						// rtnCode 1 counts as complete only with a non-empty nameFirst. Otherwise
						// message 11 is sent.
						if (userInfoResp.userInfo != null && !TextUtils.isEmpty(userInfoResp.userInfo.nameFirst))
						{
							handler.sendEmptyMessage(0);
							ISATApplication.getInstance().setCbUserInfo(userInfoResp.userInfo);
						}
						else
						{
							handler.sendEmptyMessage(11);
						}
					}
					else if (userInfoResp.rtnCode == 2)
					{ 
						UserCollegeboardRegisterInfoResp registerInfo = null;
						
						try
						{
							registerInfo = AccountManager.getInstance().getCollegeboardRegisterInfo(ISATApplication.getUserInfo().userId);
						}
						catch (NumberFormatException e1)
						{
							e1.printStackTrace();
						}
						catch (ExecWithErrorCode e1)
						{
							e1.printStackTrace();
							handler.sendEmptyMessage(0);
							return;
						}
						
						// If a NumberFormatException left registerInfo null, nothing is sent on
						// this path.
						if (registerInfo != null)
						{
							if(registerInfo.rtnOrgStatus==0){
								handler.sendEmptyMessage(13);
							}else if(registerInfo.rtnCode == 1){
								UserInfoResp ceeUserResp = null;
								try
								{
									// The ID comes from ISATApplication.getUserIdString() and is
									// parsed here. If parsing fails, ceeUserResp stays null and no
									// message is sent.
									ceeUserResp = AccountManager.getInstance().getUserInfo(Long.parseLong(ISATApplication.getUserIdString()));
								}catch (NumberFormatException e1)
								{
									e1.printStackTrace();
								}
								catch (ExecWithErrorCode e1)
								{
									e1.printStackTrace();
									handler.sendEmptyMessage(0);
									return;
								}
								if(ceeUserResp!=null){
									if(ceeUserResp.rtnOrgStatus==0){
										handler.sendEmptyMessage(13);
									}else if(ceeUserResp.userInfo!=null && !TextUtils.isEmpty(ceeUserResp.userInfo.nameFirst)){
										ISATApplication.getInstance().setCbUserInfo(ceeUserResp.userInfo);
										handler.sendEmptyMessage(0);
									}else{
										handler.sendEmptyMessage(11);
									}
								}
							}else if (registerInfo.rtnCode == 3)
							{
								handler.sendEmptyMessage(9);
							}
							else if (registerInfo.rtnCode == 2)
							{
								handler.sendEmptyMessage(12);
							}
							else if (registerInfo.rtnCode == 0)
							{
								// Message 8 is the only one that carries data:
								// registerInfo.userInfoSignup is passed as obj.
								Message message = handler.obtainMessage();
								message.obj = registerInfo.userInfoSignup;
								message.what = 8;
								handler.sendMessage(message);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The same handler receives LoginTask results, showMessage text and MessageCenter key 1
	 * events.
	 */
	private Handler handler = new LoginHandler(this);
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Removes any progress indicator when the screen leaves the foreground.
		dismissProgress();
	}

	/**
	 * Wraps the text as message 1, so it can be called from the worker thread. The handler shows
	 * it on its own thread.
	 */
	public void showMessage(CharSequence message)
	{
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Registered here and removed in onDestroy, so MessageCenter never keeps a handler from a
		// destroyed activity.
		MessageCenter.register(1, handler);
		logoImage= (ImageView) findViewById(R.id.app_logo);
		logoImage.setOnClickListener(new LoginMainClickListener(this));
		accountInput= (EditText) findViewById(R.id.collegeboard_account);
		accountInput.addTextChangedListener(new LoginInputWatcher(this));
		passwordInput= (EditText) findViewById(R.id.collegeboard_password);
		passwordInput.addTextChangedListener(new LoginFieldWatcher(this));
		registerButton= (Button) findViewById(R.id.btn_login_button_register);
		loginButton=(Button)findViewById(R.id.btn_login);
		qqLoginLayout=(LinearLayout)findViewById(R.id.btn_login_qq);
        qqLoginLayout.setOnClickListener(this);
		weixinLoginLayout=(LinearLayout)findViewById(R.id.btn_login_weixin);
        weixinLoginLayout.setOnClickListener(this);
        forgetButton=(Button)findViewById(R.id.btn_login_button_forget);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		// An account passed in the intent extra wins. The saved account is used only when the
		// extra is missing or empty.
		account = getIntent() != null ? getIntent().getStringExtra("INTENT_EXTRA_ACCOUNT") : null;
		if (TextUtils.isEmpty(account))
		{
			account = new AccountManager().getSavedAccount();
		}
		accountInput.setText(account);
		// The false argument is passed on to UpdateManager as is. Its meaning is defined there.
		UpdateManager.getInstance().checkVersion(this, false);
		initTitleBar();
	}

	private void initTitleBar()
	{
		titleView = (CustomTitleView) findViewById(R.id.title);
		titleView.setTitleText(R.string.login);
		titleView.setLeftImgButtonClickListener(new LoginCloseListener(this));
	}
	



	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		    case R.id.btn_login:
			UiHelper.hideKeyboard(this);
			// The login task starts only when BaseActivity reports a network. The no-network
			// dialog appears only if CommonUtil also reports none, so if the two checks disagree,
			// the click does nothing.
			if (isNetworkAvailable())
			{
				runInThread(new LoginTask());
			}
			else
			{
				if (!CommonUtil.isNetworkAvailable(this))
				{
					UiHelper.showNoNetworkDialog(this);
				}
			}
			break;
		    case R.id.btn_login_button_register:
			Intent intent = new Intent(this, RegisterPhoneValidationActivity.class);
			startActivity(intent);
			break;
		    case R.id.btn_login_button_forget:
		    // This local variable shadows the account field. The screen gets whatever is currently
		    // typed, not the value loaded in onCreate.
		    String account=accountInput.getText().toString();
            FindPasswordEnterAccountActivity.start(this,account);
			break;
		    default:
			break;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		MessageCenter.unregister(1, handler);
		UiHelper.hideKeyboard(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

}
