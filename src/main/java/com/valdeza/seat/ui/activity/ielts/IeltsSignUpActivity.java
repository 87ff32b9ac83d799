/*
 * Shows the sign-up confirmation screen. It takes the chosen test session from the launching
 * intent and the candidate profile from the application object, and fills the screen with them.
 * Department, mailing address, phones, email, guardian and ID expiry are edited on child screens
 * started for result, and onActivityResult copies their replies back into the views or the
 * profile. The confirm button checks the required fields and builds a SubmitRes from the profile,
 * the session and the current view text. Adults submit at once; minors must first pass a
 * two-button dialog.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.ielts.bas.IeltsCent;
import com.valdeza.seat.entity.new_ielts.SubmitRes;
import com.valdeza.seat.model.RegistSubmitregSubmitReq;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.RegistSubmitBack;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确认报名信息界面
 */
public class IeltsSignUpActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = IeltsSignUpActivity.class.getSimpleName();

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.rechoice)
    TextView rechoiceText;

    @ViewInject(R.id.type)
    TextView typeText;

    @ViewInject(R.id.time)
    TextView timeText;

    @ViewInject(R.id.city)
    TextView cityText;

    @ViewInject(R.id.university)
    TextView universityText;

    @ViewInject(R.id.location_add)
    TextView locationText;

    @ViewInject(R.id.neea_id)
    TextView neeaIdText;

    @ViewInject(R.id.china_name)
    TextView chinaNameText;

    @ViewInject(R.id.english_name)
    TextView englishNameText;

    @ViewInject(R.id.lastname)
    TextView lastNameText;

    @ViewInject(R.id.sex)
    TextView sexText;

    @ViewInject(R.id.idcard)
    TextView idCardText;

    @ViewInject(R.id.department)
    TextView departmentText;

    @ViewInject(R.id.phone_num1)
    TextView phone1Text;

    @ViewInject(R.id.phone_num2)
    TextView phone2Text;

    @ViewInject(R.id.email)
    TextView emailText;

    @ViewInject(R.id.send_add)
    TextView sendAddText;

    @ViewInject(R.id.txt_user_rules)
    TextView rulesText;

    @ViewInject(R.id.gra_rel)
    TextView graRelText;

    @ViewInject(R.id.btn_sure)
    Button sureButton;

    @ViewInject(R.id.rl_department)
    RelativeLayout departmentLayout;

    @ViewInject(R.id.rl_send_add)
    LinearLayout sendAddLayout;

    @ViewInject(R.id.rl_phone_num1)
    RelativeLayout phone1Layout;

    @ViewInject(R.id.rl_phone_num2)
    RelativeLayout phone2Layout;

    @ViewInject(R.id.rl_email)
    RelativeLayout emailLayout;

    @ViewInject(R.id.rl_idcard_date)
    RelativeLayout idCardDateLayout;

    @ViewInject(R.id.idcard_date)
    TextView idCardDateText;

    @ViewInject(R.id.rl_gra_rel)
    RelativeLayout graduateLayout;

    /**
     * Test session read from the "ielts_info" extra; fillData reads its fields with no null check,
     * so the activity must be started with that extra.
     */
    IeltsCent ieltsInfo;
    IeltsNeeaInfo neeaInfo;   // 考生信息
    /**
     * Read from the "whichselect" preference with a default of 1; only the values 5 and 6 keep the
     * department row visible.
     */
    private long selectType;
    /**
     * Seed date for the expiry picker, with a 1-based month in both the parsed and the fallback
     * path.
     */
    private int year, month, day;
    private DatePopupWindow datePicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_makesure_info);
        // The @ViewInject fields stay null until this injection runs, so it must come before
        // initView and fillData.
        x.view().inject(this);
        initView();
        fillData();
    }

    private void initView() {
        Intent intent = getIntent();
        ieltsInfo = intent.getParcelableExtra("ielts_info");
        selectType = PreferenceHelper.getInstance().getLong("whichselect", 1);
        // Address ids and zip picked on the address screen are written onto this profile object,
        // and the confirm step reads them from here, not from the views.
        neeaInfo = ISATApplication.getInstance().getIeltsNeeaInfo();

        titleView.setTitleText("确认报名信息");
        titleView.setLeftImgButtonClickListener(new SignUpCloseListener(this));

        rechoiceText.setOnClickListener(new SignUpBackListener(this));
        rulesText.setOnClickListener(new ProtocolClickListener(this));

        // For example, the default 1 hides the department row; 5 or 6 leave it shown.
        if (selectType != 5 && selectType != 6) {
            departmentLayout.setVisibility(View.GONE);
        }

        // The click listener is set even when the row is hidden, since a hidden row gets no taps
        // anyway.
        departmentLayout.setOnClickListener(this);
        sendAddLayout.setOnClickListener(this);
        phone1Layout.setOnClickListener(this);
        phone2Layout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        graduateLayout.setOnClickListener(this);
        idCardDateLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Session fields are always set, but each profile field is set only when non-null, so a null
     * value leaves the view's current text alone. This also runs again when the guardian screen
     * returns.
     */
    private void fillData() {
        typeText.setText(ieltsInfo.test_type);
        timeText.setText(DateUtils.formatIsoDateWithWeekday(ieltsInfo.time));
        cityText.setText(ieltsInfo.cityName);
        universityText.setText(ieltsInfo.centName);
        locationText.setText(ieltsInfo.add);

        if (neeaInfo != null) {
            if (neeaInfo.neeaId != null) {
                neeaIdText.setText(neeaInfo.neeaId);
            }
            if (neeaInfo.nameCnFirst != null) {
                // The family name comes before the given name; only the given-name field is
                // checked.
                chinaNameText.setText(neeaInfo.nameCnLast + neeaInfo.nameCnFirst);
            }
            if (neeaInfo.nameEnFirst != null) {
                englishNameText.setText(neeaInfo.nameEnLast + neeaInfo.nameEnFirst);
            }
            if (neeaInfo.prefix != null) {
                lastNameText.setText(neeaInfo.prefix);
            }
            if (neeaInfo.sex != null) {
                sexText.setText(neeaInfo.sex);
            }
            if (neeaInfo.idCard != null) {
                idCardText.setText(neeaInfo.idCard);
            }
            if (neeaInfo.idCardOrg != null) {
                departmentText.setText(neeaInfo.idCardOrg);
            }
            if (neeaInfo.address != null) {
                sendAddText.setText(neeaInfo.address);
            }
            if (neeaInfo.mobile != null) {
                phone1Text.setText(neeaInfo.mobile);
            }
            if (neeaInfo.mobile2 != null) {
                phone2Text.setText(neeaInfo.mobile2);
            }
            if (neeaInfo.email != null) {
                emailText.setText(neeaInfo.email);
            }
            if (neeaInfo.idCardValidTime != null) {
                idCardDateText.setText(neeaInfo.idCardValidTime);
            }

            showGuardian();
        }
    }

    /**
     * The guardian row is made visible only for a minor, as judged from the ID number; nothing
     * here hides it again, so a later fillData keeps it shown.
     */
    private void showGuardian() {
        if (!DateUtils.isAdult(neeaInfo.idCard)) {   // 未成年
            graduateLayout.setVisibility(View.VISIBLE);
            graRelText.setText(neeaInfo.guardianName);
        }
    }

    @Override
    public void onClick(View v) {
        // Each child screen gets its own request code (1 to 5, and 10), and onActivityResult
        // accepts a reply only when the result code equals that same number.
        switch (v.getId()) {
            case R.id.rl_department:
                Intent intent = new Intent(this, DepartmentActivity.class);
                intent.putExtra("department", departmentText.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_send_add:
                Intent intent2 = new Intent(this, SendCountryAddressActivity.class);
                intent2.putExtra("send_add", sendAddText.getText().toString());
                intent2.putExtra("neeaIeltsInfo",neeaInfo);
                startActivityForResult(intent2, 2);
                break;
            case R.id.rl_phone_num1:
                Intent intent3 = new Intent(this, PhoneNumber1Activity.class);
                intent3.putExtra("phone_num1", phone1Text.getText().toString());
                startActivityForResult(intent3, 3);
                break;
            case R.id.rl_phone_num2:
                Intent intent4 = new Intent(this, PhoneNumber2Activity.class);
                intent4.putExtra("phone_num2", phone2Text.getText().toString());
                startActivityForResult(intent4, 4);
                break;
            case R.id.rl_email:
                Intent intent5 = new Intent(this, EmailActivity.class);
                intent5.putExtra("email", emailText.getText().toString());
                startActivityForResult(intent5, 5);
                break;
            case R.id.rl_gra_rel:
                Intent intent10 = new Intent(getBaseContext(), YoungStudentActivity.class);
                intent10.putExtra("neeaIeltsInfo",neeaInfo);
                startActivityForResult(intent10, 10);
                break;
            case R.id.rl_idcard_date:
                try {
                    // Expects an expiry such as "2030-05-17", which splits into year 2030, month
                    // 5, day 17; a null value, too few parts or a non-numeric part all drop into
                    // the catch.
                    String[] separated = neeaInfo.idCardValidTime.toString().split("-");
                    year = Integer.valueOf(separated[0]);
                    month = Integer.valueOf(separated[1]);
                    day = Integer.valueOf(separated[2]);
                } catch (Exception e) {
                    // Falls back to today; Calendar months count from 0, so May gives 4 + 1 = 5.
                    final Calendar c = Calendar.getInstance(Locale.CHINA);
                    c.setTime(new Date());
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH) + 1;
                    day = c.get(Calendar.DAY_OF_MONTH);
                }
                // The picker offers 20 years on either side of the seed year, so a seed of 2030
                // gives 2010 to 2050.
                datePicker = new DatePopupWindow(this, new AreaSelectListener(this), year, month, day, year - 20, year + 20);
                datePicker.show();
                break;
            case R.id.btn_sure:
                // The checks run in order and only the first failure shows its toast; nothing is
                // sent until all three pass.
                if (phone1Text.getText().toString().isEmpty() | emailText.getText().toString().isEmpty()) {
                    ErrorUtil.makeToast(this, "手机号1或者邮箱不能为空");
                } else if (sendAddText.getText().toString().isEmpty()) {
                    ErrorUtil.makeToast(this, "成绩单寄送地址不能为空");
                } else if (idCardDateText.getText().toString().isEmpty()) {
                    ErrorUtil.makeToast(this, "证件有效期不能为空");
                } else {
                    // Adulthood is judged from the ID number shown in the view, which fillData set
                    // from the profile.
                    String idcard = idCardText.getText().toString(); // 判断成年未成年

                    // 提交服务端接口传参
                    SubmitRes submitRegister = new SubmitRes();
                    // Address ids and zip come from the profile rather than the views, because the
                    // address screen's reply is stored there.
                    if (neeaInfo != null) {
                        submitRegister.userId = String.valueOf(neeaInfo.userId);
                        submitRegister.addrProvin = String.valueOf(neeaInfo.addrProvin);
                        submitRegister.addrCity = String.valueOf(neeaInfo.addrCity);
                        submitRegister.addrCounty = String.valueOf(neeaInfo.addrCountry);
                        submitRegister.zip = String.valueOf(neeaInfo.zip);
                        submitRegister.mobileSms = String.valueOf(neeaInfo.mobileSms);
                    }

                    if (ieltsInfo != null) {
                        submitRegister.centId = String.valueOf(ieltsInfo.centId);
                        // The test id is the session time text followed directly by the type, with
                        // no separator.
                        submitRegister.testId = ieltsInfo.time + ieltsInfo.type;
                        submitRegister.testSubject = ieltsInfo.subject;
                    }

                    submitRegister.mobile = phone1Text.getText().toString().trim();
                    submitRegister.mobile2 = phone2Text.getText().toString().trim();
                    submitRegister.email = emailText.getText().toString().trim();
                    submitRegister.addrStreet = sendAddText.getText().toString().trim();
                    submitRegister.idCardOrg = departmentText.getText().toString().trim();
                    // Guardian relation is taken from the view here; submitWithGuardian overwrites
                    // it from the profile.
                    submitRegister.gdRelation = graRelText.getText().toString();
                    submitRegister.idCardValidTime = idCardDateText.getText().toString();

                    // The dialog listeners receive the request as it was built here, so a
                    // submission from the dialog uses the values captured at this moment.
                    if (DateUtils.isAdult(idcard)) {
                        submitRegister(submitRegister);
                    } else {
                        Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(this);

                        dialog.setMessageText(R.string.ielts_submit);
                        dialog.setBlueButton(R.string.go_on, new SubmitConfirmListener(this, dialog, submitRegister));
                        dialog.hideTitle();
                        dialog.setOrangeButton(R.string.go_check, new GuardianInfoClickListener(this, dialog));
                        dialog.show();
                    }
                }
                break;
        }
    }

    // 提交报名请求
    private void submitRegister(final SubmitRes regSubmit) {
        RegistSubmitregSubmitReq registSubmit = new RegistSubmitregSubmitReq();
        registSubmit.regSubmit = regSubmit;
        showProgress();
        ApiClient.getInstance().requestIelts("registSubmit", registSubmit, new RegistSubmitCallback(this), RegistSubmitBack.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch dereferences data only after both codes match; a cancelled child screen
        // therefore changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            String dep = data.getStringExtra("dep");
            if (dep != null)
                departmentText.setText(dep);
        } else if (requestCode == 2 && resultCode == 2) {
            String sendadd = data.getStringExtra("sendadd");
            String zip = data.getStringExtra("zip");
            if (sendadd != null)
                sendAddText.setText(sendadd);
            // Any missing id extra defaults to 0 and is still stored on the profile.
            long country=data.getLongExtra("country",0);
            long city = data.getLongExtra("city",0);
            long provin = data.getLongExtra("provin",0);
            LogUtil.i(" onactivitresult: country:" + country);
            if (neeaInfo != null) {
                neeaInfo.addrProvin = provin;
                neeaInfo.addrCity = city;
                neeaInfo.addrCountry = country;
                neeaInfo.zip = zip;
            }
        } else if (requestCode == 3 && resultCode == 3) {
            String phone1 = data.getStringExtra("phone1");
            if (phone1 != null)
                phone1Text.setText(phone1);
        } else if (requestCode == 4 && resultCode == 4) {
            String phone2 = data.getStringExtra("phone2");
            if (phone2 != null)
                phone2Text.setText(phone2);
        } else if (requestCode == 5 && resultCode == 5) {
            String email = data.getStringExtra("ema");
            if (email != null)
                emailText.setText(email);
        } else if (requestCode == 8 && resultCode == 8) {
            String guardian_rel = data.getStringExtra("rel");
            if (guardian_rel != null)
                graRelText.setText(guardian_rel);
        } else if (requestCode == 10 && resultCode == 10) {
            // The profile is fetched again from the application and the form refilled; fields that
            // are now null keep their old text.
            neeaInfo = ISATApplication.getInstance().getIeltsNeeaInfo();
            fillData();
        }
    }

    // 提交报名信息
    final void submitWithGuardian(final SubmitRes regSubmit) {
        regSubmit.gdName = neeaInfo.guardianName; // 监护人姓名
        regSubmit.gdFile = neeaInfo.guardianFile; // 监护人身份证号
        regSubmit.gdPhone = neeaInfo.guardianPhone; // 监护人手机
        regSubmit.gdRelation = neeaInfo.guardianRelation; // 监护人与考生关系：父母、亲友

        // gdTp is 1 only when the relation equals the "parents" string resource; any other
        // relation, null included, gives 2.
        if (getString(R.string.parents).equals(regSubmit.gdRelation))
            regSubmit.gdTp = 1;
        else
            regSubmit.gdTp = 2;

        RegistSubmitregSubmitReq registSubmit = new RegistSubmitregSubmitReq();
        registSubmit.regSubmit = regSubmit;
        showProgress();
        ApiClient.getInstance().requestIelts("registSubmit", registSubmit, new RegistSubmitResultCallback(this), RegistSubmitBack.class);
    }
}
