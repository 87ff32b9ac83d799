/*
 * Turns the IELTS userinfo response into a message for the waiting activity's statusHandler. It
 * sends 0 at once when a non-empty neeaId arrives and 1 at once for signup status 4. It sends 2
 * after 30 seconds for status 2, for a response with neither record, or on error.
 */
package com.valdeza.seat.ui.activity.user;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.util.ResultHandler;

class IeltsNeeaInfoCallback extends ResultHandler<IeltsNeeaInfoResp>
{
	final ValidateWaitGifActivity activity;

	IeltsNeeaInfoCallback(ValidateWaitGifActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onSuccess(IeltsNeeaInfoResp result)
	{
		if (result != null)
		{
			if (result.userInfo != null && !TextUtils.isEmpty(result.userInfo.neeaId))
			{
				// 拿到Neea账号信息
				ISATApplication.getInstance().setIeltsNeeaInfo(result.userInfo);
				activity.statusHandler.sendEmptyMessage(0);
			}
			else if (result.userInfoSignup != null)
			{
				ISATApplication.getInstance().setIeltsNeeaSignupInfo(result.userInfoSignup);
				// A status other than 2 or 4, like a null result, posts no message, so this
				// callback queues nothing further.
				if (result.userInfoSignup.status == 2)
				{
					activity.statusHandler.sendEmptyMessageDelayed(2, 30000);
				}
				else if (result.userInfoSignup.status == 4)
				{
					activity.statusHandler.sendEmptyMessage(1);
				}
			}
			else
			{
				activity.statusHandler.sendEmptyMessageDelayed(2, 30000);
			}
		}
	}

	@Override
	protected void onError(String error)
	{
		activity.statusHandler.sendEmptyMessageDelayed(2, 30000);
	}
}
