/*
 * Shows TOEFL test dates as tabs, provinces as a second tab row and, in a list, the test centres
 * for the chosen pair; it also submits a seat registration for a tapped centre. The months and
 * provinces filters come from preferences and the local ToeflDao. Network syncs run off the main
 * thread in LoadCentsRunnable, LoadDataRunnable and SubmitRegRunnable, which hand back through
 * titleView.post or the handler. The helper listeners in this package read and write its
 * package-private fields directly, so the list, the selection and the dialogs share that state.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.ToeflBasManager;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.model.reg.dto.ToeflRegCentReq;
import com.valdeza.seat.model.toefl.ToeflTest;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitReq;
import com.valdeza.seat.model.toefl.dto.ToeflRegSubmitResp;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.adapter.SimpleListAdapter;
import com.valdeza.seat.widget.dialog.CustomizedGuideToeflWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.valdeza.seat.widget.viewpaper.LocationTabLayout;
import com.valdeza.seat.widget.viewpaper.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 托福报名地点页面
 */
public class ToeflTestLocationFragment extends BaseFragment {

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;

    @ViewInject(R.id.test_location_tab)
    LocationTabLayout locationTab;

    @ViewInject(R.id.test_list)
    ListView testList;

    @ViewInject(R.id.test_content)
    LinearLayout testContent;

    @ViewInject(R.id.test_empty)
    LinearLayout testEmpty;

    /**
     * Created in initList as a TestListAdapter; loadTests replaces its items.
     */
    SimpleListAdapter<ToeflTest> adapter;

    /**
     * Reused across LoadCentsRunnable runs; each run overwrites monthList, provList and status
     * before syncing.
     */
    ToeflRegCentReq regCentReq = new ToeflRegCentReq();

    /**
     * The last regSubmit response, written by SubmitRegRunnable on a background thread.
     */
    ToeflRegSubmitResp regResponse;

    /**
     * Comes from the toefl_months preference or the DAO's first test month, and is passed
     * unchanged to getTestTimes and to the centre sync.
     */
    String months = "";
    /**
     * Comma-separated province ids; provinceIds is the split form, indexed by locationTab's
     * current position.
     */
    String provinces = "";
    List<String> provinceIds = new ArrayList<>();
    View rootView;
    /**
     * The centres for the current date and province tabs; selectedPosition indexes into this list.
     */
    List<ToeflTest> tests = new ArrayList<>();
    /**
     * Indexed by tabLayout's current position in updateTabs and loadTests.
     */
    List<ToeflTestTime> testTimes = new ArrayList<>();

    /**
     * Set by loadTests from the DAO for the current date; while it is non-null the adapter and the
     * item listener treat grabbing as unavailable.
     */
    ToeflTest selectedTest;

    /**
     * While true, onResume defers to the handler instead of syncing, and setUserVisibleHint does
     * nothing.
     */
    boolean firstLoad = true;
    /**
     * Receives code 0 after a successful submit, 1 with an error text and 2 from the first
     * onResume; ToeflTestHandler decides what each does.
     */
    Handler handler = new ToeflTestHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from itemClick or reloadPreferences.
        dismissProgress();
    }

    /**
     * Stays at -1 until the first row tap.
     */
    int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toefl_test_location, container, false);
        // Injection must run before the init calls, which use the @ViewInject fields.
        x.view().inject(this, rootView);

        initList();
        initTitleBar();
        initListeners();
        return rootView;
    }

    private void initTitleBar() {
        titleView.setRightImageButtonRes(R.drawable.btn_right_screen);
        titleView.setRightImgButtonClickListener(new FilterClickListener(this));

        titleView.setLeftImageButtonRes(R.drawable.img_menu_open);
        titleView.setTitleText(R.string.toefl);
    }

    private void initList() {
        adapter = new TestListAdapter(this, getActivity(), R.layout.item_test_list);
        testList.setAdapter(adapter);
        testList.setOnItemClickListener(new TestItemClickListener(this));
    }


    /**
     * Rebuilds the province tabs and, when dates exist, loads the counts for the current date's
     * test id; a null or empty testTimes leaves the counts as they were.
     */
    final void updateTabs() {

        locationTab.setTab(provinceIds);
        if (testTimes != null && !testTimes.isEmpty()) {
            locationTab.loadTabCounts(testTimes.get(tabLayout.getCurrentPosition()).getTestID());
        }
    }

    /**
     * Refresh data according to the condition.
     */
    final void refreshTestTimes() {
        loadTestTimes();
    }

    /**
     * Resolves the filters, queries the test dates, switches between the content and empty views
     * and rebuilds the date tabs. When no month is stored yet, the DAO's first month is saved so
     * later calls reuse it.
     */
    private void loadTestTimes() {
        if (PreferenceHelper.getInstance().getString("toefl_months") == null) {
            try {
                months = String.valueOf(ToeflDao.getInstance().getFirstTestMonth());
                PreferenceHelper.getInstance().putString("toefl_months", months);
            } catch (DbException e) {
                // On a DB error months keeps its old value and nothing is stored, so the next call
                // tries again.
                e.printStackTrace();
            }
        } else {
            months = PreferenceHelper.getInstance().getString("toefl_months");
        }
        // The built-in default province list applies until toefl_provinces has been stored.
        provinces = PreferenceHelper.getInstance().getStringWithDefault("toefl_provinces", "618290410149683200,618290608326352896");
        // Splitting "a,b" gives [a, b], one province tab each; Arrays.asList returns a fixed-size
        // list.
        provinceIds = Arrays.asList(provinces.split(","));
        try {
            testTimes = ToeflDao.getInstance().getTestTimes(months, provinces);
            LogUtil.i(">>>testTimes:" + testTimes.size() +" months:" + months + " provinces:" + provinces);

            if(testTimes.size() > 0) {
                testContent.setVisibility(View.VISIBLE);
                testEmpty.setVisibility(View.GONE);
            } else {
                testContent.setVisibility(View.GONE);
                testEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            // On failure testTimes and both view visibilities keep their previous state.
            e.printStackTrace();
        }

        if (testTimes != null) {
            List<String> list = new ArrayList<>();
            for (ToeflTestTime time : testTimes) {
                // An entry or date that is null gets no tab.
                if (time != null && time.getTestDate() != null) {
                   list.add(DateUtils.formatDateWithWeekday(time.getTestDate()));
                }
            }
            tabLayout.setTab(list);
        }
    }


    private void initListeners() {
        // The flag is cleared before the guide appears, so the guide shows only on the first run.
        if(PreferenceHelper.getInstance().getBoolean("toefl_first", true)) {
            PreferenceHelper.getInstance().putBoolean("toefl_first", false);
            CustomizedGuideToeflWindowDialog dialog = new CustomizedGuideToeflWindowDialog(getActivity());
            dialog.setGuideImage(R.drawable.bg_toefl_test_hint);
            dialog.show();
        }
        titleView.setLeftImgButtonClickListener(new MenuClickListener(this));

        tabLayout.setTabChangeListener(new CentTabListener(this));

        locationTab.setTabChangeListener(new LocationTabListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            // On the first resume, code 2 is sent to the handler after 200 ms instead of syncing
            // here.
            handler.sendEmptyMessageDelayed(2, 200);
        } else {
            // Later resumes resync registration centres in the background.
            runInBackground(new LoadCentsRunnable());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also resyncs whenever the page becomes visible again, provided firstLoad is false.
        if (isVisibleToUser && !firstLoad) {
            runInBackground(new LoadCentsRunnable());
        }
    }

    /**
     * Looks up the selected centre and the centres for the current date and province tabs, then
     * shows them from the top; with no dates the old list stays.
     */
    final void loadTests() {
        if (testTimes != null && !testTimes.isEmpty()) {
            // Queried before setItems so that the rebound rows see the current selection.
            selectedTest = ToeflDao.getInstance().getTestCenter(testTimes.get(tabLayout.getCurrentPosition()).getTestID());
            try {
                // tabLayout's position indexes testTimes and locationTab's position indexes
                // provinceIds, so each tab row must match its list's order.
                tests = ToeflDao.getInstance().getTestCenters(testTimes.get(tabLayout.getCurrentPosition()).getTestID(), provinceIds.get(locationTab.getCurrentPosition()));

                adapter.setItems(tests);
                testList.setSelection(0);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rereads both filters after they change and resyncs in the background; provinceIds is rebuilt
     * only when loadTestTimes runs.
     */
    public void reloadPreferences() {
        months = PreferenceHelper.getInstance().getString("toefl_months");
        provinces = PreferenceHelper.getInstance().getStringWithDefault("toefl_provinces", "618290410149683200,618290608326352896");
        showProgress(false);
        runInBackground(new LoadCentsRunnable());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, submits the registration for selectedPosition.
        if (resultCode == Activity.RESULT_OK) {
            itemClick();
        }
    }

    /**
     * Shows progress, then submits on a background thread.
     */
    final void itemClick() {
        showProgress(false);
        runInBackground(new SubmitRegRunnable());
    }

    /**
     * Background job: syncs registration centres for the current filters and then the registration
     * list, then posts RefreshRunnable to the UI thread through titleView.
     */
    class LoadCentsRunnable implements Runnable {

        @Override
        public void run() {
            LogUtil.i("GetRegCentThread months:" + months + " provinces:" + provinces);
            regCentReq.monthList = months;
            regCentReq.provList = provinces;
            regCentReq.status = 1;
            ToeflBasManager.getInstance().syncToeflRegCenters(regCentReq);
            try {
                ToeflBasManager.getInstance().syncToeflRegList();
            } catch (ExecWithErrorCode execWithErrorCode) {
                // A failed list sync is only logged, and the refresh is still posted.
                execWithErrorCode.printStackTrace();
            }
            titleView.post(new RefreshRunnable(ToeflTestLocationFragment.this));
        }
    }

    /**
     * Runs the basic-data syncs in this fixed order on a background thread, then posts
     * PostLoadRunnable to the UI thread.
     */
    class LoadDataRunnable implements Runnable {

        @Override
        public void run() {
            ToeflBasManager.getInstance().syncToeflCenters();
            ToeflBasManager.getInstance().syncToeflRegions();
            ToeflBasManager.getInstance().syncToeflTestTimes();
            ToeflBasManager.getInstance().syncToeflDicts();
            ToeflBasManager.getInstance().syncToeflRegCentTotal();
            titleView.post(new PostLoadRunnable(ToeflTestLocationFragment.this));
        }
    }

    /**
     * Sends code 1 with the text as obj; it can be called from background threads because the
     * handler queues the message on its own thread.
     */
    private void postMessage(String msg) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Builds the regSubmit request from the NEEA user id and the centre at selectedPosition, then
     * calls the API synchronously. It reports code 0 when rtnCode is 1, code 1 with the server
     * text on any other code, and code 1 with grab_failed when no response arrives.
     */
    class SubmitRegRunnable implements Runnable {

        @Override
        public void run() {
            ToeflRegSubmitReq req = new ToeflRegSubmitReq();
            // Needs the NEEA info to be loaded; ContinueListener reaches itemClick only when that
            // info is non-null.
            req.userId = ISATApplication.getInstance().getNeeaInfo().userId;
            req.testId = tests.get(selectedPosition).getTestId();
            req.centInfo = String.valueOf(tests.get(selectedPosition).getCentId());

            regResponse = ApiClient.getInstance().syncRequest("toefl", "regSubmit", req, ToeflRegSubmitResp.class);
            if (regResponse != null) {
                if (regResponse.rtnCode == 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    postMessage(regResponse.rtnMsg);
                }
            } else {
                postMessage(getString(R.string.grab_failed));
            }
        }
    }
}
