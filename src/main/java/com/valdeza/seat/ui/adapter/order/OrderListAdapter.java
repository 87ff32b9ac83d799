/*
 * Binds registration orders to RecyclerView rows and reports row taps. For each row,
 * bindViewHolder finds the country name in a bundled region.json asset and builds the test label
 * from the test code and type. It loads the country image from a SatDao region lookup through the
 * shared ImageLoader. Then updateStatus sets the state text, a payment countdown or elapsed time,
 * and the pay button. The row position is stored as the root view's tag, which onClick reads back
 * for the optional item listener.
 */
package com.valdeza.seat.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.UiHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * Package-visible so OrderDetailClickListener can start the detail screen with it; also used
     * for the test label and fee strings.
     */
    Context context;

    /**
     * Optional; while null, row taps are ignored by onClick.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Starts empty so the count is zero before setRegistInfos; null entries are only logged when
     * bound.
     */
    private List<RegistInfo> registInfos;

    class OrderViewHolder extends RecyclerView.ViewHolder{
        TextView orderNum,orderTest,orderTime, orderMoney,timeLeftTitle,timeLeft,stateValue,countryName;
        Button actionButton;
        ImageView countryImage;
        View rootView;
        public OrderViewHolder(View convertview){
            super(convertview);
            orderNum = (TextView) convertview.findViewById(R.id.item_order_num);
            orderTest = (TextView) convertview.findViewById(R.id.item_order_test);
            orderTime = (TextView) convertview.findViewById(R.id.item_order_time);
            orderMoney= (TextView) convertview.findViewById(R.id.item_order_money);
            timeLeft = (TextView) convertview.findViewById(R.id.item_order_time_left);
            countryName = (TextView)convertview.findViewById(R.id.tv_country_name);
            countryImage = (ImageView)convertview.findViewById(R.id.img_country);
            timeLeftTitle = (TextView)convertview.findViewById(R.id.item_order_time_left_title);
            stateValue = (TextView) convertview.findViewById(R.id.item_order_state_value);
            actionButton = (Button) convertview.findViewById(R.id.btn1);
            rootView = convertview;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds an OrderViewHolder, whatever the
        // view type.
        bindViewHolder((OrderViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public OrderListAdapter(Context context){
        this.context = context;
        registInfos = new ArrayList<>();
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller must trigger a
     * refresh; a null list gives a count of zero.
     */
    public void setRegistInfos(List<RegistInfo> registInfos) {
        this.registInfos = registInfos;
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
       return new OrderViewHolder(view);
    }
    public void bindViewHolder(OrderViewHolder v, int position){
            LogUtil.i(">>>onBindViewHolder position:" + position);
            // Boxed as an Integer because onClick casts the tag back to Integer to report the
            // tapped row.
            v.rootView.setTag(Integer.valueOf(position));
            RegistInfo info = registInfos.get(position);
            if(info != null){
                // Rows whose regID is 0 are not filled in and get no click listener.
                if(info.regID != 0){
                    String countryName = "";
                    // The asset is read and parsed with Gson on every bind; the first region whose
                    // regCode equals centCountryCode supplies the name, and with no match the name
                    // stays empty.
                    String jsonString = UiHelper.readAssetFile("region.json");
                    Gson gson = new Gson();
                    List<SatRegion> regions = gson.fromJson(jsonString, new RegionListTypeToken(OrderListAdapter.this).getType());
                    if(regions != null){
                        for(int i=0 ; i< regions.size() ; i++){
                            SatRegion region = regions.get(i);
                            if(region != null){
                                if(region.regCode!= null &&  region.regCode.equals(info.centCountryCode)){
                                    countryName = region.regName;
                                    break;
                                }
                            }

                        }
                    }
                    v.orderNum.setText(ISATApplication.getInstance().getString(R.string.order_no) + String.valueOf(info.regID));
                    StringBuffer stringBuffer = new StringBuffer(DateUtils.formatYearMonth(info.testCode));
                    // Hidden first because rows are reused; without this reset a row could keep
                    // the fee line of an earlier order.
                    v.orderMoney.setVisibility(View.GONE);
                    // Type 2 gets the subject-test suffix as plain text; any other type is looked
                    // up by testCode in SatDao.
                    if(info.testType == 2){
                        stringBuffer.append(" ").append(context.getString(R.string.sat_subject_test));
                        v.orderTest.setText(stringBuffer.toString());
                    }else{
                        int ninghua;
                        int subStart;
                        SatTestTime satTestTime = SatDao.getInstance().findTestTimeByCode(info.testCode);
                        stringBuffer.append(" ");
                        // A moneyEssay above 1 selects the 1600 label plus a fee line chosen by
                        // essayTp, where 1 shows the fee and anything else the no-essay text;
                        // otherwise the 2400 label is used.
                        if(satTestTime.moneyEssay > 1){
                            // subStart lies 7 characters (3 in the other branch) past the text
                            // built so far, and ninghua ends the range just before the exam
                            // suffix. For example, with 8 characters before the label, subStart is
                            // 15.
                            subStart = stringBuffer.length()+7;
                            stringBuffer.append(context.getString(R.string.sat_1600));
                            if (info.essayTp == 1){
                                v.orderMoney.setVisibility(View.VISIBLE);
                                v.orderMoney.setText(context.getString(R.string.sat1600_choice_to_pay_in_essay,satTestTime.moneyEssay));
                            }else{
                                v.orderMoney.setVisibility(View.VISIBLE);
                                v.orderMoney.setText(context.getString(R.string.sat1600_choice_to_not_essay));
                            }
                        }else{
                            subStart = stringBuffer.length()+3;
                            stringBuffer.append(context.getString(R.string.sat_2400));
                        }
                        ninghua = stringBuffer.length();
                        stringBuffer.append(context.getString(R.string.exam));
                        BasDataManager.applySizeSpan(v.orderTest,stringBuffer.toString(),subStart,ninghua);
                    }
                    v.countryName.setText(countryName);
                    v.orderTime.setText(ISATApplication.getInstance().getString(R.string.order_date) + info.orderTime);
                    String url = "";
                    // With no country code or no region in SatDao the URL stays empty, and the
                    // options then show the default drawable, which is also used while loading and
                    // on failure. Images get 20 px rounded corners and are cached in memory and on
                    // disk.
                    if(info.centCountryCode != null && !TextUtils.isEmpty(info.centCountryCode)){
                        SatRegion satRegion = SatDao.getInstance().findRegionByCode(info.centCountryCode);
                        if(satRegion != null){
                            url = satRegion.imgUrl;
                        }
                    }
                    ImageLoader.getInstance().displayImage(url, v.countryImage, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.defualt_image)
                            .showImageOnLoading(R.drawable.defualt_image).showImageOnFail(R.drawable.defualt_image)
                            .displayer(new RoundedBitmapDisplayer(20)).cacheInMemory(true).cacheOnDisk(true).build());
                    updateStatus(v,info);
                    v.rootView.setOnClickListener(this);
                }
            }else{
                LogUtil.i("info is null position:" + position);
            }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return registInfos == null ? 0 : registInfos.size();
    }

    private void updateStatus(OrderViewHolder v,RegistInfo info){// 注册状态：0:未支付，1:待注册，2:已注册，3:已取消
        // Every row starts from a neutral state because views are reused and each branch below
        // sets only the fields it needs.
        v.actionButton.setVisibility(View.GONE);
        v.timeLeftTitle.setText("");
        v.timeLeftTitle.setVisibility(View.VISIBLE);
        v.timeLeft.setText("");
        v.stateValue.setVisibility(View.VISIBLE);
        // An unpaid order has 30 minutes from orderTime to pay. Ordered at 10:00 and viewed at
        // 10:12, timeLeftLong is 1,080,000 ms, shown as a countdown with the pay button. Once the
        // window has passed, the order shows as canceled and the countdown title is hidden.
        if(info.status == 0 && info.userPayStatus == 0){
            Calendar curCal = Calendar.getInstance();
            Calendar orderCal = DateUtils.parseDateTimeToCalendar(info.orderTime);
            orderCal.add(Calendar.MINUTE, 30);
            long timeLeftLong = orderCal.getTime().getTime() - curCal.getTime().getTime();
            if(timeLeftLong > 0){
                Calendar leftCal = Calendar.getInstance();
                leftCal.setTimeInMillis(timeLeftLong);
                v.timeLeft.setText(DateUtils.formatMinuteSecond(leftCal.getTimeInMillis()));
                v.timeLeftTitle.setText(ISATApplication.getInstance().getString(R.string.order_pay_remaining_time));
                v.stateValue.setText(R.string.order_alipay_state_unpaid);
                v.actionButton.setVisibility(View.VISIBLE);
                v.actionButton.setFocusable(false);
                // The button opens the detail screen directly instead of going through the item
                // listener.
                v.actionButton.setOnClickListener(new OrderDetailClickListener(this, info));
            }else {
                v.stateValue.setText(R.string.order_canceled2);
                v.timeLeft.setText("");
                v.timeLeftTitle.setVisibility(View.GONE);
            }
        }else if(info.status == 1){
            // Elapsed time since orderTime in whole seconds; an order placed 90 minutes ago passes
            // 5400.
            Calendar curCal = Calendar.getInstance();
            Calendar orderCal = DateUtils.parseDateTimeToCalendar(info.orderTime);

            long timeAccumulate = (curCal.getTimeInMillis() - orderCal.getTimeInMillis()) / 1000;
            v.timeLeft.setText(DateUtils.formatDayHourMinute(timeAccumulate));
            v.timeLeftTitle.setText(R.string.order_time_ing);
            // The state is queueing while now is before the test time's dateStart and in progress
            // after it. A parse failure only prints the stack trace, and the state text is not set
            // by this branch.
            try {
                Calendar cltDateNow = Calendar.getInstance();
                Calendar mCldDateEnd = Calendar.getInstance();
                SatTestTime satTestTime = SatDao.getInstance().findTestTime(info.testCode, info.testType);
                if(satTestTime != null){
                    mCldDateEnd.setTime(DateUtils.getDateTimeFormat().parse(satTestTime.dateStart));
                }
                if(cltDateNow.before(mCldDateEnd)){
                    v.stateValue.setText(R.string.order_queueing);
                }else{
                    v.stateValue.setText(R.string.order_ing);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(info.status == 2){
            v.stateValue.setText(R.string.order_regist_success);
        }else if(info.status == 3){
            // Checks run in this order: revoke status 2 wins, then refund status 4, then any other
            // positive refund status, split by revoke status 4. Anything else shows the plain
            // canceled text.
            if(info.userRevokeStatus == 2){
                v.stateValue.setText(R.string.order_state_cent_change);
            }else if (info.userRefundStatus == 4){
                v.stateValue.setText(R.string.order_cancel_refund_success);
            }else if (info.userRefundStatus > 0){
                if(info.userRevokeStatus == 4){
                    v.stateValue.setText(R.string.order_cancel_refund_in_progress_regist_deadline);
                }else {
                    v.stateValue.setText(R.string.order_cancel_refund_in_progress);
                }
            }else{
                v.stateValue.setText(R.string.order_canceled2);
            }
        }
    }

    /**
     * Passing null stops onClick from forwarding taps.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v,(Integer)v.getTag());
        }
    }
}
