/*
 * Edits the mailing address for the score report. It prefills street and zip from the intent,
 * shows the stored province, city and county names looked up by ID in the local region table, and
 * opens an area popup on demand. submitAddress validates the fields and returns them with result
 * code 2 before finishing.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.popupwindow.AreaPopopWindow;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 成绩单发送省市区地址
 */
public class SendCountryAddressActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.title) CustomTitleView titleView;
	@ViewInject(R.id.ll_city)LinearLayout cityLayout;
	@ViewInject(R.id.city_select)TextView citySelect;
	@ViewInject(R.id.info) EditText addressInput;//街道地址
	@ViewInject(R.id.et_zip) EditText zipInput;//邮编
	AreaPopopWindow areaPopup;
	IeltsNeeaInfo neeaInfo;
	View popupView;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_ielts_forresult_country);
		x.view().inject(this);
		fillFormData();
		initTitleBar();
		cityLayout.setOnClickListener(this);
	}

	private void fillFormData() {
		String address = getIntent().getStringExtra("send_add");
		// neeaInfo must be non-null here, since its zip and area IDs are read below without a
		// check.
		neeaInfo = getIntent().getParcelableExtra("neeaIeltsInfo");
		if(address!=null){
			addressInput.setText(address);
		}
		zipInput.setText(neeaInfo.zip);
		try{
            // Each of addrProvin, addrCity and addrCountry must be a numeric string, because
            // Long.valueOf parses it before the lookup.
            IeltsRegion provin=RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID","=",Long.valueOf(neeaInfo.addrProvin)).findFirst();
            IeltsRegion city=RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID","=",Long.valueOf(neeaInfo.addrCity)).findFirst();
            IeltsRegion country=RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID","=",Long.valueOf(neeaInfo.addrCountry)).findFirst();
            // Missing regions are skipped: names A, B, C give A-B-C, while a missing county gives
            // A-B- with the trailing dash kept.
            StringBuffer areaText=new StringBuffer("");
            if(provin!=null){
                areaText.append(provin.regName).append("-");
            }
            if(city!=null){
                areaText.append(city.regName+"-");
            }
            if(country!=null){
                areaText.append(country.regName);
            }
            citySelect.setText(areaText.toString());
		}catch(DbException e){
		    e.printStackTrace();
		}
		
		
	}
	 /**
	  * popupView is inflated only to serve as the parent view passed to showAtLocation.
	  */
	 private void initAreaPopup() {
	        popupView = getLayoutInflater().inflate(R.layout.popupwindow_province_wheel, null);
	        areaPopup = new AreaPopopWindow(this);
			areaPopup.setSelectListener(new AddressAreaSelectListener(this));
	 }
	private void initTitleBar(){
		titleView.setTitleText("成绩单寄送地址");
		titleView.setRightTextButton("继续");
		titleView.setRightTextButtonClickListener(new AddressContinueClickListener(this));
		titleView.setLeftImgButtonClickListener(new AddressBackClickListener(this));
	}
	void submitAddress(){
		 // Checks run in order and stop at the first failure, so only one toast shows at a time.
		 if(TextUtils.isEmpty(citySelect.getText().toString())){
			ErrorUtil.makeToast(getBaseContext(), "省市县不能为空");
		}else if(TextUtils.isEmpty(addressInput.getText().toString())){
			ErrorUtil.makeToast(getBaseContext(), "街道地址不能为空");
		}else if(TextUtils.isEmpty(zipInput.getText().toString())){
			ErrorUtil.makeToast(getBaseContext(), "邮编不能为空");
		}else if(zipInput.getText().toString().length()!=6){
			ErrorUtil.makeToast(getBaseContext(), "邮编必须6位数字，开头不能为0");
		}else{
			Intent intent=new Intent(getBaseContext(),IeltsSignUpActivity.class);
			intent.putExtra("sendadd", addressInput.getText().toString());
			intent.putExtra("zip", zipInput.getText().toString());
			// The area IDs come from neeaInfo, not from the displayed text, so the caller receives
			// whatever IDs neeaInfo holds at submit time.
			intent.putExtra("provin", neeaInfo.addrProvin);
			intent.putExtra("city", neeaInfo.addrCity);
			intent.putExtra("country", neeaInfo.addrCountry);
			// Result code 2 is what the caller receives for a completed address edit.
			setResult(2, intent);
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_city:
			// The popup is built once and seeded with the stored IDs only on that first build;
			// later opens reuse it with its current selection.
			if (areaPopup == null) {
                initAreaPopup();
                areaPopup.setSelectedIds(neeaInfo.addrProvin,neeaInfo.addrCity,neeaInfo.addrCountry);
            }
            areaPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
			break;
		}
	}

}
