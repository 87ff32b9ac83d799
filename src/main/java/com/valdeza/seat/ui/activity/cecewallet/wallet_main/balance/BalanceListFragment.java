/*
 * Shared paging list behind the balance detail and withdrawal record screens. Subclasses name the
 * server method and render the records; after view injection they call initList, which sets up the
 * title, divider, adapter wrapper and listeners, and then loads page 1. Each load requests one
 * page and reports back to onRecordsLoaded or onLoadFailed, which read the page field set before
 * the request. Pull-to-refresh reloads page 1 and replaces the list; load-more requests the next
 * page and appends to it.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.BalanceListReq;
import com.valdeza.seat.model.pay.dto.BalanceListResp;
import com.valdeza.seat.model.pay.dto.BalanceRecord;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细、提现记录共用的分页列表
 */
abstract class BalanceListFragment extends ViewBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, SuperRecyclerView.OnLoadMoreListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.recycler)
    SuperRecyclerView recycler;

    /**
     * Records built up over all loaded pages; page 1 resets them.
     */
    List<BalanceRecord> records = new ArrayList<>();
    /**
     * The last page requested, starting at 1; the callbacks read it to decide whether to clear,
     * append or roll back.
     */
    int page = 1;

    // 服务端方法
    abstract String getMethod();

    abstract void showRecords(List<BalanceRecord> records);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_list;
    }

    /**
     * Must run after the views are injected, since it uses titleView and recycler and ends by
     * loading page 1.
     */
    void initList(int titleRes, RecyclerView.Adapter adapter) {
        titleView.setTitleText(titleRes);
        titleView.setLeftImgButtonClickListener(this);
        recycler.getRecycler().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext())
                        .color(getResources().getColor(R.color.line_gray))
                        .size(getResources().getDimensionPixelSize(R.dimen.general_line_height))
                        .build());
        recycler.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(new RecyclerAdapterWrapper(adapter, recycler));
        recycler.setOnRefreshListener(this);
        recycler.setOnLoadMoreListener(this);
        recycler.showProgress();
        loadPage(1);
    }

    /**
     * The page is stored before the request goes out, so the result callbacks act on the page that
     * was actually asked for.
     */
    void loadPage(int page) {
        this.page = page;
        BalanceListReq req = new BalanceListReq();
        req.page = page;
        req.userId = ISATApplication.getUserIdString();
        ApiClient.getInstance().requestCece(getMethod(), req, new BalanceListCallback(this), BalanceListResp.class);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    void onRecordsLoaded(BalanceListResp.Data data) {
        if (page == 1) {
            records.clear();
        }
        if (data != null && data.content != null) {
            records.addAll(data.content);
        }
        showRecords(records);
        recycler.setRefreshing(false);
        recycler.hideProgress();
        // With totalPages 3, loading page 3 shows "no more" while page 2 still offers load-more; a
        // null data block also ends paging.
        if (data == null || page >= data.totalPages) {
            recycler.showNoMore();
        } else {
            recycler.showHasMore();
        }
    }

    void onLoadFailed(String msg) {
        // A failed load-more rolls page back, so the next load-more asks for the same page again:
        // failing on page 3 returns to 2, and the retry requests 3.
        if (page > 1) {
            page--;
        }
        recycler.setRefreshing(false);
        recycler.hideProgress();
        recycler.showLoadMoreError();
        ErrorUtil.makeToast(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        // The title's back button closes the activity when this is its first page, and otherwise
        // returns to the previous page.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
