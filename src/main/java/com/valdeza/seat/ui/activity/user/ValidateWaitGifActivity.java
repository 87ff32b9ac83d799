/*
 * Waiting screen shown while a NEEA account is looked up. onCreate picks the TOEFL or IELTS branch
 * from the stored test_type preference, sets the title and text, and sends one userinfo request
 * whose callback posts codes to statusHandler. It then starts a Timer that runs pollTask every 60
 * seconds, after a first 60-second delay. scheduleHide reposts hideRunnable on delayHandler, and
 * onDestroy cancels the task and the timer.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaInfoReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.roundedimg.GifView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ValidateWaitGifActivity extends BaseActivity 
{
	@ViewInject(R.id.gif1)
	GifView gifView;
	@ViewInject(R.id.title)
	CustomTitleView titleView;
	@ViewInject(R.id.wait_content)
	TextView waitContent;
	@ViewInject(R.id.wait_go)
	TextView waitGoText;
	@ViewInject(R.id.toefl_show)
	TextView toeflShowText;
	
	Timer timer;
	int elapsedSeconds = 0;
	/**
	 * Used as both the first delay and the period in onCreate, so the first tick comes 60000 ms
	 * after creation.
	 */
	long pollIntervalMillis = 60000;
	View.OnTouchListener touchListener = new WaitTouchListener(this);
	Handler delayHandler = new Handler();
	Runnable hideRunnable = new NoOpRunnable(this);
	Handler statusHandler = new ValidateWaitGifHandler(this);
	
	TimerTask pollTask = new WaitGifTickTask(this);
	View.OnClickListener clickListener = new WaitGifClickListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_gif);
		x.view().inject(this);
		
		gifView.setMovieResource(R.drawable.ic_cb_loading);
		titleView.setFinishOnLeftClick();
		// Only the stored value "1" selects TOEFL; every other value takes the IELTS path and
		// hides the TOEFL-only text.
		if(PreferenceHelper.getInstance().getString("test_type").equals("1")){
			titleView.setTitleText(R.string.validate_wait);
			requestToeflNeeaInfo();
		}else{
			toeflShowText.setVisibility(View.GONE);
			// opType 1 on the stored IELTS signup info selects the registration wording; a missing
			// record or another opType gets the binding wording.
			if (ISATApplication.getInstance().getIeltsNeeaSignupInfo() != null
					&& ISATApplication.getInstance().getIeltsNeeaSignupInfo().opType == 1) {
				titleView.setTitleText(getString(R.string.regist_neeaid));
				waitContent.setText(R.string.neea_ielts_1);
			} else {
				titleView.setTitleText(getString(R.string.bind_neeaod));
				waitContent.setText(R.string.neea_ielts_2);
			}
			requestIeltsNeeaInfo();
		}
		timer = new Timer();
		timer.schedule(pollTask, pollIntervalMillis, pollIntervalMillis);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		scheduleHide(100);
	}
	
	void scheduleHide(int delay)
	{
		// Removing first keeps at most one pending post of hideRunnable, so repeated calls restart
		// the delay rather than stack.
		delayHandler.removeCallbacks(hideRunnable);
		delayHandler.postDelayed(hideRunnable, delay);
	}
		
	final void requestIeltsNeeaInfo()
	{
	    // With no user id, no request is sent and no status message comes from it; a present id
	    // must parse as a long.
	    if (!TextUtils.isEmpty(ISATApplication.getUserIdString()))
	    {
	    	NeeaInfoReq request = new NeeaInfoReq();
		    request.ceceId = Long.parseLong(ISATApplication.getUserIdString());
			ApiClient.getInstance().requestIelts("userinfo", request, new IeltsNeeaInfoCallback(this), IeltsNeeaInfoResp.class);
	    }
	}

	final void requestToeflNeeaInfo()
	{
		if (!TextUtils.isEmpty(ISATApplication.getUserIdString()))
		{
			NeeaInfoReq request = new NeeaInfoReq();
			request.ceceId = Long.parseLong(ISATApplication.getUserIdString());
			ApiClient.getInstance().requestToefl("userinfo", request, new NeeaInfoCallback(this), NeeaInfoResp.class);
		}
	}

	final void goToMain()
	{
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling both stops further pollTask runs on the Timer thread once the activity is
		// destroyed.
		if (pollTask != null)
		{
			pollTask.cancel();
		}
		if (timer != null)
		{
			timer.cancel();
		}
	}
	
}
