/*
 * Binds a list of regions and their counts to rows, in one of two layouts picked by the
 * isShowReserve flag. Each bind reads the shared BaseDataInfo given through setList and leaves a
 * click listener that writes the tapped region into the shared OrderInfo. It then starts the next
 * activity, passing both objects as "ORDER_DATA" and "REGION_CENT" extras. setList and
 * setOrderInfo must be called before rows are shown or clicked, since getView and the click paths
 * read those fields without null checks.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.bas.BaseDataInfo;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.order.OrderReveserActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivity;
import com.valdeza.seat.ui.activity.seat.SeatConfimActivity;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Calendar;

public class RegionNumberAdapter extends BaseAdapter {
	private static final String TAG = RegionNumberAdapter.class.getSimpleName();
	private OrderInfo orderInfo;
	private BaseDataInfo baseDataInfo;
	private Activity context ;
	/**
	 * Decides in getView which layout, count field and click action a row gets; false selects the
	 * number layout.
	 */
	boolean isShowReserve=false;
	public void setShowReserve(boolean isShowReserve) {
		this.isShowReserve = isShowReserve;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setList(BaseDataInfo regionCentList) {
		this.baseDataInfo = regionCentList;

	}

	public RegionNumberAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Returns zero until setList supplies data, so the list asks getView for no rows while
		// baseDataInfo is null.
		return baseDataInfo != null ? baseDataInfo.regionCents.size() : 0;
	}

	@Override
	public RegionCent getItem(int position) {
		return baseDataInfo != null ? baseDataInfo.regionCents.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
      int messageType ;
    /**
     * Holds the region tapped in reserve mode so that toOrderReveser, called directly or later,
     * knows which row to order. It stays null until such a tap.
     */
    RegionCent currentRegion;
	public void toOrderReveser(){
		// Needs orderInfo.selectSatTestTime to be set. The region carries that test code as its
		// testDate before it is stored in the order.
		currentRegion.testDate=orderInfo.selectSatTestTime.testCode;
		orderInfo.selectRegion=currentRegion;
		Intent intent=new Intent();
    	intent.putExtra("ORDER_DATA", orderInfo);
    	intent.putExtra("REGION_CENT", baseDataInfo);
    	intent.setClass(context, OrderReveserActivity.class);
    	context.startActivity(intent);
    }

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (isShowReserve) {
			// The holder is stored under the layout resource id as the tag key. A recycled view
			// from the other layout has no tag under this key, so a fresh view is inflated instead
			// of reusing mismatched children.
			if (view != null
					&& view.getTag(R.layout.view_region_reserve) != null) {
				holder = (ViewHolder) view.getTag(R.layout.view_region_reserve);
			} else {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.view_region_reserve, viewGroup, false);
				holder.tv_region_name = (TextView) view
						.findViewById(R.id.tv_region_name);
				holder.tv_revser_number = (TextView) view
						.findViewById(R.id.tv_reserve_number);
				holder.img_region = (ImageView) view
						.findViewById(R.id.img_region);
				holder.btn_now_reveser = (Button) view
						.findViewById(R.id.btn_now_reveser);
				view.setTag(R.layout.view_region_reserve, holder);
			}
			// With no region list the row is returned with only its views found and nothing bound.
			if (baseDataInfo.regionCents == null) {
				return view;
			}
			final RegionCent region = baseDataInfo.regionCents.get(position);
			LogUtil.i(TAG, "getView position:"+position+" date:"+region.timeUpdate);
			holder.tv_region_name.setText(region.regName);
			// 设置名额
			if (region.centNumber > 0) {
				holder.tv_revser_number
						.setText(String.valueOf(region.centNumber));
			} else {
				holder.tv_revser_number.setText(String.valueOf(0));
			}
			// The listener is set again on every bind so it captures this position's region, not
			// one left from a recycled row.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					currentRegion=region; 
					// Short-circuit order: showProgress runs only after checkPhoneBound returns
					// true, and the order screen opens only when both return true.
					if (AccountManager.getInstance().checkPhoneBound(context, false)
							&& AccountManager.getInstance().showProgress(
									context, CheckBindTask.BindStage.OrderReveser)) {
						toOrderReveser();
				    } 
				}
			});
			// RoundedBitmapDisplayer(20) rounds corners with a radius of 20; an empty URL shows
			// the logo drawable. Images are cached in memory and on disk.
			ImageLoader
					.getInstance()
					.displayImage(
							region.imgUrl,
							holder.img_region,
							new DisplayImageOptions.Builder()
									.showImageForEmptyUri(R.drawable.logo)
									.displayer(new RoundedBitmapDisplayer(20))
									.cacheInMemory(true).cacheOnDisk(true)
									.build());
		} else {
			if (view != null
					&& view.getTag(R.layout.view_region_number) != null) {
				holder = (ViewHolder) view
						.getTag(R.layout.view_region_number);
			} else {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.view_region_number, viewGroup, false);
				holder.tv_region_name = (TextView) view
						.findViewById(R.id.tv_region_name);
				holder.tv_cent_number = (TextView) view
						.findViewById(R.id.tv_cent_number);
				holder.img_region = (ImageView) view
						.findViewById(R.id.img_region);
				holder.btn_now_grab = (Button) view
						.findViewById(R.id.btn_now_grab);
				view.setTag(R.layout.view_region_number, holder);
			}
			if (baseDataInfo.regionCents == null) {
				return view;
			}
			final RegionCent region = baseDataInfo.regionCents.get(position);
			holder.tv_region_name.setText(region.regName);
			// 设置名额
			if (region.centNumber > 0) {
				holder.tv_cent_number
						.setText(String.valueOf(region.centNumber));
			} else {
				holder.tv_cent_number.setText(String.valueOf(0));
			}
            // A positive count makes the row a grab action; zero or below makes it a wait action
            // with a different label.
            if (region.centNumber > 0) {
				holder.btn_now_grab.setText(R.string.test_location_now_grab);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						LogUtil.i(TAG, "马上去抢");
						if (!CommonUtil
								.isNetworkAvailable(context)) {
							UiHelper.showNoNetworkDialog(context);
							return;
						}
						Calendar nowCalendar = Calendar
								.getInstance();
						// 转换成Calendar类型
						Calendar calendarEnd = Calendar
								.getInstance();
						// Parses the selected test time's dateDead2 into milliseconds, so the
						// deadline can be compared with the current time.
						calendarEnd.setTimeInMillis(DateUtils.parseDateTimeToMillis(orderInfo.
									selectSatTestTime.dateDead2));
						// 如果结束时间点大于当前时间点
						if (calendarEnd.after(nowCalendar)) {
							orderInfo.selectRegion = region;
							toSeatCitylistActivity();
						} else {
							ErrorUtil.makeToast(
									context,
									R.string.test_date_start_before);
						}
					}
				});
            } else {
            	holder.btn_now_grab.setText(R.string.test_location_go_wait);
            	view.setOnClickListener(new View.OnClickListener() {
	            	@Override
					public void onClick(View arg0) {
	            		LogUtil.i(TAG, "前去等待");
	            		if (!CommonUtil
								.isNetworkAvailable(context)) {
							UiHelper.showNoNetworkDialog(context);
							return;
						}
						// The region is stored in the order before the message is sent and the
						// bind check runs, so any later screen sees it.
						orderInfo.selectRegion = region;
						
						MessageCenter.sendMessage(1001, 39);
						if (AccountManager.getInstance().checkPhoneBound(context, false)
								&& AccountManager.getInstance().showProgress(
										context, CheckBindTask.BindStage.Main)) {
						} 
					}
				});
            }

			// Same options as the reserve branch, plus a placeholder shown while the image loads.
			ImageLoader
					.getInstance()
					.displayImage(
							region.imgUrl,
							holder.img_region,
							new DisplayImageOptions.Builder()
									.showImageOnLoading(
											R.drawable.bg_city_loading)
									.showImageForEmptyUri(R.drawable.logo)
									.displayer(new RoundedBitmapDisplayer(20))
									.cacheInMemory(true).cacheOnDisk(true)
									.build());
		}

		return view;
	}

	private void toSeatCitylistActivity() {
		Intent intent = new Intent();
		// Uses the same extra keys as the other launch paths, so the target activity reads both
		// shared objects.
		intent.putExtra("REGION_CENT", baseDataInfo);
		intent.putExtra("ORDER_DATA", orderInfo);
		intent.setClass(context, SeatCityCentListActivity.class);
		context.startActivity(intent);
	}

	public void selectAutoCent() {
		// Sets the flag on the shared OrderInfo before it is put into the intent, so
		// SeatConfimActivity receives it as true. The flag is never cleared here.
		orderInfo.autoCent = true;
		Intent intent = new Intent();
		intent.putExtra("REGION_CENT", baseDataInfo);
		intent.putExtra("ORDER_DATA", orderInfo);
		intent.setClass(context, SeatConfimActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Only the fields of the inflated layout are filled: tv_cent_number and btn_now_grab for the
	 * number layout, tv_revser_number and btn_now_reveser for the reserve layout.
	 */
	class ViewHolder {
		TextView tv_region_name;
		TextView tv_cent_number;
		TextView tv_revser_number;
		ImageView img_region;
		Button btn_now_grab;
		Button btn_now_reveser;
	}

}
