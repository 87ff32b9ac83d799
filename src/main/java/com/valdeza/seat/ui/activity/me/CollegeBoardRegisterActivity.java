/*
 * Form for registering a CB account: account, password, names, gender, birthday, email, graduation
 * date, and a security question with its answer. When started with an "info" extra from a failed
 * attempt, the fields are pre-filled, the error text is shown, and the title's left button gets a
 * submit listener; otherwise the error is hidden and that button gets a back listener. Security
 * question choices come from the bundled base.json, parsed into dictList and filtered by baseCode
 * "secquestion". On confirm the fields are copied into registerInfo and checked in a fixed order,
 * and SubmitRegisterTask runs through runInThread, reporting codes 0, 1 or 2 to messageHandler.
 * The system back key always goes to the bind screen and closes this one.
 */
package com.valdeza.seat.ui.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.bas.Dict;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardBindActivity;
import com.valdeza.seat.widget.dialog.DictDialog;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollegeBoardRegisterActivity extends BaseActivity implements View.OnFocusChangeListener {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    /**
     * Created fresh in initViews; confirm overwrites every typed field, but secQuestion is never
     * read from the screen and must be set separately.
     */
    UserCollegeboardRegisterInfo registerInfo;

    @ViewInject(R.id.collegeboard_info_account)
    EditText etAccount;
    @ViewInject(R.id.collegeboard_info_password)
    EditText etPassword;
    @ViewInject(R.id.collegeboard_info_first_name)
    EditText etFirstName;
    @ViewInject(R.id.collegeboard_info_last_name)
    EditText etLastName;
    @ViewInject(R.id.collegeboard_info_male)
    RadioButton maleRadio;
    @ViewInject(R.id.collegeboard_info_female)
    RadioButton femaleRadio;
    @ViewInject(R.id.collegeboard_info_birthday)
    TextView birthdayText;
    @ViewInject(R.id.collegeboard_info_email_address)
    EditText etEmail;
    @ViewInject(R.id.collegeboard_info_graduation_date)
    TextView graduationDateText;
    @ViewInject(R.id.collegeboard_info_security_question)
    TextView securityQuestionText;
    @ViewInject(R.id.collegeboard_info_security_answer)
    EditText etSecurityAnswer;
    @ViewInject(R.id.collegeboard_register_error)
    TextView errorText;
    /**
     * Only the dictionary entries whose baseCode is "secquestion"; this list backs the picker
     * dialog.
     */
    private List<Dict> securityQuestions;
    /**
     * The whole parsed base.json; it stays null if loading fails.
     */
    private List<Dict> dictList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeboard_register);
        x.view().inject(this);
        bindFocusListeners();
        initViews();
    }

    /**
     * The "info" extra is added only for a non-null argument, and its presence decides which mode
     * initViews sets up.
     */
    public static void start(Context context, UserCollegeboardRegisterInfo collegeBoardRegisterParamsFailure) {
        Intent intent = new Intent(context, CollegeBoardRegisterActivity.class);
        if(collegeBoardRegisterParamsFailure!=null) intent.putExtra("info", collegeBoardRegisterParamsFailure);
        context.startActivity(intent);
    }

    private void bindFocusListeners() {
        etAccount.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);
        etSecurityAnswer.setOnFocusChangeListener(this);
        etFirstName.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etEmail.setOnFocusChangeListener(this);
    }

    /**
     * Only gaining focus does anything: each of the six registered fields shows its own hint toast
     * for 3000. The date and question rows have no listener.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.collegeboard_info_account:
                    ErrorUtil.makeToast(this, R.string.toast_collegeboard_account, 3000);
                    break;
                case R.id.collegeboard_info_first_name:
                    ErrorUtil.makeToast(this, R.string.toast_collegeboard_first_name, 3000);
                    break;
                case R.id.collegeboard_info_last_name:
                    ErrorUtil.makeToast(this, R.string.toast_collegeboard_last_name, 3000);
                    break;
                case R.id.collegeboard_info_email_address:
                    ErrorUtil.makeToast(this, R.string.toast_collegeboard_email, 3000);
                    break;
                case R.id.collegeboard_info_password:
                    ErrorUtil.makeToast(this, R.string.toast_collegeboard_password, 3000);
                    break;
                case R.id.collegeboard_info_security_answer:
                    ErrorUtil.makeToast(this, R.string.toast_security_answer, 3000);
                    break;
            }
        }
    }

    /**
     * A field initializer, so it exists before onCreate runs. It receives 0 (error text, or
     * nothing for an empty response), 1 (success) or 2 (server message).
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new CollegeBoardRegisterHandler(this);

    private void initViews() {
        registerInfo = new UserCollegeboardRegisterInfo();
        // loadDicts must come first, because filterSecurityQuestions and getSecurityQuestionName
        // both iterate dictList.
        loadDicts();
        filterSecurityQuestions();
        UserCollegeboardRegisterInfo failParam = (UserCollegeboardRegisterInfo) getIntent().getParcelableExtra("info");
        titleView.setTitleText(R.string.collegeboard_register);
        if(failParam!=null) {
            titleView.setLeftImgButtonClickListener(new CollegeBoardRegisterSubmitListener(this));
            // Invoke from error, the register fields are auto-filled from error object
            errorText.setVisibility(View.VISIBLE);
            setTextOrDefault(errorText, getString(R.string.edit_error,failParam.errMsg),"");
            setTextOrDefault(etAccount, failParam.account,"");
            setTextOrDefault(etPassword, failParam.pwd,"");
            setTextOrDefault(etEmail, failParam.email,"");
            setTextOrDefault(etFirstName, failParam.nameFirst,"");
            setTextOrDefault(etLastName,failParam.nameLast,"");
            setTextOrDefault(etSecurityAnswer, failParam.secAnswer,"");
            // Takes the first ten characters, e.g. "2005-06-15T00:00:00" becomes "2005-06-15", the
            // yyyy-MM-dd form the date pickers split on "-". This requires birthday and dateGrad
            // to be non-null and at least ten characters long.
            setTextOrDefault(birthdayText, failParam.birthday.substring(0, 10),"");
            setTextOrDefault(graduationDateText, failParam.dateGrad.substring(0, 10),"");
            // The stored code is shown by its dictionary name and also copied into registerInfo,
            // since confirm checks registerInfo.secQuestion rather than the text view.
            if(!TextUtils.isEmpty(failParam.secQuestion)) {
                setTextOrDefault(securityQuestionText, getSecurityQuestionName(failParam.secQuestion),"");
                registerInfo.secQuestion = failParam.secQuestion;
            }
            // Only "F" selects female; any other value, or an empty one, selects male.
            if(!TextUtils.isEmpty(failParam.gender))
                if(failParam.gender.equals("F")) {
                    femaleRadio.setChecked(true);
                } else {
                    maleRadio.setChecked(true);
                }
            else
                maleRadio.setChecked(true);
        }else{
            errorText.setVisibility(View.GONE);
            titleView.setLeftImgButtonClickListener(new CollegeBoardRegisterBackListener(this));
        }
    }




    /**
     * Finishing here keeps this form off the back stack once the bind screen opens.
     */
    final void goToBindActivity() {
        startActivity(new Intent(this, CollegeBoardBindActivity.class));
        this.finish();
    }


    @Event({R.id.collegeboard_info_security_question_ll,R.id.collegeboard_info_birthday_ll,R.id.collegeboard_info_graduation_date_ll,R.id.college_info_confirm})
    private void onClick(View view) {
        switch(view.getId()){
            case R.id.collegeboard_info_security_question_ll:
                UiHelper.hideKeyboard(this);
                // The keyboard is hidden first so it does not cover the bottom dialog.
                showBottomDialog(new DictDialog(this, securityQuestions,new CollegeBoardRegisterSecQuestionPicker(this)));
                break;
            case R.id.collegeboard_info_birthday_ll:
                UiHelper.hideKeyboard(this);
                int initialBirthYear;
                int initialBirthMonth;
                int initialBirthDay;
                try {
                    // Parses the current "yyyy-MM-dd" text, e.g. "2005-06-15" gives 2005, 6, 15.
                    // Empty or malformed text throws and falls back to today minus 18 years; one
                    // is added to the month because Calendar.MONTH counts from 0.
                    String[] dateArr = birthdayText.getText().toString().split("-");
                    initialBirthYear = Integer.valueOf(dateArr[0]);
                    initialBirthMonth = Integer.valueOf(dateArr[1]);
                    initialBirthDay = Integer.valueOf(dateArr[2]);
                }catch(Exception e){
                    Calendar calendar =Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(new Date());
                    initialBirthYear = calendar.get(Calendar.YEAR) - 18;
                    initialBirthMonth = calendar.get(Calendar.MONTH) + 1;
                    initialBirthDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                // Birth years are limited to 1970 through the current year minus 13, so in year Y
                // the latest selectable year is Y−13.
                new DatePopupWindow(this, new CollegeBoardRegisterFirstFieldSetter(this),initialBirthYear,initialBirthMonth,initialBirthDay,1970,Calendar.getInstance().get(Calendar.YEAR) - 13).show();
                break;
            case R.id.collegeboard_info_graduation_date_ll:
                UiHelper.hideKeyboard(this);
                int initialExpectYear = 0;
                int initialExpectMonth = 0;
                int initialExpectDay = 0;
                try {
                    // Same parsing as the birthday, but the fallback is today's date.
                    String[] dateArr = graduationDateText.getText().toString().split("-");
                    initialExpectYear = Integer.valueOf(dateArr[0]);
                    initialExpectMonth = Integer.valueOf(dateArr[1]);
                    initialExpectDay = Integer.valueOf(dateArr[2]);
                }catch(Exception e){
                    Calendar calendar =Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(new Date());
                    initialExpectYear = calendar.get(Calendar.YEAR);
                    initialExpectMonth = calendar.get(Calendar.MONTH) + 1;
                    initialExpectDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                // Graduation years run from the current year to eight years ahead.
                new DatePopupWindow(this, new CollegeBoardRegisterSecondFieldSetter(this),initialExpectYear,initialExpectMonth,initialExpectDay,Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.YEAR) + 8).show();
                break;
            case R.id.college_info_confirm:
                // The current user's id ties the registration to the logged-in user.
                registerInfo.userSysid = ISATApplication.getUserInfo().userId;
                registerInfo.account = etAccount.getText().toString();
                registerInfo.pwd = etPassword.getText().toString();
                registerInfo.nameFirst = etFirstName.getText().toString();
                registerInfo.nameLast = etLastName.getText().toString();
                // Gender is "M" whenever the male button is checked, otherwise "F".
                registerInfo.gender = maleRadio.isChecked()?"M":"F";
                registerInfo.birthday = birthdayText.getText().toString();
                registerInfo.email = etEmail.getText().toString();
                registerInfo.dateGrad = graduationDateText.getText().toString();
                registerInfo.secAnswer = etSecurityAnswer.getText().toString();
                // The first empty field, checked in this order, stops the submit with its own
                // toast; the password is not checked.
                if (TextUtils.isEmpty(registerInfo.account)) {
                    ErrorUtil.makeToast(this, R.string.enter_collegeboard_account);
                } else if (TextUtils.isEmpty(registerInfo.nameLast)) {
                    ErrorUtil.makeToast(this, R.string.enter_last_name);
                } else if (TextUtils.isEmpty(registerInfo.nameFirst)) {
                    ErrorUtil.makeToast(this, R.string.enter_first_name);
                } else if (TextUtils.isEmpty(registerInfo.birthday)) {
                    ErrorUtil.makeToast(this, R.string.enter_birth);
                } else if (TextUtils.isEmpty(registerInfo.email)) {
                    ErrorUtil.makeToast(this, R.string.enter_email);
                } else if (TextUtils.isEmpty(registerInfo.dateGrad)) {
                    ErrorUtil.makeToast(this, R.string.enter_graduation_date);
                } else if (TextUtils.isEmpty(registerInfo.secQuestion)) {
                    ErrorUtil.makeToast(this, R.string.enter_sec_question);
                } else if(TextUtils.isEmpty(registerInfo.secAnswer)){
                    ErrorUtil.makeToast(this, R.string.enter_sec_answer);
                } else {
                    showProgress();
                    // Progress is shown before the network task starts on the thread runInThread
                    // supplies.
                    runInThread(new SubmitRegisterTask());
                }
            default:break;
        }
    }

    /**
     * Gravity and animation must be set on the window before show for the dialog to slide in at
     * the bottom.
     */
    private void showBottomDialog(Dialog dialog){
        Window window =dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        dialog.show();
    }

    /**
     * Null or empty data shows dft instead; every call here passes "", which clears the view.
     */
    public void setTextOrDefault(TextView view, String data, String dft){
        if(!TextUtils.isEmpty(data)) view.setText(data); else view.setText(dft);
    }


    /**
     * Posting through the handler lets the background task report an error; code 0 carries the
     * text in obj.
     */
    public void showError(String error) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        msg.obj = error;
        messageHandler.sendMessage(msg);
    }

    /**
     * Maps the reply to handler codes: rtnCode 1 gives 1, any other rtnCode gives 2 with rtnMsg, a
     * null reply gives 0 with no text, and ExecWithErrorCode gives 0 with its message.
     */
    class SubmitRegisterTask implements Runnable{
        @Override
        public void run() {
            try {
                RegResp resp = AccountManager.getInstance().registerCollegeboard(registerInfo);
                if(resp!=null) {
                    if (resp.rtnCode == 1) {
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 2;
                        msg.obj = resp.rtnMsg;
                        messageHandler.sendMessage(msg);
                    }
                }else{
                    messageHandler.sendEmptyMessage(0);
                }
            } catch (ExecWithErrorCode code){
                CollegeBoardRegisterActivity.this.showError(code.getErrorMessage());
                code.printStackTrace();
            }
        }
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates. Any failure is only
     * printed and leaves dictList as it was.
     */
    public void loadDicts() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("base.json"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder dictJson = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                dictJson.append(line);
            }
            inputStreamReader.close();
            reader.close();
            dictList = new Gson().fromJson(dictJson.toString(), new CollegeBoardRegisterDictListType(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list on each call and keeps only non-null entries whose baseCode is
     * "secquestion".
     */
    public void filterSecurityQuestions() {
        securityQuestions = new ArrayList<>();
        for(Dict dict:dictList) {
            if(dict!=null && dict.baseCode !=null && dict.baseCode.equals("secquestion")) {
                securityQuestions.add(dict);
            }
        }
    }

    /**
     * Returns the name of the first "secquestion" entry whose dictCode matches, or "" when none
     * does.
     */
    public String getSecurityQuestionName(String secQuestionCode) {
        String name = "";
        for(Dict dict:dictList) {
            if(dict!=null && dict.dictCode !=null && dict.dictCode.equals(secQuestionCode) && dict.baseCode.equals("secquestion")) {
                name = dict.dictName;
                break;
            }
        }
        return name;
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always opens the bind screen and finishes
        // this one.
        goToBindActivity();
    }
}
