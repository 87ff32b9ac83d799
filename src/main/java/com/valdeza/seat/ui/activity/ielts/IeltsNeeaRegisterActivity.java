/*
 * Collects the details for an IELTS NEEA account sign-up and sends them to the server as a
 * userSignup request. On create it injects the views and takes the sign-up record held by
 * ISATApplication. When that record exists it refills the form and shows the record's rtnMsg in
 * the error line. Taps are routed through onClick: the birthday and title rows open pickers, the
 * hint icons open dialogs, and the register button runs submitRegister, which validates the form,
 * copies it into the record and posts the request. MessageHandler handles messages posted to the
 * activity, such as those from showMessage, and either opens the validation-wait screen or shows a
 * toast.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaRegisterReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.order.OrderAgreementActivity;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.popupwindow.PrefixPopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 雅思NEEA帐号注册页面
 */
public class IeltsNeeaRegisterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.et_last_name)
    EditText lastNameEt;
    @ViewInject(R.id.et_first_name)
    EditText firstNameEt;
    @ViewInject(R.id.et_first_name_pinyin)
    EditText firstNamePinyinEt;
    @ViewInject(R.id.et_last_name_pinyin)
    EditText lastNamePinyinEt;
    @ViewInject(R.id.neea_sex)
    RadioGroup sexGroup;
    @ViewInject(R.id.idcard_no2)
    EditText idCardEt;
    @ViewInject(R.id.date_of_birth)
    TextView birthdayTv;
    @ViewInject(R.id.prefix_en)
    TextView prefixTv;
    @ViewInject(R.id.phone1)
    EditText phoneEt;
    @ViewInject(R.id.email)
    EditText emailEt;
    @ViewInject(R.id.pwd)
    EditText pwdEt;
    @ViewInject(R.id.pwd_confirm)
    EditText pwdConfirmEt;
    @ViewInject(R.id.neea_register_error)
    TextView errorTv;
    @ViewInject(R.id.pwd_hint)
    ImageView pwdHintIv;
    @ViewInject(R.id.birthday_ll)
    LinearLayout birthdayLl;
    @ViewInject(R.id.prefix_ll)
    LinearLayout prefixLl;
    @ViewInject(R.id.pinyin_hint)
    ImageView pinyinHintIv;
    @ViewInject(R.id.btn_register)
    Button registerBtn;
    @ViewInject(R.id.ielts_cece_neea_register_ll)
    LinearLayout agreementLl;
    @ViewInject(R.id.ielts_cece_neea_register_desc2)
    TextView descTv;

    /**
     * Sign-up record taken from ISATApplication, or null when none is held, in which case
     * submitRegister creates one. fillForm reads it, and submitRegister writes the form back into
     * it before sending it.
     */
    IeltsNeeaSignupInfo signupInfo;
    /**
     * Created together with the activity, so the Handler binds to the looper of the thread that
     * builds the activity (the main thread for an Android activity), and handleMessage runs there.
     */
    MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_neea_register);
        x.view().inject(this);
        // Must be read before initViews, which uses it to decide whether to refill the form.
        signupInfo = ISATApplication.getInstance().getIeltsNeeaSignupInfo();
        initViews();
        bindListeners();
    }

    private void initViews() {
        initTitle();
        if (signupInfo != null) {
            fillForm();
        } else {
            // With no earlier record there is no server message to show, so the error line is
            // hidden.
            errorTv.setVisibility(View.GONE);
        }
    }

    private void fillForm() {
        errorTv.setVisibility(View.VISIBLE);
        errorTv.setText(signupInfo.rtnMsg);
        lastNameEt.setText(signupInfo.nameCnLast);
        firstNameEt.setText(signupInfo.nameCnFirst);
        lastNamePinyinEt.setText(signupInfo.nameEnLast);
        firstNamePinyinEt.setText(signupInfo.nameEnFirst);
        // Only "F" selects female, and any other sex value checks male. A missing prefix defaults
        // to Miss or Mr to match the chosen sex, while a stored prefix is used as it is.
        if (signupInfo.sex.equals("F")) {
            sexGroup.check(R.id.rb_female);
            if (signupInfo.prefix == null) {
                prefixTv.setText("Miss");
            } else {
                prefixTv.setText(signupInfo.prefix);
            }
        } else {
            sexGroup.check(R.id.rb_male);
            if (signupInfo.prefix == null) {
                prefixTv.setText("Mr");
            } else {
                prefixTv.setText(signupInfo.prefix);
            }
        }
        birthdayTv.setText(signupInfo.birthday);
        idCardEt.setText(signupInfo.idCard);
        phoneEt.setText(signupInfo.phone1);
        emailEt.setText(signupInfo.email);
        // Both password fields get the stored password, so the match check in submitRegister
        // passes if the user leaves them alone. An empty or null stored password leaves both
        // fields blank.
        if (!TextUtils.isEmpty(signupInfo.pwd)) {
            pwdEt.setText(signupInfo.pwd);
            pwdConfirmEt.setText(signupInfo.pwd);
        }
    }

    private void initTitle() {
        titleView.setTitleText(R.string.ielts_neea_account_register);
        titleView.setFinishOnLeftClick();
    }

    /**
     * Validates in a fixed order (password match, last name, first name, title, birthday) and
     * stops at the first failure with a toast. Fields assigned before the failing check, such as
     * ceceId, pwd and idCard, stay set on signupInfo.
     */
    private void submitRegister() {
        if (signupInfo == null) {
            signupInfo = new IeltsNeeaSignupInfo();
        }
        signupInfo.ceceId = ISATApplication.getUserIdString();
        if (!pwdEt.getText().toString().equals(pwdConfirmEt.getText().toString())) {
            ErrorUtil.makeToast(IeltsNeeaRegisterActivity.this, R.string.pwd_not_the_same);
            return;
        }
        signupInfo.pwd = pwdEt.getText().toString();

        signupInfo.idCard = idCardEt.getText().toString();
        // Each name needs both its Chinese and its pinyin part. For example, a filled last name
        // with an empty pinyin last name still shows the last-name toast.
        if (TextUtils.isEmpty(lastNameEt.getText().toString()) || TextUtils.isEmpty(lastNamePinyinEt.getText().toString())) {
            ErrorUtil.makeToast(IeltsNeeaRegisterActivity.this, R.string.enter_last_name);
            return;
        }
        if (TextUtils.isEmpty(firstNameEt.getText().toString()) || TextUtils.isEmpty(firstNamePinyinEt.getText().toString())) {
            ErrorUtil.makeToast(IeltsNeeaRegisterActivity.this, R.string.enter_first_name);
            return;
        }
        signupInfo.nameCnFirst = firstNameEt.getText().toString();
        signupInfo.nameCnLast = lastNameEt.getText().toString();
        signupInfo.nameEnFirst = firstNamePinyinEt.getText().toString();
        signupInfo.nameEnLast = lastNamePinyinEt.getText().toString();
        // Fixed codes sent with every request rather than taken from the form.
        signupInfo.nativeLang = "21";
        signupInfo.nativeCountry = "42";
        if (TextUtils.isEmpty(prefixTv.getText().toString()) || TextUtils.isEmpty(prefixTv.getText().toString())) {
            ErrorUtil.makeToast(IeltsNeeaRegisterActivity.this, R.string.enter_select_prefix);
            return;
        }
        // Any checked id other than rb_male sends "F", including the case where no button is
        // checked.
        signupInfo.sex = sexGroup.getCheckedRadioButtonId() == R.id.rb_male ? "M" : "F";
        if (TextUtils.isEmpty(birthdayTv.getText().toString())) {
            ErrorUtil.makeToast(IeltsNeeaRegisterActivity.this, R.string.enter_birth);
            return;
        }
        signupInfo.birthday = birthdayTv.getText().toString();
        // The lines below also set fixed values (id type, candidate type, phone2Prov, opType,
        // status) next to the form values.
        signupInfo.idCardTp = "1";
        // The id number is trimmed here, replacing the untrimmed copy stored earlier in this
        // method.
        signupInfo.idCard = idCardEt.getText().toString().trim();
        signupInfo.candidateType = "mainland";
        signupInfo.phone1 = phoneEt.getText().toString();
        signupInfo.prefix = prefixTv.getText().toString();
        signupInfo.phone2Prov = "86";
        signupInfo.email = emailEt.getText().toString();
        signupInfo.pwd = pwdEt.getText().toString();
        signupInfo.opType = 1;
        signupInfo.status =0;

        // Progress is shown before the request is sent, and MessageHandler dismisses it when any
        // message arrives.
        showProgress(false);
        IeltsNeeaRegisterReq req = new IeltsNeeaRegisterReq();
        req.userInfoSignup = signupInfo;
        // The server reply is parsed as BaseSeatResponse and passed to SignupResponseListener,
        // which receives the activity.
        ApiClient.getInstance().requestIelts("userSignup", req, new SignupResponseListener(IeltsNeeaRegisterActivity.this), BaseSeatResponse.class);
    }

    private void bindListeners() {
        birthdayLl.setOnClickListener(this);
        prefixLl.setOnClickListener(this);
        prefixTv.setOnClickListener(this);
        pwdHintIv.setOnClickListener(this);
        pinyinHintIv.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        agreementLl.setOnClickListener(this);
        // The agreement text is a string resource holding HTML markup, rendered into descTv with
        // Html.fromHtml.
        descTv.setText(Html.fromHtml(getString(R.string.ielts_cece_neea_register_desc2)));
    }

    @Override
    public void onClick(View v) {
        // The title row and its text both open the same picker, which starts from the current
        // prefix text. Each hint icon opens a dialog whose button listener receives the activity
        // and that dialog.
        switch (v.getId()) {
            case R.id.pinyin_hint:
                CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(this);
                dialog.setPrefixText(R.string.explain);
                dialog.setMessageText(R.string.ielts_pinyin_hint);
                dialog.setOrangeButton(R.string.i_know, new PinyinHintListener(IeltsNeeaRegisterActivity.this, dialog));
                dialog.show();
                break;
            case R.id.prefix_ll:
            case R.id.prefix_en:
                UiHelper.hideKeyboard(this);
                new PrefixPopupWindow(IeltsNeeaRegisterActivity.this, new PrefixSelectListener(IeltsNeeaRegisterActivity.this), prefixTv.getText().toString()).show();
                break;
            case R.id.birthday_ll:
                UiHelper.hideKeyboard(this);
                int year;
                int month;
                int day;
                try {
                    // Reads the current birthday as year-month-day. For example, "1995-07-03"
                    // gives 1995, 7 and 3. Empty or malformed text throws (NumberFormatException
                    // or ArrayIndexOutOfBoundsException) and falls through to the default date.
                    String[] items = birthdayTv.getText().toString().split("-");
                    year = Integer.valueOf(items[0]);
                    month = Integer.valueOf(items[1]);
                    day = Integer.valueOf(items[2]);
                } catch (Exception e) {
                    Calendar c = Calendar.getInstance(Locale.CHINA);
                    c.setTime(new Date());

                    // The default opens the picker at today's date 18 years back. Calendar.MONTH
                    // is zero-based, so 1 is added to get a month from 1 to 12.
                    year = c.get(Calendar.YEAR) - 18;

                    month = c.get(Calendar.MONTH) + 1;
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
                // Selectable years run from 1970 to the current year minus 13, so the latest birth
                // year offered is 13 years before the current one.
                new DatePopupWindow(IeltsNeeaRegisterActivity.this, new BirthdaySelectListener(IeltsNeeaRegisterActivity.this), year, month, day, 1970, Calendar.getInstance().get(Calendar.YEAR) - 13).show();
                break;
            case R.id.pwd_hint:
                CustomizedButtonsWindowDialog pwdDialog = new CustomizedButtonsWindowDialog(this);
                pwdDialog.setPrefixText(R.string.explain);
                pwdDialog.setMessageText(R.string.neea_pwd_hint);
                pwdDialog.setOrangeButton(R.string.i_know, new PwdHintListener(IeltsNeeaRegisterActivity.this, pwdDialog));
                pwdDialog.show();
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.ielts_cece_neea_register_ll:
                Intent intent = new Intent(IeltsNeeaRegisterActivity.this, OrderAgreementActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    /**
     * Static, and holds the activity only through a weak reference, so queued messages do not keep
     * a closed activity alive. Messages that arrive after the activity is collected are ignored.
     */
    static class MessageHandler extends Handler {

        WeakReference<IeltsNeeaRegisterActivity> activityRef;

        public MessageHandler(IeltsNeeaRegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // Progress is dismissed for every message, whatever its code.
                activityRef.get().dismissProgress();
                // 1000：注册成功；1：显示错误信息
                switch (msg.what) {
                    case 1000:
                        // On 1000 the user moves on to ValidateWaitGifActivity and this screen
                        // finishes, so pressing back does not return to the form.
                        activityRef.get().startActivity(new Intent(activityRef.get(), ValidateWaitGifActivity.class));
                        activityRef.get().finish();
                        break;

                    case 1:
                        // A message with a null obj shows no toast.
                        if (msg.obj != null) {
                            ErrorUtil.makeToast(activityRef.get(), msg.obj.toString());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Can be called from any thread, because the message is queued to handler and the toast and
     * progress dismissal then run on handler's looper thread.
     */
    void showMessage(String message) {
        android.os.Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }

}
