/*
 * Shows the test centres available in one region for one test sitting, using the OrderInfo passed
 * in the "ORDER_DATA" intent extra. onCreate injects the views, reads that order, then fills the
 * title bar, the region header and, for test type 3, an essay-payment line. It then builds the
 * list and fills its adapter with centre details read from the local SatDao store. The orderInfo
 * field is shared state that every setup method reads. A handler is registered with MessageCenter
 * under id 801 at creation and unregistered in onDestroy.
 */
package com.valdeza.seat.ui.activity.seat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionSatCentDetail;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.testlocation.SeatSelectAdapter;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.listview.RefreshListView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SeatCityCentListActivity extends BaseActivity {

    private static final String TAG = SeatCityCentListActivity.class.getSimpleName();

    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;

    @ViewInject(R.id.listview_cent)
    RefreshListView listView;

    SeatSelectAdapter adapter;

    OrderInfo orderInfo;


    @ViewInject(R.id.btn_now_grab)
    Button grabButton;
    @ViewInject(R.id.tv_choice_pay_eassy)
    TextView payEssayText;

    @ViewInject(R.id.tv_region_name)  //城市名
    TextView regionNameText;
    @ViewInject(R.id.tv_cent_number)  //总考位数
    TextView centNumberText;
    @ViewInject(R.id.img_region)  //城市图片
    ImageView regionImage;

    CustomizedButtonsWindowDialog dialog;


    /**
     * Registered with MessageCenter under id 801 in onCreate and removed in onDestroy, so it is
     * tied to this activity's lifetime.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ActivityMessageHandler(this);

    boolean grabPending = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_seat);
        MessageCenter.register(801, handler);
        // Must run before setupTitle, bindRegion and setupList, because they all use the
        // @ViewInject fields, which are null until injected.
        x.view().inject(this); //初始化控件
        // The lines that follow dereference orderInfo without a null check, so callers must put
        // this extra in the intent.
        orderInfo =  getIntent().getParcelableExtra("ORDER_DATA"); //获取传入的数据对象
        setupTitle(); //初始化标题栏信息
        bindRegion(); //初始化region view
        // Type 3 is labelled SAT1600 in setupTitle; when isEassyTest is true the line shows
        // moneyEssay formatted by MoneyUtil, otherwise a fixed no-essay text.
        if(orderInfo.testType == 3){
            if(orderInfo.isEassyTest){
                payEssayText.setText(getString(R.string.sat1600_choice_to_pay_in_essay,  MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyEssay)));
            }else{
                payEssayText.setText(getString(R.string.sat1600_choice_to_not_essay));
            }
            payEssayText.setVisibility(View.VISIBLE);
        }
        setupList();
    }




    private void bindRegion() {
        // The grab button is hidden before the region check, so it stays hidden even when no
        // region is selected.
        grabButton.setVisibility(View.GONE);
        if (orderInfo != null && orderInfo.selectRegion != null) {
            regionNameText.setText(orderInfo.selectRegion.regName);
            // Zero or negative counts both display as "0"; for example, -1 shows "0".
            if(orderInfo.selectRegion.centNumber > 0){
                centNumberText.setText(String.valueOf(orderInfo.selectRegion.centNumber));
            }else{
                centNumberText.setText(String.valueOf(0));
            }


            String imgUrl = orderInfo.selectRegion.imgUrl;
            // A loading placeholder shows while the image downloads, and the logo shows for an
            // empty or bad URI; the bitmap is drawn with corner radius 20 and cached in memory and
            // on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.bg_city_loading) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.logo) // 设置图片Uri为空或是错误的时候显示的图片
                    .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .build(); // 创建配置过得DisplayImageOption对象
            ImageLoader.getInstance().displayImage(imgUrl, regionImage, options);
        }
    }

    private void setupTitle() {
        if(orderInfo.selectRegion != null){
            titleView.setTitleText(orderInfo.selectRegion.regName);
        }else{
            titleView.setTitleText(R.string.test_location_seat);
        }
        try {
            // If dateTest fails to parse, only the second title line is skipped; the back button
            // set after the catch is still configured.
            Date date = DateUtils.getDateTimeFormat().parse(orderInfo.selectSatTestTime.dateTest);
            String testType = "";
            // Type 2 gets the subject-test label; 3 and any other value get the SAT1600 label.
            if (orderInfo.testType == 2) {//Subject Test
                testType = getString(R.string.sat_subject_test);
            } else if (orderInfo.testType == 3) { //SAT1600
                testType = getString(R.string.sat_1600);
            } else {
                testType = getString(R.string.sat_1600);// 默认 SAT1600
            }
            titleView.setSecondTitleText(DateUtils.formatDottedDate(date) + "  " + testType);
        } catch (ParseException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

        titleView.setLeftImageButtonRes(R.drawable.ic_second_back);
        titleView.setLeftImgButtonClickListener(new FinishClickListener(this));

    }

    @Event(R.id.btn_now_grab)
    private void onclick(View view) {
        switch (view.getId()) {

        }
    }

    @SuppressLint("InflateParams")
    private void setupList() {
        // An exception here is printed and swallowed, and loadSeatCounts below still runs.
        try {
            adapter = new SeatSelectAdapter(this);
            listView.setAdapter(adapter);
            listView.initPullRefresh();
            listView.initLoadMore();
            // Inflating with a null parent and attachToRoot false returns an unattached view,
            // which addHeaderView can then take.
            View headView = LayoutInflater.from(this).inflate(R.layout.view_header_line, null, false);//创建view对象

            listView.addHeaderView(headView, null, true);//添加到ListView中
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadSeatCounts();

    }

    private void loadSeatCounts() {
        if (orderInfo.selectSatTestTime != null && orderInfo.selectRegion != null) {
            // The order is handed to the adapter before the details, so rows can read it when the
            // data-change notice redraws them.
            adapter.setOrderInfo(orderInfo);
            // Rows are selected by test code, region code and test type.
            List<RegionSatCentDetail> details = SatDao.getInstance().findCentDetails(orderInfo.selectSatTestTime.testCode, orderInfo.selectRegion.regCode,
                    orderInfo.testType);
            adapter.setDetails(details);
            adapter.notifyDataSetChanged();
            // The logged count comes from a separate findDateListNum query, not from the size of
            // details.
            LogUtil.i("考位数量：" + SatDao.getInstance().findDateListNum(orderInfo.selectSatTestTime.testCode, orderInfo.selectRegion.regCode,
                    orderInfo.testType));
        }
        // Runs whether or not the query ran, so the pull-to-refresh indicator is always ended.
        listView.onRefreshComplete();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 triggers a redraw, and only once the adapter exists.
        if (requestCode == 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        MessageCenter.unregister(801, handler);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return to the foreground.
        grabPending = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause so it does not stay attached while the activity is in
        // the background.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
