/*
 * Read-only display of the NEEA profile held by the application: personal details, contact data,
 * Chinese and English address, and the security answers from the signup info. xUtils injects the
 * views, then fillInfo copies values into them. When getNeeaInfo returns null, the info views keep
 * their layout text; when the signup info is null, the answer views are skipped. Province and
 * answer codes are turned into names through ToeflDao lookups, each guarded so that a failure
 * leaves the other fields filled.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NeeaInfoActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.name_cn)
    TextView nameCnText;
    @ViewInject(R.id.name_cn_xin)
    TextView nameCnXinText;
    @ViewInject(R.id.name_cn_ming)
    TextView nameCnMingText;
    @ViewInject(R.id.sex)
    TextView sexText;
    @ViewInject(R.id.birthday)
    TextView birthdayText;
    @ViewInject(R.id.id_card)
    TextView idCardText;

    @ViewInject(R.id.phone1)
    TextView phone1Text;
    @ViewInject(R.id.phone2)
    TextView phone2Text;
    @ViewInject(R.id.email)
    TextView emailText;

    @ViewInject(R.id.addr_province)
    TextView addrProvinceText;
    @ViewInject(R.id.addr_cn)
    TextView addrCnText;
    @ViewInject(R.id.zip)
    TextView zipText;

    @ViewInject(R.id.addr_en1)
    TextView addrEn1Text;
    @ViewInject(R.id.addr_en2)
    TextView addrEn2Text;
    @ViewInject(R.id.addr_en3)
    TextView addrEn3Text;
    @ViewInject(R.id.addr_en4)
    TextView addrEn4Text;
    @ViewInject(R.id.addr_en_city)
    TextView addrEnCityText;

    @ViewInject(R.id.answer1)
    TextView answer1Text;
    @ViewInject(R.id.answer2)
    TextView answer2Text;
    @ViewInject(R.id.answer3)
    TextView answer3Text;
    @ViewInject(R.id.answer4)
    TextView answer4Text;
    @ViewInject(R.id.answer5)
    TextView answer5Text;

    @ViewInject(R.id.tv_neea_id)
    TextView neeaIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_info);
        // This must follow setContentView and come before initTitle and fillInfo, since the
        // injected views are null until it runs.
        x.view().inject(this);

        initTitle();
        fillInfo();
    }

    private void fillInfo() {
        NeeaInfo info = ISATApplication.getInstance().getNeeaInfo();
        if (info != null) {
            // A null NEEA id leaves that view as laid out, while the other text fields are set
            // with whatever value they hold.
            if (info.neeaId != null)
                neeaIdText.setText(info.neeaId);
            nameCnText.setText(info.nameCn);
            nameCnMingText.setText(info.nameCnMing);
            nameCnXinText.setText(info.nameCnXin);
            // Only "F" maps to female; any other sex code, including an empty one, is shown as
            // male.
            if (info.sex.equals("F")) {
                sexText.setText(R.string.female);
            } else {
                sexText.setText(R.string.male);
            }
            // Only the first ten characters of birthday are shown, so the stored value must be at
            // least that long for substring to succeed.
            birthdayText.setText(info.birthday.substring(0, 10));
            idCardText.setText(info.idCard);
            phone1Text.setText(info.phone1);
            phone2Text.setText(info.phone2);
            emailText.setText(info.email);

            try {
                if (!TextUtils.isEmpty(info.addrProvince)) {
                    // The stored province code is resolved to its region name for display and also
                    // kept as the view's tag, so the code itself stays available.
                    addrProvinceText.setText(ToeflDao.getInstance().getRegionByCode(info.addrProvince).regName);
                    addrProvinceText.setTag(info.addrProvince);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            addrCnText.setText(info.addrCn);
            zipText.setText(info.zip);

            addrEn1Text.setText(info.addrEn1);
            addrEn2Text.setText(info.addrEn2);
            addrEn3Text.setText(info.addrEn3);
            addrEn4Text.setText(info.addrEn4);
            addrEnCityText.setText(info.addrEnCity);

            NeeaSignupInfo signupInfo = ISATApplication.getInstance().getNeeaSignupInfo();
            // Without signup info, the answer views stay as laid out, but every field above is
            // already filled.
            if (signupInfo == null)
                return;

            // Each answer has its own try, so any exception from a lookup or from reading its name
            // leaves only that one view unset.
            try {
                // Each answer code is looked up in the dictionary group named after its field,
                // answer1 through answer5.
                answer1Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer1, "answer1").getDictName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                answer2Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer2, "answer2").getDictName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                answer3Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer3, "answer3").getDictName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                answer4Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer4, "answer4").getDictName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                answer5Text.setText(ToeflDao.getInstance().getDict(signupInfo.answer5, "answer5").getDictName());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initTitle() {
        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.neea_info);
    }

}
