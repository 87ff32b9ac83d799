/*
 * Finishes registration in three network steps: it checks the verification code, registers the
 * account with the key that check returns, and logs in with the new credentials. Results reach the
 * screen as handler message 3 on success, message 0 on most failures, and showMessage when
 * registration itself is rejected. It reads the phone and password straight from the activity's
 * inputs.
 */
package com.valdeza.seat.ui.activity.user;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeCheckRequest;
import com.valdeza.seat.model.newuserinfo.user.dto.CodeSendEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.RegistRequest;
import com.valdeza.seat.util.Md5Hasher;

class RegisterTask implements Runnable
{
	final RegisterPhoneValidationActivity.CheckCodeTask checkTask;
	
	final CodeCheckRequest request;
	
	RegisterTask(RegisterPhoneValidationActivity.CheckCodeTask task, CodeCheckRequest r)
	{
		checkTask = task;
		request = r;
	}
	
	@Override
	public void run()
	{		
		CodeSendEvent response = AccountManager.getInstance().checkVerifyCode(request);
		if (response.rtnCode == 1)
		{
			RegistRequest regReq = new RegistRequest();
			regReq.account = checkTask.activity.phoneInput.getText().toString().trim();
			regReq.is_checked = 1;
			// The key from the code check, not the one from code sending, authorizes the
			// registration.
			regReq.key = response.key;
			// The password is trimmed here, while the screen validated the untrimmed text.
			regReq.pwd = checkTask.activity.passwordInput.getText().toString().trim();
			RegistEvent re = AccountManager.getInstance().regist(regReq);
			if (re.rtnCode == 1)
			{
				try
				{
					// Logs in with an MD5 of the same trimmed password that was registered, then
					// saves the user info with its tid before reporting success.
					UserInfo userInfo = AccountManager.getInstance().login(regReq.account, Md5Hasher.md5(regReq.pwd), null);
					if (userInfo != null)
					{
						AccountManager.getInstance().saveUserInfo(userInfo, userInfo.tid);
						checkTask.activity.handler.sendEmptyMessage(3);
					}
					else
					{
						checkTask.activity.handler.sendEmptyMessage(0);
					}
				}
				catch (ExecWithErrorCode e)
				{
					e.printStackTrace();
					checkTask.activity.handler.sendEmptyMessage(0);
				}
			}
			else
			{
				checkTask.activity.showMessage(re.rtnMsg);
			}
		}
		else
		{
			checkTask.activity.handler.sendEmptyMessage(0);
		}
	}
}
