/*
 * Collects the NEEA registration form from NeeaRegisterActivity into its shared signupInfo and
 * starts SignupRunnable on a background thread. Checks run in order and stop at the first failure
 * with a toast: the passwords must match, then the birthday must be filled. Fields written before
 * a failure stay in signupInfo, and a later submit overwrites them. Values picked from dialogs are
 * taken from view tags set by the pick listeners, not from the displayed text.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;

class RegisterSubmitListener implements View.OnClickListener {
    final NeeaRegisterActivity activity;

    RegisterSubmitListener(NeeaRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // signupInfo is created on the first submit and reused afterwards; ceceId is refreshed
        // from the logged-in user on every click, even when validation then fails.
        if (activity.signupInfo == null) activity.signupInfo = new NeeaSignupInfo();
        activity.signupInfo.ceceId = ISATApplication.getUserIdString();
        // Only equality is checked, so two empty passwords pass.
        if (!activity.pwd.getText().toString()
                .equals(activity.pwdConfirm.getText().toString())) {
            ErrorUtil.makeToast(activity,
                    R.string.pwd_not_the_same);
        } else {
            activity.signupInfo.pwd = activity.pwd.getText().toString();
            activity.signupInfo.country = activity.getTagString(activity.countryText.getTag());
            activity.signupInfo.nameCn = activity.nameCn.getText().toString();
            activity.signupInfo.nameCnXin =
                    activity.nameCnXin.getText().toString();
            activity.signupInfo.nameCnMing =
                    activity.nameCnMing.getText().toString();
            // Any checked id other than rb_male yields "F", including no selection, where
            // getCheckedRadioButtonId returns -1.
            activity.signupInfo.sex = activity.sexGroup.getCheckedRadioButtonId() == R.id.rb_male ? "M" : "F";
            if (TextUtils.isEmpty(activity.birthdayText.getText().toString())) {
                ErrorUtil.makeToast(activity,
                        R.string.enter_birth);
            } else {
                activity.signupInfo.birthday =
                        activity.birthdayText.getText().toString();
                activity.signupInfo.idType = activity.getTagString(activity.idTypeText.getTag());
                // The ID number is trimmed; the other text fields are stored as typed.
                activity.signupInfo.idCard = activity.idCard.getText().toString().trim();
                activity.signupInfo.citizenship = activity.getTagString(activity.citizenshipText.getTag());
                activity.signupInfo.birthPlace = activity.getTagString(activity.birthPlaceText.getTag());
                // navLang's tag is read with toString directly, so that view must carry a tag
                // before submit.
                activity.signupInfo.navLang =
                        activity.navLang.getTag().toString();
                activity.signupInfo.phone1 = activity.phone1.getText().toString();
                // The phone country code is fixed to 86 rather than read from the form.
                activity.signupInfo.countryCode = "86";
                activity.signupInfo.phone2 =
                        activity.phone2.getText().toString();
                activity.signupInfo.email = activity.email.getText().toString();
                activity.signupInfo.addrProvince = activity.getTagString(activity.addrProvinceText.getTag());
                activity.signupInfo.addrCn = activity.addrCn.getText().toString();
                activity.signupInfo.zip = activity.zip.getText().toString();
                activity.signupInfo.addrEn1 = activity.addrEn1.getText().toString();
                activity.signupInfo.addrEn2 =
                        activity.addrEn2.getText().toString();
                activity.signupInfo.addrEn3 =
                        activity.addrEn3.getText().toString();
                activity.signupInfo.addrEn4 =
                        activity.addrEn4.getText().toString();
                activity.signupInfo.addrEnCity =
                        activity.addrEnCity.getText().toString();
                activity.signupInfo.answer1 = activity.getTagString(activity.answer1Text.getTag());
                activity.signupInfo.answer2 = activity.getTagString(activity.answer2Text.getTag());
                activity.signupInfo.answer3 = activity.getTagString(activity.answer3Text.getTag());
                activity.signupInfo.answer4 = activity.getTagString(activity.answer4Text.getTag());
                activity.signupInfo.answer5 = activity.getTagString(activity.answer5Text.getTag());
                activity.signupInfo.hitQue = activity.getTagString(activity.hitQueText.getTag());
                activity.signupInfo.hitAns = activity.getTagString(activity.hitAns.getText());
                activity.signupInfo.pwd = activity.pwd.getText().toString();
                activity.signupInfo.opType = 1;
                activity.signupInfo.status = 0;
                // The progress is shown before SignupRunnable is started, so it is visible while
                // the request runs off the UI thread.
                activity.showProgress(false);
                activity.runInThread(activity.new SignupRunnable());
            }
        }
    }
}
