/*
 * Runs the sign-up form for a Neea account and sends it to the server. On creation it checks the
 * stored test type: type "2" hands off to IeltsNeeaRegisterActivity. Any other type fills the form
 * from the NeeaSignupInfo held by the application and wires its click targets. Picker fields show
 * a readable name in their text and keep the chosen code in the view tag, which getTagString turns
 * into a string. SignupRunnable posts the request and reports back only through ActivityHandler:
 * message 0 opens the validation-wait screen and message 1 shows an error toast.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterReq;
import com.valdeza.seat.model.toefl.dto.NeeaRegisterResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaRegisterActivity;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.ToeflDictDialog;
import com.valdeza.seat.widget.dialog.ToeflRegionDialog;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Neea toefl sign up form
 * 1. initContent
 * 2. bindClickListeners
 * <p/>
 */

public class NeeaRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are null until x.view().inject(this) runs in onCreate; xUtils fills each
     * one from the id given in its annotation.
     */
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.name_cn)
    EditText nameCn;
    @ViewInject(R.id.name_cn_xin)
    EditText nameCnXin;
    @ViewInject(R.id.name_cn_ming)
    EditText nameCnMing;
    @ViewInject(R.id.neea_sex)
    RadioGroup sexGroup;
    @ViewInject(R.id.birthday)
    TextView birthdayText;
    @ViewInject(R.id.birthday_ll)
    LinearLayout birthdayLayout;
    @ViewInject(R.id.country)
    TextView countryText;
    @ViewInject(R.id.country_ll)
    LinearLayout countryLayout;
    @ViewInject(R.id.id_type)
    TextView idTypeText;
    @ViewInject(R.id.id_card)
    EditText idCard;
    @ViewInject(R.id.citizenship)
    TextView citizenshipText;
    @ViewInject(R.id.citizenship_ll)
    LinearLayout citizenshipLayout;
    @ViewInject(R.id.birth_place)
    TextView birthPlaceText;
    @ViewInject(R.id.birth_place_ll)
    LinearLayout birthPlaceLayout;
    @ViewInject(R.id.nav_lang)
    TextView navLang;
    @ViewInject(R.id.phone1)
    EditText phone1;
    @ViewInject(R.id.phone2)
    EditText phone2;
    @ViewInject(R.id.email)
    EditText email;
    @ViewInject(R.id.addr_province)
    TextView addrProvinceText;
    @ViewInject(R.id.addr_province_Ll)
    LinearLayout addrProvinceLayout;
    @ViewInject(R.id.addr_cn_hint)
    ImageView addrCnHint;
    @ViewInject(R.id.addr_cn)
    EditText addrCn;
    @ViewInject(R.id.zip)
    EditText zip;
    @ViewInject(R.id.addr_en1)
    EditText addrEn1;
    @ViewInject(R.id.addr_en2)
    EditText addrEn2;
    @ViewInject(R.id.addr_en3)
    EditText addrEn3;
    @ViewInject(R.id.addr_en4)
    EditText addrEn4;
    @ViewInject(R.id.addr_en_city)
    EditText addrEnCity;
    /**
     * Each answer has a clickable row (the *_ll layout) and a TextView; fillForm puts the
     * dictionary display name in the text and the raw code in the tag.
     */
    @ViewInject(R.id.answer1)
    TextView answer1Text;
    @ViewInject(R.id.answer1_ll)
    LinearLayout answer1Layout;
    @ViewInject(R.id.answer2)
    TextView answer2Text;
    @ViewInject(R.id.answer2_ll)
    LinearLayout answer2Layout;
    @ViewInject(R.id.answer3)
    TextView answer3Text;
    @ViewInject(R.id.answer3_ll)
    LinearLayout answer3Layout;
    @ViewInject(R.id.answer4)
    TextView answer4Text;
    @ViewInject(R.id.answer4_ll)
    LinearLayout answer4Layout;
    @ViewInject(R.id.answer5)
    TextView answer5Text;
    @ViewInject(R.id.answer5_ll)
    LinearLayout answer5Layout;
    @ViewInject(R.id.hit_que)
    TextView hitQueText;
    @ViewInject(R.id.hit_que_ll)
    LinearLayout hitQueLayout;
    @ViewInject(R.id.hit_ans)
    EditText hitAns;
    @ViewInject(R.id.pwd)
    EditText pwd;
    @ViewInject(R.id.pwd_confirm)
    EditText pwdConfirm;
    @ViewInject(R.id.neea_register_error)
    TextView neeaRegisterError;
    @ViewInject(R.id.pwd_hint)
    ImageView pwdHint;
    @ViewInject(R.id.phone2_hint)
    ImageView phone2Hint;
    //Dialogs
    ToeflDictDialog answer1Dialog;
    /**
     * Picker dialogs are built on the first click of their row and reused afterwards, so each
     * dictionary list is read from the local database once per activity instance.
     */
    ToeflDictDialog answer2Dialog;
    ToeflDictDialog answer3Dialog;
    ToeflDictDialog answer4Dialog;
    ToeflDictDialog answer5Dialog;
    ToeflDictDialog hitQueDialog;
    ToeflRegionDialog addrProvinceDialog;

    /**
     * Created during field initialisation, so it binds to the looper of the thread building the
     * activity (the main thread); it holds the activity only weakly.
     */
    ActivityHandler handler = new ActivityHandler(this);

    /**
     * Null when the application has no saved sign-up data; otherwise it carries the earlier
     * submission's values and server message.
     */
    NeeaSignupInfo signupInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because inject looks the annotated ids up in
        // the content view.
        setContentView(R.layout.activity_neea_register);
        x.view().inject(this);

        // Test type "2" redirects to the IELTS form, and finish() drops this screen so Back does
        // not return to it.
        if (PreferenceHelper.getInstance().getString("test_type").equals("2")) {
            this.startActivity(new Intent(NeeaRegisterActivity.this, IeltsNeeaRegisterActivity.class));
            finish();
        } else {
            // Reads saved data before initContent, which decides from it whether to prefill.
            signupInfo = ISATApplication.getInstance().getNeeaSignupInfo();
            initContent();
            bindClickListeners();
        }
    }

    private void initContent() {
        setupTitleBar();
        // Without saved data the error banner stays hidden; with data, fillForm shows the server's
        // earlier rtnMsg in it.
        if (signupInfo != null) {
            fillForm();
        } else {
            neeaRegisterError.setVisibility(View.GONE);
        }
    }

    private void fillForm() {
        neeaRegisterError.setVisibility(View.VISIBLE);
        neeaRegisterError.setText(signupInfo.rtnMsg);

        nameCn.setText(signupInfo.nameCn);
        nameCnMing.setText(signupInfo.nameCnMing);
        nameCnXin.setText(signupInfo.nameCnXin);
        // Only the exact value "F" selects female; any other value, including an empty string,
        // selects male.
        if (signupInfo.sex.equals("F")) {
            sexGroup.check(R.id.rb_female);
        } else {
            sexGroup.check(R.id.rb_male);
        }

        birthdayText.setText(signupInfo.birthday);
        idCard.setText(signupInfo.idCard);
        phone1.setText(signupInfo.phone1);
        phone2.setText(signupInfo.phone2);
        email.setText(signupInfo.email);
        // The province field shows the region name found by code and keeps the code in its tag. If
        // the lookup throws DbException, the field stays blank and untagged.
        if (!TextUtils.isEmpty(signupInfo.addrProvince)) {
            try {
                addrProvinceText.setText(ToeflDao.getInstance().getRegionByCode(signupInfo.addrProvince).regName);
                addrProvinceText.setTag(signupInfo.addrProvince);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        addrCn.setText(signupInfo.addrCn);
        zip.setText(signupInfo.zip);
        addrEn1.setText(signupInfo.addrEn1);
        addrEn2.setText(signupInfo.addrEn2);
        addrEn3.setText(signupInfo.addrEn3);
        addrEn4.setText(signupInfo.addrEn4);
        addrEnCity.setText(signupInfo.addrEnCity);

        // Each answer is looked up by its code and dictionary type ("answer1" to "answer5" here,
        // "tfQuestion" for the hint question). Catching Exception means any failure in the lookup
        // or in getDictName leaves that field blank and untagged.
        if (!TextUtils.isEmpty(signupInfo.answer1)) {
            try {
                answer1Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer1, "answer1").getDictName());
                answer1Text.setTag(signupInfo.answer1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(signupInfo.answer2)) {
            try {
                answer2Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer2, "answer2").getDictName());
                answer2Text.setTag(signupInfo.answer2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(signupInfo.answer3)) {
            try {
                answer3Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer3, "answer3").getDictName());
                answer3Text.setTag(signupInfo.answer3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(signupInfo.answer4)) {

            try {
                answer4Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer4, "answer4").getDictName());
                answer4Text.setTag(signupInfo.answer4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(signupInfo.answer5)) {
            try {
                answer5Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer5, "answer5").getDictName());
                answer5Text.setTag(signupInfo.answer5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(signupInfo.hitQue)) {
            try {
                hitQueText.setText(ToeflDao.getInstance().getDict(signupInfo.hitQue, "tfQuestion").getDictName());
                hitQueText.setTag(signupInfo.hitQue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The saved password goes into both boxes so they match. An empty password leaves both
        // boxes as the layout defines them.
        if (!TextUtils.isEmpty(signupInfo.pwd)) {
            pwd.setText(signupInfo.pwd);
            pwdConfirm.setText(signupInfo.pwd);
        }
        // Set with no emptiness check, unlike the password above.
        hitAns.setText(signupInfo.hitAns);

    }

    /**
     * The left button closes the screen; the right "submit" button is handled by
     * RegisterSubmitListener.
     */
    private void setupTitleBar() {
        titleView.setTitleText(R.string.neea_account_register);
        titleView.setRightTextButton(R.string.submit);
        titleView.setFinishOnLeftClick();
        titleView.setRightTextButtonClickListener(new RegisterSubmitListener(this));
    }

    /**
     * The row layouts, not their TextViews, receive clicks, so a tap anywhere on a row counts; the
     * three hint icons open explanation dialogs in onClick.
     */
    private void bindClickListeners() {
        birthdayLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        citizenshipLayout.setOnClickListener(this);
        birthPlaceLayout.setOnClickListener(this);
        addrProvinceLayout.setOnClickListener(this);
        answer1Layout.setOnClickListener(this);
        answer2Layout.setOnClickListener(this);
        answer3Layout.setOnClickListener(this);
        answer4Layout.setOnClickListener(this);
        answer5Layout.setOnClickListener(this);
        hitQueLayout.setOnClickListener(this);
        pwdHint.setOnClickListener(this);
        addrCnHint.setOnClickListener(this);
        phone2Hint.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birthday_ll:
                // Hides the soft keyboard before the date popup opens.
                UiHelper.hideKeyboard(this);

                int initYear;
                int initMonth;
                int initDay;
                // Reuses a date already in the field, split on "-": "1995-07-03" gives 1995, 7, 3.
                // Empty text splits to [""] and fails in valueOf, and fewer than three parts fails
                // on indexing; either way the catch below runs.
                try {
                    String birthdayStr = birthdayText.getText().toString();
                    String[] birthdayStrArr = birthdayStr.split("-");
                    initYear = Integer.valueOf(birthdayStrArr[0]);
                    initMonth = Integer.valueOf(birthdayStrArr[1]);
                    initDay = Integer.valueOf(birthdayStrArr[2]);
                } catch (Exception e) {
                    //today, 18 years ago
                    Calendar c = Calendar.getInstance(Locale.CHINA);//可以对每个时间域单独修改
                    c.setTime(new Date());
                    // The fallback is today minus 18 years. Calendar.MONTH counts from 0, so
                    // adding 1 matches the 1-based month parsed above (January 0 becomes 1).
                    initYear = c.get(Calendar.YEAR) - 18;
                    initMonth = c.get(Calendar.MONTH) + 1;
                    initDay = c.get(Calendar.DAY_OF_MONTH);
                }
                //selectable range
                int minYear = 1970;
                // In a year Y the picker allows years from 1970 to Y-13; the 18-years-ago default
                // falls inside that range.
                Calendar c2 = Calendar.getInstance(); //可以对每个时间域单独修改
                int maxYear = c2.get(Calendar.YEAR) - 13;

                // The chosen date is delivered to BirthdayPickListener, which receives this
                // activity.
                DatePopupWindow datePicker = new DatePopupWindow(NeeaRegisterActivity.this,
                        new BirthdayPickListener(NeeaRegisterActivity.this),
                        initYear, initMonth, initDay, minYear, maxYear);
                datePicker.show();
                break;
            case R.id.pwd_hint:
                // Explanation dialogs are built fresh on every click, unlike the cached pickers.
                // The orange button's listener is given the dialog itself.
                CustomizedButtonsWindowDialog dialog = new CustomizedButtonsWindowDialog(NeeaRegisterActivity.this);
                dialog.setPrefixText(R.string.explain);
                dialog.setMessageText(R.string.neea_pwd_hint);
                dialog.setOrangeButton(R.string.i_know,
                        new RegisterDialogCancelListener(NeeaRegisterActivity.this, dialog));
                dialog.show();
                break;
            case R.id.addr_province_Ll:
                // The region list is read once, when the dialog is first built. Later clicks show
                // the same dialog with the same list.
                if (addrProvinceDialog == null) {
                    try {
                        addrProvinceDialog = new ToeflRegionDialog(NeeaRegisterActivity.this,
                                ToeflDao.getInstance().getRegions(), new AddressPickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
                addrProvinceDialog.show();
                break;

            // Each answer picker loads its own dictionary list and reports through its own
            // numbered pick listener; the order of the cases has no effect.
            case R.id.answer1_ll:
                if (answer1Dialog == null) {
                    try {
                        answer1Dialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getAnswer1Dicts(),
                                new Question1PickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                answer1Dialog.show();
                break;

            case R.id.answer5_ll:
                if (answer5Dialog == null) {
                    try {
                        answer5Dialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getAnswer5Dicts(),
                                new Question5PickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                answer5Dialog.show();
                break;
            case R.id.answer3_ll:
                if (answer3Dialog == null) {
                    try {
                        answer3Dialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getAnswer3Dicts(),
                                new Question3PickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                answer3Dialog.show();
                break;
            case R.id.answer4_ll:
                if (answer4Dialog == null) {
                    try {
                        answer4Dialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getAnswer4Dicts(),
                                new Question4PickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                answer4Dialog.show();
                break;

            case R.id.answer2_ll:
                if (answer2Dialog == null) {
                    try {
                        answer2Dialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getAnswer2Dicts(),
                                new Question2PickListener(NeeaRegisterActivity.this));

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                answer2Dialog.show();
                break;
            case R.id.phone2_hint:
                CustomizedButtonsWindowDialog dialog2 = new CustomizedButtonsWindowDialog(NeeaRegisterActivity.this);
                dialog2.setPrefixText(R.string.explain);
                // Same dialog pattern as the password hint, with the second-phone text and a
                // different button listener class.
                dialog2.setMessageText(R.string.neea_phone2_hint);
                dialog2.setOrangeButton(R.string.i_know,
                        new RegisterDialogCloseListener(NeeaRegisterActivity.this, dialog2));
                dialog2.show();
                break;
            case R.id.addr_cn_hint:
                CustomizedButtonsWindowDialog dialog3 = new CustomizedButtonsWindowDialog(NeeaRegisterActivity.this);
                dialog3.setPrefixText(R.string.explain);
                dialog3.setMessageText(R.string.neea_addr_cn_hint);
                dialog3.setOrangeButton(R.string.i_know,
                        new RegisterDialogOkListener(NeeaRegisterActivity.this, dialog3));
                // Only the Chinese-address hint sets a message text size, here 14.
                dialog3.setMessageTextSize(14.0F);
                dialog3.show();
                break;

            case R.id.hit_que_ll:
                if (hitQueDialog == null) {
                    try {
                        // The hint-question picker loads getQuestionDicts and reports to
                        // Question6PickListener, after the five answer listeners.
                        hitQueDialog = new ToeflDictDialog(NeeaRegisterActivity.this, ToeflDao.getInstance().getQuestionDicts(),
                                new Question6PickListener(NeeaRegisterActivity.this));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                hitQueDialog.show();
                break;
        }
    }

    /**
     * Sends the current signupInfo in one request and turns the result into a handler message.
     * syncRequest returns the response directly, and run() never touches views itself, so it can
     * run on a worker thread.
     */
    class SignupRunnable implements Runnable {

        @Override
        public void run() {
            NeeaRegisterReq req = new NeeaRegisterReq();
            // signupInfo is sent as it stands; this class does not copy form fields into it here.
            req.userInfoSignup = signupInfo;

            NeeaRegisterResp resp = ApiClient.getInstance().syncRequest("toefl",
                    "userSignup", req, NeeaRegisterResp.class);
            // A null response gives the generic register_failed text. rtnCode 1 sends success
            // message 0. Any other code forwards the server's rtnMsg as error message 1.
            if (resp != null) {
                if (resp.rtnCode == 1) { //success
                    handler.sendEmptyMessage(0);
                } else {
                    showError(resp.rtnMsg);
                }

            } else {
                showError(getString(R.string.register_failed));
            }

        }


    }

    /**
     * Made for view tags: an unset tag (null) becomes "", so a picker never used yields an empty
     * code instead of throwing.
     */
    String getTagString(Object obj) {
        return obj == null ? "" : obj.toString();
    }


    /* ---------------- ActivityHandler ------------------*/
    static class ActivityHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a closed activity alive; once the
         * reference is cleared, messages are ignored.
         */
        WeakReference<NeeaRegisterActivity> activityRef;

        public ActivityHandler(NeeaRegisterActivity activity) {
            activityRef = new WeakReference<NeeaRegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress indicator is dismissed for every message while the activity exists.
            // Success (0) opens ValidateWaitGifActivity and closes this form; error (1) toasts
            // msg.obj only when it is non-null. Any other what value only dismisses progress.
            if (activityRef.get() != null) {
                activityRef.get().dismissProgress();
                switch (msg.what) {
                    case 0://success
                        activityRef.get().startActivity(new Intent(activityRef.get(), ValidateWaitGifActivity.class));
                        activityRef.get().finish();
                        break;
                    case 1://error
                        if (msg.obj != null) {
                            ErrorUtil.makeToast(activityRef.get(), msg.obj.toString());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Wraps the text as message 1 for the handler, so the toast appears on the handler's thread
     * even when called from SignupRunnable's thread.
     */
    private void showError(String err) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = err;
        handler.sendMessage(msg);
    }


}
