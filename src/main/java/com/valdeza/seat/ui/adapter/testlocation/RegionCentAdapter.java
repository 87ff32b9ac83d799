/*
 * Binds a list of RegionCent entries to rows that show a name, a count, an image and a button, and
 * starts the next step of an order. A row's click goes to RegionClickListener when numOk is
 * positive, and to NotScheduledClickListener otherwise. The three start methods share the order
 * given by setOrder. When testType is 3 and a radio group exists, they first require an essay
 * choice. They then open the next screen and pass the order along.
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

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.ui.activity.order.OrderReveserActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivity;
import com.valdeza.seat.widget.radio.MyRadioGroup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 考点选择列表适配器
 */
public class RegionCentAdapter extends BaseAdapter {

    private static final String logTag = RegionCentAdapter.class.getSimpleName();

    /**
     * Set through setOrder, and read by all three start methods without a null check, so it must
     * be set before any of them runs.
     */
    OrderInfo order;
    private List<RegionCent> regions;
    Activity activity;
    /**
     * startOrderReserve writes the test date into this region and stores it on the order, so it
     * must be assigned before that call.
     */
    RegionCent selectedRegion ;
    /**
     * Stays null when the one-argument constructor is used, and then the essay-choice check in the
     * start methods is skipped.
     */
    MyRadioGroup radioGroup;

    public Object getItem(int i) {
        return getRegion(i);
    }

    public RegionCentAdapter(Activity activity,MyRadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    public RegionCentAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setOrder(OrderInfo order) {
        this.order = order;
    }


    public void setRegions(List<RegionCent> regions) {
        this.regions = regions;
    }

    @Override
    public int getCount() {
        // With no list set, the count is 0, so getView is never asked for a row.
        return this.regions != null ? regions.size() : 0;
    }

    public RegionCent getRegion(int i) {
        // Returns null only when no list is set; otherwise i must be a valid index.
        return this.regions != null ? regions.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        RegionViewHolder holder = null;
        // The holder is stored under the layout id as a keyed tag, not the plain tag. A recycled
        // view without that key is inflated again.
        if (convertView != null && convertView.getTag(R.layout.view_region_number) != null) {
            holder = (RegionViewHolder) convertView.getTag(R.layout.view_region_number);
        } else {
            holder = new RegionViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_region_number, parent, false);
            holder.regionNameView = (TextView) convertView.findViewById(R.id.tv_region_name);
            holder.centNumberView = (TextView) convertView.findViewById(R.id.tv_cent_number);
            holder.regionImage = (ImageView) convertView.findViewById(R.id.img_region);
            holder.grabButton = (Button) convertView.findViewById(R.id.btn_now_grab);
            convertView.setTag(R.layout.view_region_number,holder);
        }
        if (regions != null) {
            final RegionCent cent = regions.get(i);
            holder.regionNameView.setText(cent.regName);
            // Zero or negative counts are both shown as 0.
            if (cent.centNumber > 0) {
                holder.centNumberView.setText(String.valueOf(cent.centNumber));
            } else {
                holder.centNumberView.setText(String.valueOf(0));
            }
            // For rows with numOk positive, the button text depends on centNumber: a positive
            // count gives the test_location_now_grab text, otherwise test_location_go_wait.
            if (cent.numOk > 0) {
                if (cent.centNumber >0){
                    holder.grabButton.setText(R.string.test_location_now_grab);
                }else {
                    holder.grabButton.setText(R.string.test_location_go_wait);
                }
                // The listener is set on the whole row and replaced on every bind, because
                // recycled views would otherwise keep another row's region.
                convertView.setOnClickListener(new RegionClickListener(this,cent));
                holder.grabButton.setBackgroundResource(R.drawable.btn_general_transparent_stroke_white_selector);
            } else {

                holder.grabButton.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
                holder.grabButton.setText(R.string.no_official_schedule);

                convertView.setOnClickListener(new NotScheduledClickListener(this));
            }

            // A new options object is built on every bind. It shows bg_city_loading while loading,
            // the logo for an empty URL, corners rounded with radius 20, and caching in memory and
            // on disk.
            ImageLoader.getInstance().displayImage(cent.imgUrl, holder.regionImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_city_loading).showImageForEmptyUri(R.drawable.logo).displayer(new RoundedBitmapDisplayer(20)).cacheInMemory(true).cacheOnDisk(true).build());
        }
        return convertView;
    }

    public void startOrderReserve() {
        // For testType 3, a negative checked id counts as no essay choice, and a toast is shown
        // instead of moving on.
        if (order.testType == 3 && radioGroup!= null &&radioGroup.getCheckedRadioButtonId() < 0) {
            ErrorUtil.makeToast(activity, R.string.sat1600_please_choice_is_essay);
        } else {
            // order.selectSatTestTime must already be set; its testCode becomes the region's test
            // date before the region is attached to the order.
            selectedRegion.testDate = order.selectSatTestTime.testCode;
            order.selectRegion = selectedRegion;
            Intent intent = new Intent();
            // The order goes under the ORDER_DATA key, so OrderInfo must be something putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra("ORDER_DATA", order);
            intent.setClass(activity, OrderReveserActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * 进入选坐位排序
     */
    final void startSeatCityList() {
        LogUtil.i("toSeatCitylistActivity:"+order.toString());
        if (order.testType == 3 &&radioGroup!= null && radioGroup.getCheckedRadioButtonId() < 0) {
            ErrorUtil.makeToast(activity, R.string.sat1600_please_choice_is_essay);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ORDER_DATA", order);
            intent.setClass(activity, SeatCityCentListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Follows the same essay check as the other start methods. It then marks the order for
     * automatic cent selection before passing it to CbOrderRegisterActivity.startForOrder.
     */
    public void startAutoCentOrder(){
        LogUtil.i("selectAutoCent order");
        if (order.testType == 3 &&radioGroup!= null && radioGroup.getCheckedRadioButtonId() < 0) {
            ErrorUtil.makeToast(activity, R.string.sat1600_please_choice_is_essay);
        } else {
            order.autoCent = true;
            CbOrderRegisterActivity.startForOrder(activity,order);
        }
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    class RegionViewHolder {
        TextView regionNameView;
        TextView centNumberView;
        ImageView regionImage;
        Button grabButton;
    }
}
