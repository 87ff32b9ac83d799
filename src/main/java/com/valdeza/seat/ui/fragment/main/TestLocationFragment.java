/*
 * Screen for choosing an SAT test date and a test centre, or, in subject-test mode, for picking
 * subjects before moving on to SubjectTestListActivity. orderInfo is the shared state: testType (2
 * or 3) picks the layout, and selectSatTestTime is kept in step with selectedTimeIndex and the
 * date adapter, which the region adapter and the listeners then read. refreshAll redraws from the
 * local SatDao tables on every resume. Server requests go through callback objects that call back
 * into the fragment, starting with handler message 1 on creation and on pull-to-refresh. The
 * handler is registered with MessageCenter under 31 while the view exists.
 */
package com.valdeza.seat.ui.fragment.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.basdata.BasDataManager;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.entity.sat.bas.SatTestTimeCategory;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegCentReq;
import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.ui.adapter.testlocation.RegionCentAdapter;
import com.valdeza.seat.ui.adapter.testlocation.TestDateAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.util.ResultHandler;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.listview.CustomExpandableListView;
import com.valdeza.seat.widget.listview.HorizontalListView;
import com.valdeza.seat.widget.listview.RefreshListView;
import com.valdeza.seat.widget.listview.SubjectAdapter;
import com.valdeza.seat.widget.radio.MyRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("HandlerLeak")
public class TestLocationFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

    private static final String TAG = TestLocationFragment.class.getSimpleName();

    @ViewInject(R.id.layout_test_type)
    LinearLayout layoutTestType;

    @ViewInject(R.id.tv_test_type)
    TextView tvTestType;

    @ViewInject(R.id.horizontal_listview)
    HorizontalListView horizontalListView;

    @ViewInject(R.id.listview_region)
    RefreshListView regionListView;
    @ViewInject(R.id.layout_cecesat_download)
    RelativeLayout layoutCecesatDownload;

    /**
     * Shared with EssayCheckListener, which pushes the updated order into this adapter whenever
     * the essay choice changes.
     */
    RegionCentAdapter regionAdapter;
    TestDateAdapter testTimeAdapter;
    SubjectAdapter subjectAdapter;
    /**
     * Public because other classes read and write it. It is also sent whole as the "order_info"
     * extra to SubjectTestListActivity.
     */
    public OrderInfo orderInfo;
    RegistInfo registInfo;
    /**
     * Rebuilt on each open in showTestTypeWindow. It is closed after a type is chosen and when the
     * fragment pauses or its view is destroyed.
     */
    PopupWindow testTypeWindow;

    Customized2ButtonsWindowDialog changeDialog;

    @ViewInject(R.id.layout_title)
    RelativeLayout layoutTitle;

    @ViewInject(R.id.img_menu_open_left)
    ImageView imgMenuOpenLeft;

    @ViewInject(R.id.img_left_scroll)
    ImageView imgLeftScroll;

    @ViewInject(R.id.img_right_scroll)
    ImageView imgRightScroll;

    @ViewInject(R.id.layout_subject_test_choice)
    ScrollView subjectTestScroll;

    @ViewInject(R.id.layout_selected_subject_list)
    LinearLayout layoutSelectedSubjectList;

    @ViewInject(R.id.layout_sat_1600)
    LinearLayout layoutSat1600;
    @ViewInject(R.id.layout_region)
    RelativeLayout layoutRegion;

    @ViewInject(R.id.tv_check_up_content)
    TextView tvCheckUpContent;

    @ViewInject(R.id.elv_subject_menu)
    CustomExpandableListView subjectMenuList;

    @ViewInject(R.id.rg_eassy)
    public MyRadioGroup essayRadioGroup;
    @ViewInject(R.id.rb_eassy_yes)
    RadioButton essayYesButton;

    @ViewInject(R.id.img_hint)
    ImageView imgHint;
    @ViewInject(R.id.btn_next)
    Button btnNext;
    /**
     * This list instance is reused: refreshTestTimes clears and refills it, then hands it to the
     * date adapter.
     */
    List<SatTestTime> testTimes = new ArrayList<SatTestTime>();
    public List<SatRegion> regions = new ArrayList<SatRegion>();
    /**
     * Replaced by a new list on each selectTestTime call rather than being modified in place.
     */
    public List<RegionCent> regionCents = new ArrayList<RegionCent>();
    /**
     * Display width in pixels, read once in initViews. The arrow buttons scroll the date strip by
     * a quarter of it, so a width of 1080 gives 270 pixels per tap.
     */
    int screenWidth = 0;
    /**
     * Index into testTimeAdapter. refreshTestTimes and selectTestTime reset it to 0 whenever it is
     * past the end of the current list.
     */
    int selectedTimeIndex = 0;

    /**
     * Created together with the fragment, so it exists before onCreateView registers it with
     * MessageCenter and sends it message 1.
     */
    Handler handler = new FragmentHandler(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_location,
                container, false);
        // Injection must come before initViews, because the @ViewInject fields are unset until
        // this call.
        x.view().inject(this, view);
        initOrderInfo();
        initViews();
        // 1: 开始加载基础数据
        handler.sendEmptyMessage(1);

        return view;
    }

    private void initOrderInfo() {
        // This runs on every onCreateView, so onDestroyView has to unregister the handler too, not
        // only onDestroy.
        MessageCenter.register(31, handler);
        // Kept if it already exists, so a recreated view keeps the order built by the surviving
        // fragment instance.
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        // Restores the last chosen type, which updateTestTypeText saved as a long; the default is
        // 3.
        orderInfo.testType = (int) PreferenceHelper.getInstance().getLong("sat_test_type", 3);
        // A stored value of 1 is treated as 3.
        if (orderInfo.testType == 1) {
            orderInfo.testType = 3;
        }
    }

    private void initViews() {
        screenWidth = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();

        testTimeAdapter = new TestDateAdapter(getActivity());
        regionAdapter = new RegionCentAdapter(getActivity(), essayRadioGroup);
        horizontalListView.setAdapter(testTimeAdapter);
        horizontalListView.setOnItemClickListener(this);
        regionListView.setAdapter(regionAdapter);
        regionListView.setOnRefreshListener(this);
        // The footer's download row and the fragment's own row share the id
        // layout_cecesat_download, so both lead to the same onClick case.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cecesat_test_footer, null);
        footerView.findViewById(R.id.layout_cecesat_download).setOnClickListener(this);
        layoutCecesatDownload.setOnClickListener(this);
        // The list only supports pull-to-refresh; onRefresh resends message 1.
        regionListView.disableLoadMore();
        regionListView.addFooterView(footerView);
        layoutTestType.setOnClickListener(this);
        imgMenuOpenLeft.setOnClickListener(this);
        imgLeftScroll.setOnClickListener(this);
        imgRightScroll.setOnClickListener(this);
        imgHint.setOnClickListener(this);

    }

    /**
     * 点击测试类型选择弹出层，选择测试类型，更新测试类型文本显示
     */
    private void updateTestTypeText() {
        // Type 3 shows the label through setSmallText and type 2 shows plain text; any other value
        // leaves the text as it was.
        if (orderInfo.testType == 3) {
            BasDataManager.getInstance().setSmallText(tvTestType, getString(R.string.sat_1600));
        } else if (orderInfo.testType == 2) {
            tvTestType.setText(R.string.sat_subject_test);
        }
        // Called after a type is picked in the popup, so the popup is closed here.
        if (testTypeWindow != null && testTypeWindow.isShowing()) {
            testTypeWindow.dismiss();
        }
        // Saved so that the next initOrderInfo restores this type.
        PreferenceHelper.getInstance().putLong("sat_test_type", orderInfo.testType);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
    }

    /**
     * 刷新从数据库加载测试时间
     */
    void refreshTestTimes() {
        // Loads the dates for the current test type. A null result leaves testTimes empty.
        List<SatTestTime> times = SatDao.getInstance(
        ).findTestTimes(orderInfo.testType);
        testTimes.clear();
        if (times != null) {
            testTimes.addAll(times);
        }
        testTimeAdapter.setTestTimes(testTimes);
        // If there were 5 dates with index 4 selected and the new type has 3, the index falls back
        // to 0.
        if (selectedTimeIndex >= testTimeAdapter.getCount()) {
            selectedTimeIndex = 0;
        }
        // Later code checks selectSatTestTime for null before using it.
        orderInfo.selectSatTestTime = testTimeAdapter
                .getTestTime(selectedTimeIndex);
        testTimeAdapter.notifyDataSetChanged();
    }

    /**
     * 按测试类型切换显示的布局
     */
    final void updateTestTypeLayout() {
        if (orderInfo.testType == 2) {
            SpannableString s = new SpannableString(getString(R.string.hint_sat_subject_test_check));
            // Enlarges the single character at index 12 of the hint to 22dp converted to pixels.
            // The string must be at least 13 characters long, or setSpan throws.
            s.setSpan(new AbsoluteSizeSpan(ActivityUtils.dip2px(ISATApplication.getInstance().getAppContext(), 22)), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCheckUpContent.setText(s);
            layoutSat1600.setVisibility(View.GONE);
            layoutRegion.setVisibility(View.GONE);
            subjectTestScroll.setVisibility(View.VISIBLE);
            layoutSelectedSubjectList.setVisibility(View.GONE);
            // Posted rather than called directly, so the scroll runs after the scroll view has
            // just been made visible.
            handler.post(new ScrollTopRunnable(this));
            // The subject list is keyed by the selected date's test code, so it is skipped when no
            // date is selected.
            if (orderInfo.selectSatTestTime != null) {
                updateSubjectList();
            }
        } else if (orderInfo.testType == 3) {
            layoutSat1600.setVisibility(View.VISIBLE);
            layoutRegion.setVisibility(View.VISIBLE);
            subjectTestScroll.setVisibility(View.GONE);
            layoutSelectedSubjectList.setVisibility(View.GONE);
            if (orderInfo.selectSatTestTime != null) {
                // The yes label includes the selected date's essay fee, formatted by MoneyUtil.
                essayYesButton.setText(getString(R.string.sat1600_eassy_yes,
                        MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyEssay)));
                // A new listener replaces the previous one on each call.
                essayRadioGroup.setOnCheckedChangeListener(new EssayCheckListener(this));
            }
        }
    }

    private void updateSubjectList() {
        // Categories come from SatDao for the selected date's test code. A null result leaves the
        // adapter and the next button as they were.
        List<SatTestTimeCategory> testTimeCategories = SatDao.getInstance().findTestTimeCategories(orderInfo.selectSatTestTime.testCode);
        if (testTimeCategories != null) {
            List<SubjectAdapter.SubjectCategory> subjectCategories = new ArrayList<>();
            for (SatTestTimeCategory testTimeCategory : testTimeCategories) {
                SubjectAdapter.SubjectCategory subjectCategory = new SubjectAdapter.SubjectCategory();
                subjectCategory.category = testTimeCategory.category;
                // subjectsArrays holds comma-separated names, so "A,B" becomes the list [A, B].
                // Arrays.asList returns a fixed-size list.
                subjectCategory.subjects = Arrays.asList(testTimeCategory.subjectsArrays.split(","));
                subjectCategories.add(subjectCategory);
            }
            // The adapter is created once and reused, so checked subjects survive a rebuild unless
            // onItemClick clears them.
            if (subjectAdapter == null) {
                subjectAdapter = new SubjectAdapter(getActivity(), 0);
            }
            subjectAdapter.setCategories(subjectCategories);
            subjectMenuList.setAdapter(subjectAdapter);
            subjectMenuList.setGroupIndicator(null);
            // Every category group is expanded, so all subjects are visible without tapping.
            for (int i = 0; i < subjectAdapter.getGroupCount(); i++) {
                subjectMenuList.expandGroup(i);
            }
            // The next button is only wired once a subject list has been built.
            btnNext.setOnClickListener(this);
        }
    }

    /**
     * 测试时间，地区，考点都同时刷新
     */
    private void refreshAll() {
        // The order matters: the label and preference first, then dates (which set
        // selectSatTestTime), then the layout that reads that date, then the centres.
        updateTestTypeText();
        refreshTestTimes();
        updateTestTypeLayout();
        selectTestTime();
    }

    /**
     * 显示指定时间的考点信息
     */
    final void selectTestTime() {
        // The same clamp as in refreshTestTimes, because onItemClick may call this after the
        // adapter has been swapped.
        if (selectedTimeIndex >= testTimeAdapter.getCount()) {
            selectedTimeIndex = 0;
        }
        testTimeAdapter.setSelectedIndex(selectedTimeIndex);
        orderInfo.selectSatTestTime = testTimeAdapter
                .getTestTime(selectedTimeIndex);
        if (orderInfo.selectSatTestTime != null) {
            // Centres are filtered by both the date's test code and the current test type.
            regionCents = SatDao.getInstance().findRegionCents(orderInfo.selectSatTestTime.testCode, orderInfo.testType);
        } else {
            LogUtil.i("当前selectSatTestTime is null");
            regionCents = new ArrayList<RegionCent>();
        }
        // The order is set before the regions, so the adapter renders the new list against the
        // current order.
        regionAdapter.setOrder(orderInfo);
        regionAdapter.setRegions(regionCents);
        // Message 2 is sent only after both adapters hold the new selection.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Between 1 and 3 subjects must be checked. With 0 or 4 checked, a toast is shown
                // and nothing else happens.
                if (subjectAdapter.checkedSubjects.size() == 0 || subjectAdapter.checkedSubjects.size() > 3) {
                    ErrorUtil.makeToast(getActivity(), R.string.hint_select_1_3_subject);
                    return;
                }
                goToSubjectList();
                break;

            case R.id.layout_cecesat_download:
                BasDataManager.getInstance().openTestApp(getActivity());
                break;

            case R.id.btn_sat_subject_test:
                // Only a real change of type triggers refreshAll. Tapping the current type leaves
                // everything, including the popup, as it is.
                if (orderInfo.testType != 2) {
                    orderInfo.testType = 2;
                    refreshAll();
                }
                break;
            case R.id.btn_sat_1600:
                if (orderInfo.testType != 3) {
                    orderInfo.testType = 3;
                    refreshAll();
                }
                break;
            case R.id.layout_test_type:
                showTestTypeWindow();
                break;
            case R.id.img_menu_open_left:
                LogUtil.i("R.id.img_menu_open_left");
                MessageCenter.sendMessage(0, 3);
                break;
            case R.id.img_left_scroll:
                LogUtil.i("to left mHorizontalListView.getScrollX():" + horizontalListView.getScrollX() +
                        " left:" + horizontalListView.getLeft() + " width:" + horizontalListView.getWidth());
                // Scrolls the date strip a quarter screen left, then shows only the right arrow.
                // The right-arrow case mirrors this.
                horizontalListView.scrollToX(horizontalListView.getScrollX() - screenWidth / 4);
                imgRightScroll.setVisibility(View.VISIBLE);
                imgLeftScroll.setVisibility(View.GONE);
                break;
            case R.id.img_right_scroll:
                LogUtil.i("to right mHorizontalListView.getScrollX():" + horizontalListView.getScrollX() +
                        " left:" + horizontalListView.getLeft() + " width:" + horizontalListView.getWidth());
                horizontalListView
                        .scrollToX(horizontalListView.getScrollX() + screenWidth / 4);
                imgRightScroll.setVisibility(View.GONE);
                imgLeftScroll.setVisibility(View.VISIBLE);
                break;
            case R.id.img_hint:
                getContext().sendBroadcast(new Intent().setAction("com.valdeza.register.clear"));
                showConfirmDialog(getString(R.string.hint),
                        getString(R.string.sat1600_eassy_hint));
            default:
                break;
        }
    }

    private void goToSubjectList() {
        // Copied into the order before it goes into the Intent, so the next screen receives the
        // selection.
        orderInfo.checkedSubjectMap = subjectAdapter.getCheckedSubjectMap();
        Intent intent = new Intent(getActivity(), SubjectTestListActivity.class);
        intent.setClass(getActivity(), SubjectTestListActivity.class);
        // This putExtra overload compiles only because OrderInfo is Parcelable or Serializable.
        intent.putExtra("order_info", orderInfo);
        startActivity(intent);
    }

    /**
     * 点击测试类型弹出窗选择框
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showTestTypeWindow() {
        // Acts as a toggle: tapping the title while the popup is open closes it.
        if (testTypeWindow != null && testTypeWindow.isShowing()) {
            testTypeWindow.dismiss();
        } else {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = layoutInflater.inflate(R.layout.view_test_type_window, null);
            Button btn_sat_subject_test, btn_sat_1600;
            ImageView ic_arrow_up;
            btn_sat_subject_test = (Button) layout.findViewById(R.id.btn_sat_subject_test);
            btn_sat_1600 = (Button) layout.findViewById(R.id.btn_sat_1600);
            ic_arrow_up = (ImageView) layout.findViewById(R.id.ic_arrow_up);
            BasDataManager.getInstance().setSmallText(btn_sat_1600, getString(R.string.sat_1600));
            btn_sat_subject_test.setOnClickListener(this);
            btn_sat_1600.setOnClickListener(this);
            // Highlights the button for the current type in red with white text, and colours the
            // arrow to match.
            if (orderInfo.testType == 2) {
                btn_sat_subject_test.setBackgroundResource(R.drawable.btn_general_red);
                btn_sat_subject_test.setTextColor(getActivity().getResources().getColor(
                        R.color.text_white));
                ic_arrow_up.setImageResource(R.drawable.ic_arrow_up_gray);
            } else if (orderInfo.testType == 3) {
                btn_sat_1600.setBackgroundResource(R.drawable.btn_general_red);
                ic_arrow_up.setImageResource(R.drawable.ic_arrow_up_red);
                btn_sat_1600.setTextColor(getActivity().getResources().getColor(
                        R.color.text_white));
            }
            // The popup is half the title's width. It is shown a quarter of that width in, which
            // centres it; a 1080-pixel title gives a 540-pixel popup at an offset of 270.
            testTypeWindow = new PopupWindow(layout, layoutTitle.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            testTypeWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup dismiss it.
            testTypeWindow.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            // 获取点击View的X,Y坐标
            layoutTestType.getLocationOnScreen(location);
            // The negative 11dp offset pulls the popup up to overlap the bottom of the title bar.
            testTypeWindow.showAsDropDown(layoutTitle, layoutTitle.getWidth()/4 , -ActivityUtils.dip2px(getActivity(), 11));
        }
    }

    /**
     * 刷新测试基础数据
     */
    final void requestTestTime() {
        BasInfoReq req = new BasInfoReq();
        // Sends the last saved test-time stamp. When none is stored, "1900-01-01" is sent instead.
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("test_time_stamp", "1900-01-01");
        ApiClient.getInstance().requestSat("basTestTime", req,
                new TestTimeCallback(this), TestTimeResp.class);
    }

    /**
     * 获取服务器sat考点数据
     */
    public void requestRegCent() {
        RegCentReq req = new RegCentReq();
        // The type is fixed at 0 here, whatever orderInfo.testType holds.
        req.testType = 0;
        ApiClient.getInstance().requestSat("regCent2", req, centCallback, RegCentResp.class);
    }

    /**
     * One callback instance is created with the fragment and reused for every regCent2 request.
     */
    ResultHandler<RegCentResp> centCallback = new CentCallback(this);

    /**
     * 获取 下载服务器地域数据
     */

    public void requestRegion() {
        // Resets the selection to the first date whatever selectedTimeIndex holds. With no dates,
        // no request is made.
        orderInfo.selectSatTestTime = testTimeAdapter.getTestTime(0);

        if (orderInfo.selectSatTestTime == null) {
            return;
        }
        BasInfoReq req = new BasInfoReq();
        // Regions keep their own timestamp key, separate from test times.
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("region_time_stamp", "1900-01-01");
        ApiClient.getInstance().requestSat("basRegion", req,
                regionCallback, RegionResp.class);
    }

    ResultHandler<RegionResp> regionCallback = new RegionCallback(this);

    /**
     * 提示有冲突之后，用户有两种选择，1.取消改签
     * 2.改签到指定时间下的考点
     */

    private void showChangeDialog(String last_date, final String testCode) {
        // A new dialog is built on each call; dismissWindows only closes the latest one.
        changeDialog = new Customized2ButtonsWindowDialog(getActivity());
        // last_date is formatted as year and month by DateUtils for the message.
        changeDialog.setMessageText(getString(R.string.order_change_cent_desc_alert, DateUtils.formatYearMonth(last_date)));
        changeDialog.setBlueButton(R.string.order_change_other_time, new OtherTimeClickListener(this, testCode));
        changeDialog.setOrangeButton(R.string.order_change_continue_change, new CancelClickListener(this));
        changeDialog.show();
    }

    /**
     * 点击测试时间时加载localdb中该时间的考点数据显示
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Only taps on date items act here.
        if (view.getId() == R.id.layout_test_date) {
            SatTestTime changedTestTime = testTimeAdapter.getTestTime(position);
            // When a registration exists with a different test code, the tap opens the change
            // dialog instead. selectedTimeIndex and the lists stay as they were.
            if (ISATApplication.getInstance().getRegistInfo() != null &&
                    !ISATApplication.getInstance().getRegistInfo().testCode.equals(changedTestTime.testCode)) {
                showChangeDialog(ISATApplication.getInstance().getRegistInfo().testCode, changedTestTime.testCode);
            } else {
                // The adapter is re-read from the list that raised the click.
                testTimeAdapter = (TestDateAdapter) parent.getAdapter();
                LogUtil.i("点击的时间序号：" + position);
                selectedTimeIndex = position;
                selectTestTime();
                // Changing the date clears the checked subjects and rebuilds the subject list for
                // the new date's code. This only happens once a subject adapter exists.
                if (subjectAdapter != null && subjectAdapter.checkedSubjects != null) {
                    subjectAdapter.checkedSubjects.clear();
                    updateTestTypeLayout();
                }
            }
        }
    }

    /**
     * 下拉刷新时重新加载基础数据
     */
    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageCenter.unregister(31, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed here as well as in onDestroy, because onCreateView registers again each time the
        // view is rebuilt.
        MessageCenter.unregister(31, handler);
        // Closes the dialog and the popup so neither outlives the view they were shown over.
        dismissWindows();
    }

    private void dismissWindows() {
        if (changeDialog != null && changeDialog.isShowing()) {
            changeDialog.dismiss();
        }
        if (testTypeWindow != null && testTypeWindow.isShowing()) {
            testTypeWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog and the popup are also closed whenever the fragment leaves the foreground.
        dismissWindows();
    }
}
