/*
 * Edits the student's study targets: latest score, target score, training agency and next exam
 * date. Views are looked up by id and the scores and exam date are pre-filled from the
 * application's cached UserInfo. The exam date text then seeds the date popup's starting year,
 * month and day. Save and back in the title bar go to listener objects holding this activity, and
 * the handler is registered with MessageCenter under 413 from onCreate until onDestroy.
 */
package com.valdeza.seat.ui.activity.set;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.newuserinfo.user.BasStu;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 设置-学习目标设置
 */
@SuppressLint("HandlerLeak")
public class TargetSettingActivity extends BaseActivity implements View.OnClickListener {
    private CustomTitleView titleView;
    private UserInfo userInfo;
    BasStu stuInfo;
    EditText latestScoreEdit, trainingAgencyEdit, targetScoreEdit;
    TextView nextExamTimeView;
    private DatePopupWindow datePicker;
    TargetReq targetRequest;
    /**
     * Starting date and year values for the date popup, all set in initDatePicker.
     */
    int year, month, day, currentYear, maxYear;
    @SuppressLint("HandlerLeak")
    private Handler handler = new TargetSettingHandler(TargetSettingActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_setting);
        // initViews must run first, because initDatePicker fills the views it looks up and then
        // reads them.
        initViews();
        initDatePicker();
        MessageCenter.register(413, handler);
    }

    private void initViews() {
        titleView = (CustomTitleView) findViewById(R.id.target_setting_title);
        latestScoreEdit = (EditText) findViewById(R.id.target_setting_latest_score);
        targetScoreEdit = (EditText) findViewById(R.id.target_setting_target_score);
        trainingAgencyEdit = (EditText) findViewById(R.id.target_setting_training_agency);
        nextExamTimeView = (TextView) findViewById(R.id.target_setting_next_exam_time);
        nextExamTimeView.setOnClickListener(this);
        titleView.setTitleText(R.string.account_manage_userinfo_target_setting);
        titleView.setRightTextButton(R.string.save);
        titleView.setRightTextButtonClickListener(new TargetSaveListener(TargetSettingActivity.this));
        titleView.setLeftImgButtonClickListener(new TargetBackListener(TargetSettingActivity.this));
    }

    private void fillFromUserInfo() {
        if (ISATApplication.getUserInfo() != null) {
            userInfo = ISATApplication.getUserInfo();
            if (userInfo.basStu != null) {
                // Scores are set only when present; absent values leave the fields empty.
                if (userInfo.basStu.scoreHis != null && !TextUtils.isEmpty(String.valueOf(userInfo.basStu.scoreHis))) {
                    latestScoreEdit.setText(String.valueOf(userInfo.basStu.scoreHis));
                }
                if (userInfo.basStu.scoreExpect != null && !TextUtils.isEmpty(String.valueOf(userInfo.basStu.scoreExpect))) {
                    targetScoreEdit.setText(String.valueOf(userInfo.basStu.scoreExpect));
                }
                // timeExam holds epoch milliseconds as text; text that cannot be parsed shows the
                // date for 0 ms instead.
                if (userInfo.basStu.timeExam != null) {
                    try {
                        nextExamTimeView.setText(DateUtils.formatDateFromMillis(Long.parseLong(userInfo.basStu.timeExam)));
                    } catch (Exception e) {
                        nextExamTimeView.setText(DateUtils.formatDateFromMillis(0L));
                    }

                }
            }
        }
    }


    private void initDatePicker() {
        stuInfo = new BasStu();
        fillFromUserInfo();
        try {
            // The shown date is split on '-' into three numeric parts; an empty view gives one
            // empty part, Integer.valueOf throws, and today's date is used instead. In that branch
            // Calendar.MONTH counts from 0, while the parsed branch uses the number as written.
            String timeSet[] = nextExamTimeView.getText().toString().split("-");
            year = Integer.valueOf(timeSet[0]);
            month = Integer.valueOf(timeSet[1]);
            day = Integer.valueOf(timeSet[2]);
        } catch (Exception e) {
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            cal.setTime(new Date());
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
        // The current year and 2100 go to the popup as currentYear and maxYear, along with the
        // starting date.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        maxYear = 2100;
        datePicker = new DatePopupWindow(this,new TargetDateSelectListener(TargetSettingActivity.this),year, month, day, currentYear, maxYear);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.target_setting_next_exam_time:
                datePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops MessageCenter from holding this handler once the
        // activity is gone.
        MessageCenter.unregister(413, handler);
        super.onDestroy();
    }
}
