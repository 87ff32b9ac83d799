/*
 * Screen where the user picks one to three test subjects for a selected test time and sees the
 * region list for that time. An OrderInfo arrives in the "order_info" intent extra, or a new one
 * is made, and it is shared with the adapters and the helper classes in this package. On every
 * resume, updateView rebuilds the subject panel from SatDao categories and the region list from
 * SatDao region cents, then sends message 2 to the handler. The network chain runs requestRegions
 * ("basRegion") into regionCallback, then RegionUpdateTask, then requestRegCent ("regCent2").
 * Dialogs close in onPause and onDestroy, and the broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.valdeza.seat.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.entity.sat.bas.SatTestTimeCategory;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegCentReq;
import com.valdeza.seat.receiver.CeceReceiveBroadCast;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.testlocation.RegionCentAdapter;
import com.valdeza.seat.ui.adapter.testlocation.TestDateAdapter;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.ResultHandler;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.listview.CustomExpandableListView;
import com.valdeza.seat.widget.listview.HorizontalListView;
import com.valdeza.seat.widget.listview.ScrollRefreshListView;
import com.valdeza.seat.widget.listview.SubjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考试科目选择
 */
@SuppressLint("HandlerLeak")
public class SubjectTestListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScrollRefreshListView.OnRefreshListener {
    private final static String CLASS_NAME = SubjectTestListActivity.class.getSimpleName();
    @ViewInject(R.id.layout_test_type)
    LinearLayout testTypeLayout;
    @ViewInject(R.id.tv_test_type)
    TextView testTypeText;

    // 考试日期列表。
    @ViewInject(R.id.horizontal_listview)
    HorizontalListView horizontalListView;

    @ViewInject(R.id.listview_region)
    ScrollRefreshListView regionListView;
    @ViewInject(R.id.layout_cecesat_download)
    RelativeLayout downloadLayout;

    /**
     * Fed by loadRegions with the current order and a freshly queried list of region cents.
     */
    RegionCentAdapter regionAdapter;
    /**
     * initViews fills it with a single entry, the order's selected time; requestRegions reads
     * index 0 back. onItemClick may replace it with the adapter taken from the clicked view.
     */
    TestDateAdapter testTimeAdapter;

    /**
     * Created lazily in loadSubjectCategories, so it stays null until a selected test time yields
     * categories; it is then reused across reloads.
     */
    SubjectAdapter subjectAdapter;



    /**
     * Public because code outside this class reads and updates it; RegionCentAdapter also receives
     * it through setOrder.
     */
    public OrderInfo orderInfo;

    RegistInfo registInfo;

    PopupWindow popupWindow;
    @ViewInject(R.id.img_btn_left)
    ImageButton leftButton;


    @ViewInject(R.id.layout_subject_test_choice)
    ScrollView subjectChoiceScroll;

    @ViewInject(R.id.layout_selected_subject_list)
    LinearLayout selectedSubjectLayout;

    @ViewInject(R.id.layout_region)
    LinearLayout regionLayout;

    @ViewInject(R.id.tv_check_up_content)
    TextView checkUpContentText;

    @ViewInject(R.id.elv_subject_menu)
    CustomExpandableListView subjectMenuList;

    @ViewInject(R.id.btn_selected_item1)
    Button selectedItem1Button;
    @ViewInject(R.id.btn_selected_item2)
    Button selectedItem2Button;
    @ViewInject(R.id.btn_selected_item3)
    Button selectedItem3Button;
    @ViewInject(R.id.btn_next)
    Button nextButton;
    @ViewInject(R.id.scrollview_region)
    ScrollView regionScrollView;

    List<SatTestTime> testTimes = new ArrayList<SatTestTime>();
    /**
     * Overwritten by RegionUpdateTask with the regions reloaded from SatDao after a basRegion
     * response.
     */
    public List<SatRegion> satRegions = new ArrayList<SatRegion>();
    /**
     * loadRegions replaces this reference rather than mutating it, and passes each new list to
     * regionAdapter.
     */
    public List<RegionCent> regionCents = new ArrayList<RegionCent>();

    /**
     * Width in pixels of the default display, captured once in initViews.
     */
    int screenWidth = 0;
    /**
     * Passed to testTimeAdapter as the highlighted index and updated when a date is tapped.
     */
    int selectedTimeIndex = 0;

    /**
     * Receives the empty messages 1 (from onCreate and pull-to-refresh) and 2 (after loadRegions
     * updates the adapter); it also runs the scroll runnables posted by updateSubjectView.
     */
    Handler handler = new SubjectTestHandler(this);

    /**
     * Result handler for the basRegion request made in requestRegions.
     */
    ResultHandler regionCallback = new SubjectRegionCallback(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before any @ViewInject field is touched, and
        // initOrderInfo must run before initViews, which reads orderInfo.selectSatTestTime.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_test_subject_location);
        x.view().inject(this);

        // May be null when the extra is absent; initOrderInfo then substitutes an empty OrderInfo.
        orderInfo = getIntent().getParcelableExtra("order_info");
        initOrderInfo();
        initViews();
        showSelectedSubjects();
        registerCeceReceiver();
        initTitle();

        // Same message that onRefresh sends, so the first load and a pull-to-refresh take the same
        // path.
        handler.sendEmptyMessage(1);

    }

    private void initOrderInfo() {
        if (orderInfo == null){
            orderInfo = new OrderInfo();
        }
        // testType is always taken from the "sat_test_type" preference, defaulting to 3, even when
        // the intent supplied an OrderInfo; the stored long is narrowed to int.
        orderInfo.testType = (int) (PreferenceHelper.getInstance().getLong("sat_test_type", 3L));
    }

    private void initViews() {
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        // 设置考试日期列表
        testTimeAdapter = new TestDateAdapter(this);
        regionAdapter = new RegionCentAdapter(this);

        testTimes.clear();
        // This adds the order's selected time even when it is null, leaving one null entry;
        // requestRegions reads index 0 back and checks it for null.
        testTimes.add(orderInfo.selectSatTestTime);

        testTimeAdapter.setTestTimes(testTimes);
        testTimeAdapter.setSelectedIndex(selectedTimeIndex);
        horizontalListView.setAdapter(testTimeAdapter);
        horizontalListView.setOnItemClickListener(this);
        LogUtil.i("updateTestTimeData width:" + horizontalListView.getMeasuredWidth());

        // 设置地点列表
        regionListView.setAdapter(regionAdapter);
        regionListView.setOnRefreshListener(this);

        // The footer is inflated with no parent. Its download row and downloadLayout share the id
        // layout_cecesat_download, so onClick handles both in one case.
        View mFooter = LayoutInflater.from(this).inflate(R.layout.view_cecesat_test_footer, null);
        mFooter.findViewById(R.id.layout_cecesat_download).setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        regionListView.initPullRefresh();
        regionListView.addFooterView(mFooter);

        testTypeLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    private void initTitle() {
        testTypeText.setText(R.string.sat_subject_test);
        // Writes testType back so the next initOrderInfo reads the same value.
        PreferenceHelper.getInstance().putLong("sat_test_type", orderInfo.testType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subject and region panels rebuild on every return to the foreground, not only on
        // creation.
        updateView();
    }

    private void updateSubjectView() {
        // The span enlarges the single character at index 12 (range 12 to 13) to 22dp converted to
        // pixels. setSpan throws IndexOutOfBoundsException if the resource string is shorter than
        // 13 characters.
        final SpannableString msp = new SpannableString(getString(R.string.hint_sat_subject_test_check));
        // 放大提示文字中的一个字符
        msp.setSpan(new AbsoluteSizeSpan(
                ActivityUtils.dip2px(ISATApplication.getInstance().getAppContext(), 22.0F)), 12, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkUpContentText.setText(msp);

        regionLayout.setVisibility(View.VISIBLE);

        // 首先加在考试科目list。
        subjectChoiceScroll.setVisibility(View.VISIBLE);
        selectedSubjectLayout.setVisibility(View.VISIBLE);

        // Both scroll runnables are posted to the handler in this order, so they run after this
        // method returns rather than in the middle of the rebuild.
        handler.post(new ScrollToTopRunnable(this));
        if (orderInfo.selectSatTestTime != null) {
            // With no selected test time, the subject list keeps whatever adapter it had before.
            loadSubjectCategories();
        }

        handler.post(new ScrollResetRunnable(this));
    }

    private void loadSubjectCategories() {
        List<SatTestTimeCategory> satTestTimeCategories = SatDao.getInstance().findTestTimeCategories(
                orderInfo.selectSatTestTime.testCode);
        // With no categories found, the method returns before nextButton gets its listener.
        if (satTestTimeCategories == null) {
            return;
        }

        List<SubjectAdapter.SubjectCategory> subjectCategories = new ArrayList<SubjectAdapter.SubjectCategory>();
        for (SatTestTimeCategory satTestTimeCategory : satTestTimeCategories) {
            SubjectAdapter.SubjectCategory subjectCategory = new SubjectAdapter.SubjectCategory();
            subjectCategory.category = satTestTimeCategory.category;
            // split drops trailing empty strings: "a,b," gives [a, b], while "" gives one empty
            // entry. Arrays.asList returns a fixed-size list.
            subjectCategory.subjects = Arrays.asList(satTestTimeCategory.subjectsArrays.split(","));
            subjectCategories.add(subjectCategory);
        }
        // Reusing the adapter keeps its checkedSubjects across reloads unless onItemClick clears
        // them.
        if (subjectAdapter == null) {
            subjectAdapter = new SubjectAdapter(this, 0);
        }
        subjectAdapter.setCategories(subjectCategories);

        // runOnUiThread runs the block at once on the main thread and posts it otherwise. Every
        // group is then expanded so all subjects are visible.
        runOnUiThread(new Runnable(){
            public void run(){
                subjectMenuList.setAdapter(subjectAdapter);

                int count = subjectAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    subjectMenuList.expandGroup(i);
                }

            }});

        // The listener is attached only after subjectAdapter exists, so btn_next cannot reach
        // onClick through this path with a null adapter.
        nextButton.setOnClickListener(this);
    }

    private void updateView() {

        LogUtil.i("updateView");
        // Subjects are rebuilt first and regions second; loadRegions ends by sending message 2.
        updateSubjectView();
        loadRegions();

    }

    final void loadRegions() {
        if (orderInfo.selectSatTestTime != null) {
            // Regions are filtered by both the test time's code and the order's testType.
            regionCents = SatDao.getInstance().findRegionCents(orderInfo.selectSatTestTime.testCode,
                    orderInfo.testType);
            LogUtil.i( "\u5f53\u524d\u5730\u533a\u5217\u8868\uff1a"+ regionCents.size() + " testcode:" + orderInfo.selectSatTestTime.testCode);
        } else {
            LogUtil.i("\u5f53\u524dselectSatTestTime is null");
            // With no selected time, an empty list is used so the adapter shows no regions.
            regionCents = new ArrayList<RegionCent>();
        }

        regionAdapter.setOrder(orderInfo);
        regionAdapter.setRegions(regionCents);

        // Sent only after the adapter holds the new list.
        handler.sendEmptyMessage(2);
    }


    CeceReceiveBroadCast receiver;


    private void registerCeceReceiver() {
        // Registered once in onCreate; onDestroy unregisters this same instance, and unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        receiver = new CeceReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valdeza.register.clear");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cecesat_download:
                BasDataManager.getInstance().openTestApp(this);
                break;

            case R.id.img_hint:
                showConfirmDialog(this.getString(R.string.hint),
                        this.getString(R.string.sat1600_eassy_hint));
                break;

            case R.id.img_btn_left:
                LogUtil.i("R.id.img_menu_open_left");
                // Nothing follows the switch, so return here behaves like break.
                finish();
                return;


            case R.id.btn_next:
                // Only 1 to 3 checked subjects are accepted: 0 or 4 or more shows a toast and
                // keeps the chooser open.
                if (subjectAdapter.checkedSubjects.size() == 0 || subjectAdapter.checkedSubjects.size() > 3) {
                    ErrorUtil.makeToast(this, R.string.hint_select_1_3_subject);
                } else {
                    confirmSubjects();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Fills up to three buttons in the map's iteration order and ignores any value after the
     * third. Buttons are only ever shown here, never hidden.
     */
    private void showSelectedSubjects() {
        if (orderInfo.checkedSubjectMap != null) {
            int i = 0;
            for (String v : orderInfo.checkedSubjectMap.values()) {
                if (i == 0) {
                    selectedItem1Button.setVisibility(View.VISIBLE);
                    selectedItem1Button.setText(v);
                } else if (i == 1) {
                    selectedItem2Button.setVisibility(View.VISIBLE);
                    selectedItem2Button.setText(v);
                } else if (i == 2) {
                    selectedItem3Button.setVisibility(View.VISIBLE);
                    selectedItem3Button.setText(v);
                }
                i++;
            }
        }
    }

    private void confirmSubjects() {
        showSelectedSubjects();
        // The checked map is copied from the adapter into the order before the buttons are redrawn
        // from it.
        orderInfo.checkedSubjectMap = subjectAdapter.getCheckedSubjectMap();
        regionLayout.setVisibility(View.VISIBLE);
        // Hides the chooser and keeps the region list and the selected-subject row visible.
        subjectChoiceScroll.setVisibility(View.GONE);
        selectedSubjectLayout.setVisibility(View.VISIBLE);
        // All three buttons are hidden first, so a smaller selection than before leaves no stale
        // labels.
        selectedItem1Button.setVisibility(View.GONE);
        selectedItem2Button.setVisibility(View.GONE);
        selectedItem3Button.setVisibility(View.GONE);
        if (orderInfo.checkedSubjectMap != null) {
            int i = 0;
            for (String v : orderInfo.checkedSubjectMap.values()) {
                if (i == 0) {
                    selectedItem1Button.setVisibility(View.VISIBLE);
                    selectedItem1Button.setText(v);
                } else if (i == 1) {
                    selectedItem2Button.setVisibility(View.VISIBLE);
                    selectedItem2Button.setText(v);
                } else if (i == 2) {
                    selectedItem3Button.setVisibility(View.VISIBLE);
                    selectedItem3Button.setText(v);
                }
                i++;
            }
        }
    }

    final void reloadSubjects() {
        // The panel is redrawn on the calling thread, then StartLoadRunnable is handed to
        // runInThread.
        updateSubjectView();
        runInThread(new StartLoadRunnable(this));

    }

    public void requestRegCent() {
        RegCentReq req = new RegCentReq();
        // The request carries testType 0. The reply goes to SubjectStringCallback and is typed as
        // String.
        req.testType = 0;
        ApiClient.getInstance().requestSat( "regCent2", req, new SubjectStringCallback(this), String.class);
    }

    public void requestRegions() {
        // Always takes the first entry, whatever selectedTimeIndex holds, and overwrites the
        // order's selected time with it.
        orderInfo.selectSatTestTime = testTimeAdapter.getTestTime(0);

        if (orderInfo.selectSatTestTime != null) {
            BasInfoReq req = new BasInfoReq();
            // Falls back to "1900-01-01" when no region time stamp has been stored.
            req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("region_time_stamp", "1900-01-01");
            // A response reaches regionCallback; RegionUpdateTask then saves it and calls
            // requestRegCent, which continues the chain.
            ApiClient.getInstance().requestSat("basRegion", req, regionCallback, RegionResp.class);

        }
    }


    Customized2ButtonsWindowDialog changeDialog;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View selectedChild, int index, long id) {
        switch (selectedChild.getId()) {
            case R.id.layout_test_date:
                SatTestTime time = testTimeAdapter.getTestTime(index);
                // When a registration exists and its testCode differs from the tapped time, the
                // user is asked before switching; otherwise the tap is applied directly.
                if (ISATApplication.getInstance().getRegistInfo() != null && !ISATApplication.getInstance().getRegistInfo().testCode.equals(time.testCode)) {
                    showTimeChangeDialog(ISATApplication.getInstance().getRegistInfo().testCode, time.testCode);
                } else {
                    testTimeAdapter = (TestDateAdapter) adapterView.getAdapter();
                    LogUtil.i(" \u70b9\u51fb\u7684\u65f6\u95f4\u5e8f\u53f7\uff1a" + index);
                    // Records the tapped index, then reloads regions for the order's current
                    // selected time.
                    selectedTimeIndex = index;
                    loadRegions();
                    // Clears the earlier choices and redraws, so subjects picked for another time
                    // are not carried over.
                    if (subjectAdapter != null && subjectAdapter.checkedSubjects != null) {
                        subjectAdapter.checkedSubjects.clear();
                        updateSubjectView();
                    }
                }
                break;

            default:
                break;
        }

    }

    private void showTimeChangeDialog(String oldCode, String newCode) {
        // A new dialog is built on each call; the field keeps the latest one so dismissDialogs can
        // close it.
        changeDialog = new Customized2ButtonsWindowDialog(this);
        // The message names the registered test time as formatted by DateUtils.formatYearMonth.
        changeDialog.setMessageText(getString(R.string.order_change_cent_desc_alert, DateUtils.formatYearMonth(oldCode)));
        // The blue button carries the newly tapped code to TimeChangeConfirmListener; the orange
        // button goes to TimeChangeCancelListener.
        changeDialog.setBlueButton(R.string.order_change_other_time, new TimeChangeConfirmListener(this, newCode));
        changeDialog.setOrangeButton(R.string.order_change_continue_change, new TimeChangeCancelListener(this));
        changeDialog.show();
    }


    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A window still showing when its activity is destroyed is reported as leaked by Android,
        // so dialogs are closed before the receiver is removed.
        dismissDialogs();
        unregisterReceiver(receiver);
    }

    private void dismissDialogs() {
        if (changeDialog != null && changeDialog.isShowing()){
            changeDialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing dialogs on pause too means none stays open while the screen is in the
        // background.
        dismissDialogs();
    }
}
