/*
 * Shows a swipe-to-refresh list of IstKt items that three dropdown filters narrow down: test time,
 * destination and origin. The presenter is stored only through onResult, and its onAction call is
 * triggered on every resume, pull to refresh and filter choice. The presenter then reads the
 * filters through getQueryRequest and answers through showKtList, showEmpty, hideLoading or
 * showError. A filter choice comes back as a GrabLocationEvent on EventBus whose eventType matches
 * the filterType given to the popup. The choice is written into that filter's label, and the label
 * text is what the next query reads.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.entity.satgrab.bas.GrabLocationEvent;
import com.valdeza.seat.localdb.GrabDao;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.dto.KTListRequest;
import com.valdeza.seat.ui.adapter.grab.FilterContentAdapter;
import com.valdeza.seat.ui.adapter.grab.GrabIstAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as its own refresh listener, click listener and presenter view, so every callback below
 * lands on this one instance.
 */
public class GrabLocationFragment extends ViewBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GrabLocationContract.View2{

    @ViewInject(R.id.img_menu_open_left)
    ImageView menuButton;
    @ViewInject(R.id.grab_time)
    LinearLayout timeLayout;
    @ViewInject(R.id.grab_location)
    LinearLayout locationLayout;
    @ViewInject(R.id.grab_go)
    LinearLayout goLayout;
    @ViewInject(R.id.ll_choice)
    LinearLayout choiceLayout;
    @ViewInject(R.id.txt_testtime)
    TextView testTimeText;
    @ViewInject(R.id.test_location)
    TextView locationText;
    @ViewInject(R.id.txt_go)
    TextView goText;
    @ViewInject(R.id.img_down1)
    ImageView timeArrow;
    @ViewInject(R.id.img_down2)
    ImageView locationArrow;
    @ViewInject(R.id.img_down3)
    ImageView goArrow;

    @ViewInject(R.id.grab_recycler)
    SuperRecyclerView recycler;

    GrabIstAdapter adapter;
    /**
     * Holds the most recently shown popup, which selectOption dismisses once a choice arrives.
     */
    private PopupWindow popup;
    private GrabLocationContract.Presenter presenter;


    /**
     * These stay null until the presenter calls the matching setter, and showPopup passes them on
     * unchanged to FilterContentAdapter.
     */
    private List<String> testTimeOptions;
    private List<String> toLocationOptions;
    private List<String> fromLocationOptions;


    /**
     * These codes are handed to FilterContentAdapter and then matched against
     * GrabLocationEvent.eventType in onEvent, so both sides must use the same values.
     */
    private final int testTimeType = 1;
    private final int toLocationType = 2;
    private final int fromLocationType = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The instance is not kept here, so the presenter field is filled only when onResult is
        // called with it.
        new GrabLocationPresenter(this);
        initViews();
        // Each registration is paired with the unregister in onDestroy, and it is what lets
        // onEvent receive filter choices.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the list using whatever filter labels are currently
        // shown.
        recycler.setRefreshing(true);
        presenter.onAction();
    }

    private void initViews(){
        menuButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        goLayout.setOnClickListener(this);
        recycler.getRecycler().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext())
                        .color(getResources().getColor(R.color.line_gray))
                        .size(getResources().getDimensionPixelSize(R.dimen.general_line_height))
                        .build());
        recycler.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GrabIstAdapter(this);
        // The wrapper sits between the adapter and the SuperRecyclerView, and the adapter field
        // keeps the inner GrabIstAdapter for later data updates.
        recycler.setAdapter(new RecyclerAdapterWrapper(adapter, recycler));

        recycler.setOnRefreshListener(this);
        recycler.showProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grab_time:
                showPopup(testTimeOptions, testTimeType);
                break;
            case R.id.img_menu_open_left:
                MessageCenter.sendMessage(0, 3);
                break;
            case R.id.grab_location:
                showPopup(toLocationOptions, toLocationType);
                break;
            case R.id.grab_go:
                showPopup(fromLocationOptions, fromLocationType);
                break;
        }
    }

    @Override
    public void onRefresh() {
        recycler.setRefreshing(true);
        presenter.onAction();
    }

    /**
     * Builds a fresh popup on each call and lists the options with a FilterContentAdapter tagged
     * with filterType, so a later event shows which label to update.
     */
    void showPopup(List<String> options, int filterType) {
        // 引入窗口配置文件
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.grab_pop, null);
        RecyclerView filterContentList = (RecyclerView)view.findViewById(R.id.grab_choice_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filterContentList.setLayoutManager(layoutManager);
        FilterContentAdapter filterContentAdapter = new FilterContentAdapter(options, this, filterType);

        filterContentList.setAdapter(filterContentAdapter);
        // The last argument makes the popup focusable, so it takes input while it is open.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popup.setTouchable(true);
        popup.setTouchInterceptor(new PopupTouchListener(this));
        // 需要设置一个背景，否则PopupWindow无法消失
        popup.setBackgroundDrawable(new BitmapDrawable());
        // This overrides the WRAP_CONTENT width given at construction, so the dropdown spans the
        // full width below choiceLayout.
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(choiceLayout);
    }

    @Subscribe
    public void onEvent(GrabLocationEvent event) {
        // An eventType other than the three filter codes is ignored.
        switch (event.eventType){
            case testTimeType:
                selectOption(event.message, testTimeText, timeArrow);
                break;
            case toLocationType:
                selectOption(event.message, locationText, locationArrow);
                break;
            case fromLocationType:
                selectOption(event.message, goText, goArrow);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After the label is set, the text and arrow turn red to mark an active filter. The popup is
     * then closed and onRefresh starts a new query that uses the updated label.
     */
    public void selectOption(String message, TextView textView, ImageView arrowImg){
        textView.setText(message);
        textView.setTextColor(Color.RED);
        arrowImg.setImageResource(R.drawable.red_down);
        popup.dismiss();

        onRefresh();
    }

    /**
     * Each filter label maps to one request field. A label equal to the fixed escaped string gives
     * an empty field. Otherwise the test date is passed as typed, and the two location names are
     * turned into region codes by GrabDao. For example, if only the destination is picked,
     * addrToId gets that name's code and the other two fields are empty.
     */
    @Override
    public KTListRequest getQueryRequest() {
        String testDate = testTimeText.getText().toString();
        String toLocation = locationText.getText().toString();
        String fromLocation = goText.getText().toString();
        KTListRequest ktListRequest = new KTListRequest();
        // The same fixed string is checked for all three labels, so any of them can be cleared
        // back to an empty field.
        if ("\u5168\u90e8".equals(testDate)){
            ktListRequest.testDate = "";
        } else {
            ktListRequest.testDate = testDate;
        }

        if ("\u5168\u90e8".equals(toLocation)){
            ktListRequest.addrToId = "";
        } else {
            ktListRequest.addrToId = GrabDao.getInstance().getToRegCode(toLocation);
        }

        if ("\u5168\u90e8".equals(fromLocation)){
            ktListRequest.addrFromId = "";
        } else {
            ktListRequest.addrFromId = GrabDao.getInstance().getFromRegCode(fromLocation);
        }
        return ktListRequest;
    }

    @Override
    public void hideLoading() {
        // This stops both the initial progress view and the swipe spinner, because a query can
        // start from either.
        dismissProgress();
        recycler.setRefreshing(false);
    }

    @Override
    public void showError(String errorString) {
        ErrorUtil.makeToast(getActivity(), errorString);
    }

    @Override
    public void setTestTimeOptions(List<String> options) {
        this.testTimeOptions = options;
    }

    @Override
    public void setToLocationOptions(List<String> options) {
        this.toLocationOptions = options;
    }

    @Override
    public void setFromLocationOptions(List<String> options) {
        this.fromLocationOptions = options;
    }

    @Override
    public void showKtList(List<IstKt> istKts) {
        adapter.setIstKts(istKts);
        recycler.showRecycler();
        recycler.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        // An empty list is passed rather than null, so the adapter clears old rows instead of
        // keeping them.
        adapter.setIstKts(new ArrayList<IstKt>());
        recycler.showRecycler();
        recycler.setRefreshing(false);
    }

    @Override
    public void onResult(GrabLocationContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
