/*
 * Lists the test centres of a region and lets the user pick one for the current order. Each row
 * shows the centre's names and an address that opens on click. Its button, or the row itself,
 * leads to grabIntent, which checks the seats and the selected test time, records the centre in
 * mOrderInfo.intentionTestSatCents and opens SeatConfimActivity. mOrderInfo must be set before the
 * list is shown, since getView reads it for every row. The clicked button and its centre reach
 * grabIntent through the shared fields v and cent.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionSatCentDetail;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.seat.SeatConfimActivity;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CityTestSeatAdapter extends BaseAdapter{
    private static final String TAG = CityTestSeatAdapter.class.getSimpleName();
    /**
     * The order being edited; its intentionTestSatCents set decides each row's button look,
     * grabIntent changes it, and it is sent on as ORDER_DATA.
     */
    private OrderInfo mOrderInfo;
    private List<RegionSatCentDetail> list = new ArrayList<RegionSatCentDetail>();
    private BaseActivity activity;
    private BaseDataInfo baseDataInfo;
    public void setmOrderInfo(OrderInfo mOrderInfo) {
		this.mOrderInfo = mOrderInfo;
	}
    public void setBaseDataInfo(BaseDataInfo baseDataInfo) {
		this.baseDataInfo = baseDataInfo;
	}
    
    public CityTestSeatAdapter(BaseActivity activity) {
        this.activity=activity;
    }
    
    /**
     * Replaces the backing list by reference and does not call notifyDataSetChanged itself.
     */
    public void setList(List<RegionSatCentDetail> list) {
		this.list = list;
	}
	@Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RegionSatCentDetail getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.view_test_seat, viewGroup, false);
			holder.tv_test_seat_name_value_en = (TextView) view
					.findViewById(R.id.tv_test_seat_name_value_en);
			holder.tv_test_seat_name_value_cn = (TextView) view
					.findViewById(R.id.tv_test_seat_name_value_cn);
			holder.tv_location_address = (TextView) view
					.findViewById(R.id.tv_location_address);
			holder.tv_location_address_detail = (TextView) view
					.findViewById(R.id.tv_location_address_detail);
			holder.btn_test_select_cent = (Button) view
					.findViewById(R.id.btn_test_select_cent);
			view.setTag(holder);
		}
		final RegionSatCentDetail cent = list.get(position);
		holder.tv_test_seat_name_value_en.setText(cent.nameEN);
		holder.tv_test_seat_name_value_cn.setText(cent.nameCN);
		StringBuffer address = new StringBuffer();
		if (!TextUtils.isEmpty(cent.adrEN)) {
			address.append(cent.adrEN);
		}
		if (!TextUtils.isEmpty(cent.adrCN)) {
			address.append("\n" + cent.adrCN);
		}
		holder.tv_location_address_detail.setText(address.toString());
		// The summary view holds its detail view under one tag key and an open flag under another;
		// the flag is reset to false on every bind.
		holder.tv_location_address.setTag(R.id.tv_location_address_detail,
				holder.tv_location_address_detail);
		holder.tv_location_address.setTag(R.id.about_title, false);
		holder.tv_location_address
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Boolean isOpen = (Boolean) v
								.getTag(R.id.about_title);
						View view = (View) v
								.getTag(R.id.tv_location_address_detail);
						// When closed, hide the summary, show the detail and mark it open; the
						// other branch reverses both.
						if (!isOpen) {
							v.setVisibility(View.INVISIBLE);
							view.setVisibility(View.VISIBLE);
							v.setTag(R.id.about_title, true);
						} else {
							v.setVisibility(View.VISIBLE);
							view.setVisibility(View.INVISIBLE);
							v.setTag(R.id.about_title, false);
						}

					}
				});
		LogUtil.i(TAG , position+" cent.centNumber:"+cent.centNumber+" 当前考场编号:"+cent.testCode+" centId:"+cent.id+"  regname:"+cent.country);
		// Three button looks: an already chosen centre shows a check mark with no text; a centre
		// with seats left whose test code matches the selected time shows a red select; anything
		// else shows a gray select.
		if (mOrderInfo.intentionTestSatCents.contains(cent)) {
			holder.btn_test_select_cent
					.setBackgroundResource(R.drawable.btn_checked_mark_selector);
			holder.btn_test_select_cent.setText("");
		} else if (cent.centNumber>0&&mOrderInfo.selectSatTestTime.testCode.equals(cent.testCode)) {
			holder.btn_test_select_cent
					.setBackgroundResource(R.drawable.btn_general_transparent_stroke_red_selector);
			holder.btn_test_select_cent.setText(R.string.test_location_select);
			ColorStateList csl = activity.getResources()
					.getColorStateList(R.drawable.font_general_red_selctor);
			holder.btn_test_select_cent.setTextColor(csl);
		} else {
			holder.btn_test_select_cent
					.setBackgroundResource(R.drawable.btn_general_white_stroke_gray_selector);
			holder.btn_test_select_cent.setText(R.string.test_location_select);
			holder.btn_test_select_cent
					.setTextColor(activity.getResources().getColor(
							R.color.global_color_gray));
		}
		
		// Keeps the button from taking focus, so the row stays clickable as a whole.
		holder.btn_test_select_cent.setFocusable(false);
		// grabIntent reads the seat count back from this tag.
		holder.btn_test_select_cent.setTag(cent.centNumber);
		holder.btn_test_select_cent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CityTestSeatAdapter.this.v=v;
				CityTestSeatAdapter.this.cent= cent;
				if (AccountManager.getInstance().checkPhoneBound(activity, false)
						&& AccountManager.getInstance().showProgress(
								activity, CheckBindTask.BindStage.Grab)) {
					if (!mOrderInfo.intentionTestSatCents.contains(cent)) {
						grabIntent();
					}
				}
			}
		});
		LogUtil.i(TAG, "centNumber:"+holder.btn_test_select_cent.getTag());
		// The row's plain tag holds the ViewHolder, so the button is stored under its own key for
		// the row listener to hand to grabIntent.
		view.setTag(R.id.btn_test_select_cent,holder.btn_test_select_cent);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the button, not the row, because grabIntent casts v's tag to the seat
				// count and v to Button.
				CityTestSeatAdapter.this.v=(View) v.getTag(R.id.btn_test_select_cent);
				CityTestSeatAdapter.this.cent= cent;
				if (AccountManager.getInstance().checkPhoneBound(activity, false)
						&& AccountManager.getInstance().showProgress(
								activity, CheckBindTask.BindStage.Grab)) {
					if (!mOrderInfo.intentionTestSatCents.contains(cent)) {
						grabIntent();
					}
				}
			}
		});
		return view;
	}
	
	/**
	 * The last clicked centre and its button, set by the click listeners just before grabIntent
	 * runs; grabIntent needs both set.
	 */
	private RegionSatCentDetail cent;
	private View v;
	/**
	 * Example: a seat count of 0, or a test code that differs from the selected time's, shows the
	 * no-seat toast. With seats and a matching code, a centre already chosen is removed and the
	 * list is redrawn. If three are chosen, a toast refuses. Otherwise the set is cleared to hold
	 * just this centre, and SeatConfimActivity starts with request code 0, carrying baseDataInfo
	 * as REGION_CENT and the order as ORDER_DATA.
	 */
	public void grabIntent(){
			int centNumber=(Integer) v.getTag();
			// 如果课余选择考点有名额,并且当前选中时间段与此考场时间段一样
			if (centNumber > 0 && mOrderInfo.selectSatTestTime.testCode.equals(cent.testCode)) {
				if (mOrderInfo.intentionTestSatCents.contains(cent)) {
					mOrderInfo.intentionTestSatCents.remove(cent);
					notifyDataSetChanged();
					((Button)v).setText(R.string.test_location_select);
				} else {
					if (mOrderInfo.intentionTestSatCents.size() == 3) {
						//不让用户继续选择
						ErrorUtil.makeToast(activity, R.string.test_location_selected_seat_only3);
					} else {
						mOrderInfo.intentionTestSatCents.clear();
						mOrderInfo.intentionTestSatCents.add(cent); 
						
						Intent intent = new Intent();
						intent.putExtra("REGION_CENT", baseDataInfo);
						intent.putExtra("ORDER_DATA", mOrderInfo);
						intent.setClass(activity,
								SeatConfimActivity.class);
						activity.startActivityForResult(
								intent, 0);
					}
				}
			} else {
				ErrorUtil.makeToast(activity,
						R.string.test_location_seat_is_no_have_seat);
			}
		
	}
	class ViewHolder {

		TextView tv_test_seat_name_value_en;
		TextView tv_test_seat_name_value_cn;
		TextView tv_location_address; // 展开考场次数，地址
		TextView tv_location_address_detail; // 考场地址
		Button btn_test_select_cent;
		LinearLayout layout_address;
	}


}
