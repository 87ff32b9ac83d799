/*
 * Lists exam centres for the IELTS test type, date tab and province tab the user has chosen,
 * filled through a chain of ApiClient requests. The selected type is kept in preferences under
 * "whichselect" and shown as the label text, and getTestTp and getTestSubject read that text back,
 * so every request follows whatever the label currently shows. Opening the view sets the label and
 * requests filter info. LoadFilterInfoTask saves the returned categories, picks default months if
 * none are stored, and then requests test times. loadDefaultLocations builds the province tabs
 * from "default_pro" and requests the centre list for the current date tab.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.entity.ielts.bas.base.BasInfoIeltslReq;
import com.valdeza.seat.entity.new_ielts.CentList;
import com.valdeza.seat.entity.new_ielts.FilterInfo;
import com.valdeza.seat.entity.new_ielts.FilterInfoRes;
import com.valdeza.seat.entity.new_ielts.IeltsCentListRes;
import com.valdeza.seat.entity.new_ielts.TestTime;
import com.valdeza.seat.entity.new_ielts.TestTimeRes;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.ielts.dto.IeltsRegionDataResp;
import com.valdeza.seat.ui.adapter.ielts.IeltsLocationAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedGuideToeflWindowDialog;
import com.valdeza.seat.widget.viewpaper.IeltsLocationTabLayout;
import com.valdeza.seat.widget.viewpaper.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 显示地点
 */
public class IeltsLocationFragment extends BaseFragment implements View.OnClickListener {

    View rootView;

    @ViewInject(R.id.img_menu_open_left)
    ImageView menuLeftButton;
    @ViewInject(R.id.img_open_menu)
    ImageView openMenuButton;
    /**
     * 标题
     */
    @ViewInject(R.id.layout_title)
    RelativeLayout titleLayout;

    @ViewInject(R.id.layout_test_type)
    LinearLayout testTypeLayout;

    @ViewInject(R.id.tv_test_type)
    TextView testTypeText;
    /**
     * 显示时间
     */
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * 显示省份
     */
    @ViewInject(R.id.test_location_tab)
    IeltsLocationTabLayout locationTabLayout;

    @ViewInject(R.id.test_list)
    RecyclerView testList;

    @ViewInject(R.id.test_empty)
    LinearLayout emptyView;

    /**
     * 刷新
     */
    @ViewInject(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the type popup while it is open, so a second tap on the type layout can find it and
     * dismiss it; toggleTypeWindow builds a new one each time.
     */
    PopupWindow typePopup;

    /**
     * 考试日期
     */
    List<String> testNames;

    /**
     * Replaced with a fresh, empty adapter on every loadCentList call, so results from the
     * previous query are cleared before the new request returns.
     */
    IeltsLocationAdapter adapter;

    /**
     * These fields point to the buttons of the popup most recently built by toggleTypeWindow;
     * onClick reads their text, so they are only set once the popup has been shown.
     */
    private Button typeButton1;
    private Button typeButton2;
    private Button typeButton3;
    private Button typeButton4;
    private Button typeButton5;
    private Button typeButton6;

    public IeltsLocationFragment() {
        super();
    }

    /*
     * 把Fragment中的布局转换成View对象
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ielts_location, container, false);
        // Injection must run before any use of the annotated views, because the calls below read
        // and change testList, testTypeText and the tab layouts.
        x.view().inject(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        testList.setLayoutManager(linearLayoutManager);

        // Sets the label first, because the filter-info request it starts reads the label text to
        // build testTp and testSubject.
        updateTestTypeLabel();
        bindClickListeners();
        setupListeners();

        // Region data is loaded off the UI thread, so the view is returned without waiting for it.
        runInBackground(new RegionLoadRunnable(this));

        return rootView;
    }

    /**
     * Builds and sends the centre-list query for the selected date tab, province tab and test
     * type. The date is the entry in the passed list at the date tab's current position, with dots
     * removed, so that list must line up with the tabs.
     */
    void loadCentList(List<String> testNames) {
        // A null or empty list means there is no date to query, so no request is made and the old
        // adapter stays in place.
        if (testNames == null || testNames.isEmpty()) {
            return;
        }
        IeltsCentListRes centListRes = new IeltsCentListRes();
        String time = DateUtils.removeDotsFromDate(testNames.get(tabLayout.getCurrentPosition()));
        String centreName = locationTabLayout.getLocationName();
        String regId = "";
        try {
            // The region id is looked up from the province tab's name; on a database error regId
            // keeps its initial value and the request is still sent.
            regId = RegionDao.getInstance().getRegIdByCentreName(centreName);
        } catch (DbException e) {
            e.printStackTrace();
        }
        centListRes.time = time;
        centListRes.regId = regId;
        centListRes.testSubject = getTestSubject();
        centListRes.testTp = getTestTp();
        // The user id is added only when the application holds NEEA info; otherwise the request
        // goes out without it.
        if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
            centListRes.userId = String.valueOf(ISATApplication.getInstance().getIeltsNeeaInfo().userId);
        }

        adapter = new IeltsLocationAdapter(this);
        testList.setAdapter(adapter);

        // The callback receives the queried time, so the response can be tied to the date that was
        // asked for.
        ApiClient.getInstance().requestIelts("centList", centListRes, new CentListCallback(this, time), CentList.class);
    }

    /**
     * 加载雅思区域
     */
    public void loadRegions() {
        BasInfoIeltslReq reqDto = new BasInfoIeltslReq();
        // Sends the stored region update time, or a fixed default when none has been saved yet.
        reqDto.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("IELTS_REGION_UPDATE", "1900-01-01");
        ApiClient.getInstance().requestIelts("basRegion", reqDto, new RegionCallback(this), IeltsRegionDataResp.class);
    }

    private void setupListeners() {
        //监听刷新
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // The flag defaults to true and is cleared before the dialog opens, so the guide image
        // appears only the first time this code finds the key missing.
        boolean isToeflOne = PreferenceHelper.getInstance().getBoolean("is_ielts_one", true);
        if (isToeflOne) {
            PreferenceHelper.getInstance().putBoolean("is_ielts_one", false);
            //显示对话框
            CustomizedGuideToeflWindowDialog dialog = new CustomizedGuideToeflWindowDialog(getActivity());
            dialog.setGuideImage(R.drawable.bg_toefl_test_hint);
            dialog.show();
        }

        tabLayout.setTabChangeListener(new TabChangeListener(this));
        locationTabLayout.setTabChangeListener(new LocationTabChangeListener(this));
    }

    /**
     * Shows the selected ielts test type and loads its filter info
     */
    final void updateTestTypeLabel() {
        // Values 1 to 6 match the six popup buttons and the ids written in onClick; any other
        // stored value leaves the label text unchanged.
        long which = PreferenceHelper.getInstance().getLong("whichselect", 1);
        if (which == 1) {
            testTypeText.setText(R.string.normal_a);

        } else if (which == 2) {
            testTypeText.setText(R.string.normal_g);
        } else if (which == 3) {
            testTypeText.setText(R.string.other_a);

        } else if (which == 4) {
            testTypeText.setText(R.string.other_g);

        } else if (which == 5) {
            testTypeText.setText(R.string.life_a1);

        } else if (which == 6) {
            testTypeText.setText(R.string.life_b1);

        }

        // Runs whether or not the label changed, so each call also starts a new filter-info
        // request.
        loadFilterInfo();
    }

    /**
     * 加载默认省份标签
     */
    final void loadDefaultLocations() {
        // The stored value is a comma-separated list of province ids, with a fixed pair used when
        // nothing is saved; each id becomes one tab.
        String defaultPro = PreferenceHelper.getInstance().getStringWithDefault("default_pro", "669336070453764096,669336064028090368");
        List<String> list = new ArrayList<String>();
        String[] proList = defaultPro.split(",");
        for (int i=0; i<proList.length; i++) {
            list.add(proList[i]);
        }
        locationTabLayout.setIeltsTab(list);

        // Tab counts need a date, so they are only loaded when test names exist, using the current
        // date tab with its dots removed.
        if (testNames != null && !testNames.isEmpty()) {
            //区域标签中加载测试人数
            locationTabLayout.loadTabCounts(this, getTestSubject(), getTestTp(),
                    DateUtils.removeDotsFromDate(testNames.get(tabLayout.getCurrentPosition())));
        }

        // 根据日期去查询考试列表
        loadCentList(ISATApplication.getInstance().getSearchHistory());
    }

    /**
     * 设置OnClickListener
     */
    private void bindClickListeners() {
        openMenuButton.setOnClickListener(this);
        menuLeftButton.setOnClickListener(this);
        testTypeLayout.setOnClickListener(this);
    }

    /**
     * 点击延时操作
     */
    public void enableTypeClickDelayed() {
        // Makes the type layout clickable again at once, then runs TestTimeRunnable 200 ms later
        // on a Handler bound to the calling thread's Looper.
        testTypeLayout.setClickable(true);
        Handler handler = new Handler();
        handler.postDelayed(new TestTimeRunnable(this), 200);
    }

    public void disableTypeClick() {
        // The null checks allow these to be called before injection has run, or after the view is
        // gone.
        if (null != testTypeLayout) {
            testTypeLayout.setClickable(false);
        }
    }

    public void enableTypeClick() {
        if (null != testTypeLayout) {
            testTypeLayout.setClickable(true);
        }
    }

    public void loadFilterInfo() {
        // The progress indicator shown here is dismissed in LoadFilterInfoTask.onPostExecute after
        // test times are requested.
        showProgress();

        FilterInfoRes req = new FilterInfoRes();
        req.testSubject = getTestSubject();
        req.testTp = getTestTp();

        ApiClient.getInstance().requestIelts("filterInfo", req, new FilterInfoCallback(this), FilterInfo.class);
    }

    /**
     * 显示空布局
     */
    public void showEmptyView() {
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示测试列表
     */
    public void showTestList() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 加载考试时间
     */
    final void loadTestTime() {
        // Both values are passed to the server as comma-separated strings, without being split.
        String defaultMonth = PreferenceHelper.getInstance().getStringWithDefault("default_month", "");
        String provCode = PreferenceHelper.getInstance().getStringWithDefault("default_pro", "669336070453764096,669336064028090368");
        defaultMonth.substring(0, defaultMonth.length());
        provCode.substring(0, provCode.length());

        TestTimeRes req = new TestTimeRes();
        req.monthList = defaultMonth;
        req.provList = provCode;
        req.testTp = getTestTp();
        req.testSubject = getTestSubject();

        ApiClient.getInstance().requestIelts("testTime", req, new TestTimeCallback(this), TestTime.class);
    }

    public void onClick(View v) {
        // The six type buttons belong to the popup but share this listener, because
        // toggleTypeWindow registers the fragment on each of them.
        switch (v.getId()) {
            case R.id.img_menu_open_left:
                // Sends message 0 with argument 3 through MessageCenter; the receiver decides what
                // that does.
                MessageCenter.sendMessage(0, 3);
                break;
            case R.id.layout_test_type:
                toggleTypeWindow();
                break;
            case R.id.img_open_menu:
                ((IeltsHomeFragment)getParentFragment()).openDrawer();
                break;
            // Each type case does the same steps: copy the button text into the label, tag it,
            // close the popup, save the choice, reset the month and province defaults, and reload
            // the filter info. The reset means a new type always starts from the default provinces
            // and an empty month list.
            case R.id.btn_ielts1:
                testTypeText.setText(typeButton1.getText().toString());
                testTypeText.setTag("A");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 1);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            case R.id.btn_ielts2:
                testTypeText.setText(typeButton2.getText().toString());
                testTypeText.setTag("G");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 2);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            case R.id.btn_ielts3:
                testTypeText.setText(typeButton3.getText().toString());
                testTypeText.setTag("A");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 3);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            case R.id.btn_ielts4:
                testTypeText.setText(typeButton4.getText().toString());
                testTypeText.setTag("G");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 4);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            case R.id.btn_ielts5:
                testTypeText.setText(typeButton5.getText().toString());
                testTypeText.setTag("A1");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 5);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            case R.id.btn_ielts6:
                testTypeText.setText(typeButton6.getText().toString());
                testTypeText.setTag("B1");
                typePopup.dismiss();
                PreferenceHelper.getInstance().putLong("whichselect", 6);
                PreferenceHelper.getInstance().putString("default_month", "");
                PreferenceHelper.getInstance().putString("default_pro", "669336070453764096,669336064028090368");
                loadFilterInfo();

                break;
            default:
                break;
        }
    }

    /**
     * 显示或关闭考试类型选择窗口
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void toggleTypeWindow() {
        // A second tap while the popup is showing only closes it.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();

            return;
        }

        // The layout is inflated again on every opening, so the button fields always refer to the
        // popup currently on screen.
        View v = View.inflate(getActivity(), R.layout.view_ielts_type_window, null);

        ImageView img = (ImageView) v.findViewById(R.id.ic_arrow_up);
        img.setImageResource(R.drawable.ic_arrow_up_red);

        typeButton1 = (Button) v.findViewById(R.id.btn_ielts1);
        typeButton2 = (Button) v.findViewById(R.id.btn_ielts2);
        typeButton3 = (Button) v.findViewById(R.id.btn_ielts3);
        typeButton4 = (Button) v.findViewById(R.id.btn_ielts4);
        typeButton5 = (Button) v.findViewById(R.id.btn_ielts5);
        typeButton6 = (Button) v.findViewById(R.id.btn_ielts6);

        long whichselect = PreferenceHelper.getInstance().getLong("whichselect", 1);
        typeButton1.setOnClickListener(this);
        typeButton2.setOnClickListener(this);
        typeButton3.setOnClickListener(this);
        typeButton4.setOnClickListener(this);
        typeButton5.setOnClickListener(this);
        typeButton6.setOnClickListener(this);

        // titleLayout must already be measured; if its width is 0, the popup is 0 wide and the
        // horizontal offset is 0.
        int widthPop = titleLayout.getWidth();
        typePopup = new PopupWindow(v, widthPop / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touches lets a tap outside the popup dismiss
        // it.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setOutsideTouchable(true);
        typePopup.setTouchable(true);
        typePopup.setAnimationStyle(R.style.PopupAnimation);

        // The popup is half the title width and offset by a quarter of it, so it sits centred: for
        // an 800 px title, it is 400 px wide and spans 200 to 600 px.
        int x = titleLayout.getWidth() / 4;
        // The negative offset of 11 dp, converted to pixels, lifts the popup so that it overlaps
        // the bottom edge of the title.
        int y = -ActivityUtils.dip2px(getActivity(), 11);
        typePopup.showAsDropDown(titleLayout, x, y);

        // Only the button matching the saved choice is highlighted; the other buttons keep the
        // layout's default look.
        if (whichselect == 1) {
            typeButton1.setBackgroundResource(R.drawable.btn_general_red);
            typeButton1.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        } else if (whichselect == 2) {
            typeButton2.setBackgroundResource(R.drawable.btn_general_red);
            typeButton2.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        } else if (whichselect == 3) {
            typeButton3.setBackgroundResource(R.drawable.btn_general_red);
            typeButton3.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        } else if (whichselect == 4) {
            typeButton4.setBackgroundResource(R.drawable.btn_general_red);
            typeButton4.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        } else if (whichselect == 5) {
            typeButton5.setBackgroundResource(R.drawable.btn_general_red);
            typeButton5.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        } else if (whichselect == 6) {
            typeButton6.setBackgroundResource(R.drawable.btn_general_red);
            typeButton6.setTextColor(getActivity().getResources().getColor(R.color.text_white));
        }
    }

    /**
     * Maps the label text to the numeric type: normal_a or other_a gives 1, normal_g or other_g
     * gives 2, and anything else, including life_a1 and life_b1, gives 3.
     */
    public int getTestTp() {
        String testName = testTypeText.getText().toString();
        int testTp;
        if (getActivity().getString(R.string.normal_a).equals(testName)
                | getActivity().getString(R.string.other_a).equals(testName)) {
            testTp = 1;
        } else if (getActivity().getString(R.string.normal_g).equals(testName)
                | getActivity().getString(R.string.other_g).equals(testName)) {
            testTp = 2;
        } else {
            testTp = 3;
        }

        return testTp;
    }

    /**
     * get ielts test subject , A:normal_a/other_a, G:normal_g/other_g
     * life : A1:life_a1, B1:otherwise
     *
     * @return test subject
     */
    public String getTestSubject() {
        // Maps the label text to the subject code: for example, other_g gives "G", life_a1 gives
        // "A1", and any text matching none of the four checks gives "B1". The tag set in onClick
        // is not read here.
        String subject = testTypeText.getText().toString();
        if (getActivity().getString(R.string.normal_a).equals(subject)
                | getActivity().getString(R.string.other_a).equals(subject)) {
            subject = "A";
        } else if (getActivity().getString(R.string.normal_g).equals(subject)
                | getActivity().getString(R.string.other_g).equals(subject)) {
            subject = "G";
        } else if (getActivity().getString(R.string.life_a1).equals(subject)) {
            subject = "A1";
        } else {
            subject = "B1";
        }

        return subject;
    }

    /**
     * Runs as an AsyncTask. It writes the categories to the local database on a worker thread,
     * then returns to the UI thread to pick default months and request test times.
     */
    class LoadFilterInfoTask extends AsyncTask<FilterInfo, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Boolean doInBackground(FilterInfo... params) {
            try {
                // Only the first argument is used, and execute must pass at least one FilterInfo.
                // A DbException is logged, and the task still reports success.
                RegionDao.getInstance().saveCategories(params[0].categoryinfo);
            } catch (DbException e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            //没有默认月份时，默认选择前两个月
            String[] list = PreferenceHelper.getInstance().getStringWithDefault("adapter_month", "").split(",");
            // The comma-separated "adapter_month" value is read above and split into the month
            // list used here.
            String sDefaultMonth = PreferenceHelper.getInstance().getStringWithDefault("default_month", "");

            // When no default month is stored, the first two months are kept only if there are
            // more than two: "m1,m2,m3" stores "m1,m2", but "m1,m2" stores just "m1".
            if (sDefaultMonth.isEmpty() && list.length > 2) {
                PreferenceHelper.getInstance().putString("default_month", list[0] + "," + list[1]);
            } else if (sDefaultMonth.isEmpty()) {
                // Runs only when no default month is stored and the list has at most two entries;
                // a stored default month is never overwritten here.
                PreferenceHelper.getInstance().putString("default_month", list[0]);
            }

            // Test times are requested only after the default month is settled, because
            // loadTestTime reads "default_month" from preferences.
            loadTestTime();
            dismissProgress();
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
        }
    }
}
