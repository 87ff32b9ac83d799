/*
 * Makes the same decision as the IELTS callback, but for the TOEFL response, storing data through
 * setNeeaInfo and setNeeaSignupInfo. The handler gets 0 for a non-empty neeaId and 1 for signup
 * status 4. It gets 2, delayed by 30000 ms, for status 2, for a response with neither record, or
 * on error.
 */
package com.valdeza.seat.ui.activity.user;

import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.util.ResultHandler;

class NeeaInfoCallback extends ResultHandler<NeeaInfoResp>
{
	final ValidateWaitGifActivity activity;

	NeeaInfoCallback(ValidateWaitGifActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onSuccess(NeeaInfoResp result)
	{
		// A null result sends nothing, so no retry message is queued.
		if (result != null)
		{
			if (result.userInfo != null && !TextUtils.isEmpty(result.userInfo.neeaId))
			{
				// 拿到Neea账号信息
				ISATApplication.getInstance().setNeeaInfo(result.userInfo);
				activity.statusHandler.sendEmptyMessage(0);
			}
			else if (result.userInfoSignup != null)
			{
				ISATApplication.getInstance().setNeeaSignupInfo(result.userInfoSignup);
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
