/*
 * Registers a new account by phone number. The user first asks for a verification code and then
 * submits the phone, code and password. Both buttons check input on the UI thread, then hand the
 * network work to SendCodeTask or CheckCodeTask. CheckCodeTask starts a RegisterTask, which checks
 * the code, registers, logs in and reports back on the shared handler. SendCodeTask writes
 * codeKey, the key returned by the server, and CheckCodeTask reads it, which links the two
 * requests.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendRequest;
import com.valdeza.seat.model.user.dto.CheckCodeReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.HideShowEditText;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**注册页面*/
@SuppressLint("HandlerLeak")
public class RegisterPhoneValidationActivity extends BaseActivity
{
	@ViewInject(R.id.title)
	CustomTitleView titleView;
	@ViewInject(R.id.phone)
	EditText phoneInput;
	@ViewInject(R.id.password)
	HideShowEditText passwordInput;
	@ViewInject(R.id.verification_code)
	EditText codeInput;
	@ViewInject(R.id.send_verification_code)
	Button sendCodeButton;
	@ViewInject(R.id.cece_deal)
	TextView agreementText;
	CheckCodeReq registerRequest;
	CheckCodeReq codeRequest;
	/**
	 * Null until a code has been sent successfully. CheckCodeTask sends whatever value is here.
	 */
	String codeKey;
	Timer timer;
	/**
	 * Starting value, in seconds, for the resend countdown.
	 */
	int countdownSeconds = 60;
	Handler handler = new RegisterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone_validation);
		// xUtils fills the @ViewInject fields and binds the @Event onClick here. This must run
		// after setContentView and before initTitleBar, which uses titleView.
		x.view().inject(this);
		initTitleBar();
		initAgreement();
	}
	
	private void initAgreement()
	{
		codeRequest = new CheckCodeReq();
		registerRequest = new CheckCodeReq();
		SpannableStringBuilder ssb = new SpannableStringBuilder(agreementText.getText().toString());
		ssb.clearSpans();
		
		int index = agreementText.getText().toString().length();
					
		// Makes the last 13 characters of the agreement text clickable through AgreementSpan. The
		// text must have at least 13 characters.
		ssb.setSpan(new AgreementSpan(this), index - 13, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(ssb);
		
		// LinkMovementMethod is needed for the span to receive clicks. The transparent highlight
		// hides the default press color.
		agreementText.setHighlightColor(Color.TRANSPARENT);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void initTitleBar()
	{
		titleView.setLeftImgButtonClickListener(new RegisterPhoneValidationCloseListener(this));
		titleView.setTitleText(R.string.register);
		
	}
	
	@Event({R.id.send_verification_code, R.id.register})
	private void onClick(View view)
	{
		switch (view.getId())
		{
		    case R.id.send_verification_code:
		    	codeRequest.clientCode = phoneInput.getText().toString();
			    if (!CommonUtil.isValidAccount(codeRequest.clientCode))
			    {
			    	ErrorUtil.makeToast(this, R.string.phone_error);
				    return;
				}
			    showProgress();
				runInThread(new SendCodeTask());
			    break;
			    
		    case R.id.register:
		    	registerRequest.clientCode = phoneInput.getText().toString();
				registerRequest.content = codeInput.getText().toString();
				if (!CommonUtil.isValidAccount(registerRequest.clientCode))
			    {
					ErrorUtil.makeToast(this, R.string.phone_error);
				    return;
				}
				else if (codeInput.getText().toString().length() < 1 || codeInput.getText().toString().length() > 4)
				{
					ErrorUtil.makeToast(this, R.string.code_error);
					return;
				}
				else if (!CommonUtil.isValidNameLength(passwordInput.getText().toString()))
				{
					ErrorUtil.makeToast(this, R.string.login_pwd_error);
					return;
				}
				showProgress();
				runInThread(new CheckCodeTask());
			    break;
				
		    default:
		    	break;
		}
	}
	
	/**
	 * Message 2 carries the text. Worker threads and RegisterTask use this to report server
	 * messages.
	 */
	void showMessage(String str)
	{
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = str;
		handler.sendMessage(msg);
	}
	
	class CountdownTask extends TimerTask
	{
		final RegisterPhoneValidationActivity activity = RegisterPhoneValidationActivity.this;
		int secondsLeft;
		public CountdownTask(int countdown)
		{
			secondsLeft = countdown;
		}
		
		@Override
		public void run()
		{
			// TimerTask runs on a timer thread, so the update is passed to the UI thread through
			// ResendCountdownRunnable.
			runOnUiThread(new ResendCountdownRunnable(this));
		}
	}
	
	class SendCodeTask implements Runnable
	{
		@Override
		public void run()
		{
			try 
			{
				CodeSendEvent response = null;
				CodeSendRequest send = new CodeSendRequest();
				// The request type is 1 and the business type is "BUSI-REGISTER". The server
				// returns a key that must be echoed back when the code is checked.
				send.type = 1;
				send.account = phoneInput.getText().toString();
				send.busiType = "BUSI-REGISTER";
				response = AccountManager.getInstance().sendVerifyCode(send);
				if (response.rtnCode == 1)
				{
					handler.sendEmptyMessage(4);
					codeKey = response.key;
				}
				else
				{
					// A non-1 rtnCode shows the server's rtnMsg to the user.
					showMessage(response.rtnMsg);
				}		
			} 
			catch (ExecWithErrorCode e)
			{
				e.printStackTrace();
				showMessage(e.getErrorMessage());
			}
		}
	}

	class CheckCodeTask implements Runnable
	{
		final RegisterPhoneValidationActivity activity = RegisterPhoneValidationActivity.this;

		@Override
		public void run()
		{
			CodeCheckRequest checkCodeReq = new CodeCheckRequest();
			checkCodeReq.code = codeInput.getText().toString().trim();
			checkCodeReq.key = codeKey;
			// The check and registration run on yet another new thread. The task passes itself so
			// RegisterTask can reach the activity's views and handler.
			Thread thread = new Thread(new RegisterTask(this, checkCodeReq));
			thread.start();
		}
	}
	

}
