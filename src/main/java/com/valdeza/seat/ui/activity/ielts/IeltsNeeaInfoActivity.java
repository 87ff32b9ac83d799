/*
 * Shows, read-only, the user's NEEA IELTS profile held by the application singleton. onCreate
 * injects the views and sets up the title bar before filling them, because fillInfo writes into
 * the injected fields. Most fields are copied straight from the profile. The region line is built
 * by looking up province, city and country ids in the local region database.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IeltsNeeaInfoActivity extends BaseActivity {

    private final static String TAG = IeltsNeeaInfoActivity.class.getSimpleName();

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.name_cn)
    TextView nameCnView;

    @ViewInject(R.id.neea_id_ielts)
    TextView neeaIdView;

    @ViewInject(R.id.name_en_pinyin)
    TextView nameEnView;

    @ViewInject(R.id.sex)
    TextView sexView;

    @ViewInject(R.id.prefix_en)
    TextView prefixView;

    @ViewInject(R.id.idcard_no2)
    TextView idCardView;

    @ViewInject(R.id.phone1)
    TextView mobileView;

    @ViewInject(R.id.phone2)
    TextView mobile2View;

    @ViewInject(R.id.email)
    TextView emailView;

    @ViewInject(R.id.address_street)
    TextView addressView;

    @ViewInject(R.id.trf_address)
    TextView trfAddressView;

    @ViewInject(R.id.idcard_org)
    TextView idCardOrgView;

    @ViewInject(R.id.zip)
    TextView zipView;

    @ViewInject(R.id.i_agree_revice_sms)
    CheckBox smsCheckBox;

    @ViewInject(R.id.idcard_no2_validity)
    TextView idCardValidView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_ielts_info);
        x.view().inject(this);
        initTitleBar();
        fillInfo();
    }

    private void fillInfo() {
        // When the application holds no profile, every view keeps its layout default.
        IeltsNeeaInfo info = ISATApplication.getInstance().getIeltsNeeaInfo();
        if (info != null) {
            // Names are shown surname first, with a single space between the parts. For example,
            // last "Li" and first "Ming" give "Li Ming"; a null part is shown as the text "null".
            nameCnView.setText(info.nameCnLast + " " + info.nameCnFirst);
            nameEnView.setText(info.nameEnLast + " " + info.nameEnFirst);
            // Only an exact "F" shows female; any other value, including an empty string, shows
            // male. info.sex must not be null here.
            if (info.sex.equals("F")) {
               sexView.setText(R.string.female);
            } else {
                sexView.setText(R.string.male);
            }
            neeaIdView.setText(info.neeaId);
            prefixView.setText(info.prefix);
            idCardView.setText(info.idCard);
            mobileView.setText(info.mobile);
            mobile2View.setText(info.mobile2);
            emailView.setText(info.email);
            idCardValidView.setText(info.idCardValidTime);
            idCardOrgView.setText(info.idCardOrg);

            // Each of the three lookups finds the first region row whose REG_ID equals that id. A
            // found name is appended with a trailing space, and an id with no row is skipped. For
            // example, if only the province and the country are found, the text is "ProvinceName
            // CountryName ".
            try {
                //<省> <城市> <国籍>
                LogUtil.i(">>>>>>>省份");
                StringBuilder sb = new StringBuilder("");
                // Long.valueOf gives the Long that the REG_ID column is compared against.
                IeltsRegion idDCardProvince = RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID", "=", Long.valueOf(info.addrProvin)).findFirst();
                if (idDCardProvince != null) {
                    sb.append(idDCardProvince.regName).append(" ");
                }
                IeltsRegion idDCardCity = RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID", "=", Long.valueOf(info.addrCity)).findFirst();
                if (idDCardCity != null) {
                    sb.append(idDCardCity.regName).append(" ");
                }
                IeltsRegion idDCardCountry = RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID", "=", Long.valueOf(info.addrCountry)).findFirst();
                if (idDCardCountry != null) {
                    sb.append(idDCardCountry.regName).append(" ");
                }

                trfAddressView.setText(sb.toString());
            } catch (DbException e) {
                e.printStackTrace();
            }

            addressView.setText(info.addrStreet);
            // A value of 1 ticks the box and makes it unfocusable. Any other value leaves the box
            // in its layout state.
            if (info.mobileSms == 1) {
                smsCheckBox.setChecked(true);
                smsCheckBox.setFocusable(false);
            }
            zipView.setText(info.zip);
        }
    }

    private void initTitleBar() {
        // The left title button simply closes the screen.
        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.neea_info);
    }

}
