/*
 * Shows the confirmation of a TOEFL test seat opened through start. The time, centre and location
 * come from Intent extras and fill the views after xUtils injection. Three views react to clicks
 * through onClick: one opens the share dialog, one closes the screen, and one opens the order
 * detail for reg_id.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflTestConfirmActivity extends Activity implements View.OnClickListener{
	@ViewInject(R.id.title)
	CustomTitleView titleView;

	@ViewInject(R.id.test_type_value)
	TextView testTypeView;
	@ViewInject(R.id.test_time_value)
	TextView testTimeView;
	@ViewInject(R.id.test_cent_name_value)
	TextView testCenterView;
	@ViewInject(R.id.grab_other_test)
	TextView grabOtherTestView;
	@ViewInject(R.id.test_detail)
	TextView testDetailView;
	@ViewInject(R.id.test_location_value)
	TextView testLocationView;
	@ViewInject(R.id.go_dese)
	TextView goDeseView;

	/**
	 * Each argument travels as an extra under a fixed key that populateViews and onClick read
	 * back; reg_id is stored as a long.
	 */
	public static void start(Context context, String testTime, String centName, String testLocation,String centerCode,long reg_id) {
		Intent intent = new Intent(context, ToeflTestConfirmActivity.class);
		intent.putExtra("testTime", testTime);
		intent.putExtra("centName", centName);
		intent.putExtra("testLocation", testLocation);
		intent.putExtra("centCode",centerCode);
		intent.putExtra("reg_id",reg_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toefl_test_confirm);
		// Injection must come before populateViews and bindListeners, since the @ViewInject fields
		// stay null until it runs.
		x.view().inject(this);
		populateViews();
		bindListeners();
	}

	private void populateViews() {
		testTypeView.setText(R.string.toefl);
		String testTime = getIntent().getStringExtra("testTime");
		String testCenter = getIntent().getStringExtra("centName");
		String location = getIntent().getStringExtra("testLocation");
		String centCode = getIntent().getStringExtra("centCode");
		if(!TextUtils.isEmpty(testTime)) {
			// The weekday-formatted time has its line breaks removed, so it shows as a single
			// line.
			testTimeView.setText(DateUtils.formatDateWithWeekday(testTime).replace("\n", ""));
		}
		if(!TextUtils.isEmpty(testCenter) && !TextUtils.isEmpty(centCode)) {
			// The last character of centCode is appended to the centre name; for example, name
			// "Centre" with code "X12" shows "Centre2". Both values must be non-empty for anything
			// to be set.
			testCenterView.setText(testCenter + centCode.substring(centCode.length() - 1, centCode.length()));
		}
		if(!TextUtils.isEmpty(location)) {
			testLocationView.setText(location);
		}
		titleView.setFinishOnLeftClick();
		titleView.setTitleText(R.string.location_confirm);
		// setFlags replaces the paint's existing flags with the underline flag alone.
		grabOtherTestView.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
		testDetailView.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
	}

	private void bindListeners() {
		grabOtherTestView.setOnClickListener(this);
		testDetailView.setOnClickListener(this);
		goDeseView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.go_dese:
				UiHelper.showShareDialog(this, R.string.go_dese_content_toefl, R.string.go_dese_url_toefl, R.string.share_grab);
				break;
			case R.id.grab_other_test:
				// Closing this screen returns to whatever activity started it.
				finish();
				break;
			case R.id.test_detail:
				// reg_id defaults to 0 when it is missing, and 0 means no order: the link then
				// does nothing and the screen stays open.
				if(getIntent().getLongExtra("reg_id",0)!=0) {
					ToeflOrderDetailActivity.start(this,getIntent().getLongExtra("reg_id",0));
					finish();
				}
				break;
			default:
				break;
		}
	}
}
