/*
 * Shows the current user's registration orders in a pull-to-refresh list and opens a detail screen
 * when an order is tapped. initView sets up the title and wires the list, the adapter and the
 * refresh listener. lazyLoad and each pull-to-refresh then call loadRegList, which sends a
 * "regList" request. RegListCallback fills the adapter and stops the spinners. That callback reads
 * the adapter and orderList fields directly, so the adapter must already exist from initList when
 * a response arrives.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsRegListReq;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.ui.activity.ielts.IeltsOrderDetailActivity;
import com.valdeza.seat.ui.adapter.ielts.IeltsOrderListAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

public class IeltsOrderListFragment extends ViewBaseFragment implements View.OnClickListener, OnRecyclerViewItemClickListener {
    private static final String TAG = IeltsOrderListFragment.class.getSimpleName();

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.order_listview)
    SuperRecyclerView orderList;

    /**
     * Package-visible so RegListCallback can hand it the response list. It is the inner adapter
     * that RecyclerAdapterWrapper wraps.
     */
    IeltsOrderListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ielts_location_track;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        LogUtil.i("afterCreate");
        initTitle();
        initList();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.i("lazyLoad");
        loadRegList();
    }

    private void initTitle() {
        titleView.hideLeftButtons();
        titleView.setTitleText(R.string.test_location_track);
    }

    /**
     * Package-visible and final so OrderRefreshListener can call it. The refresh indicator is
     * turned on first, and RegListCallback turns it off on both success and error.
     */
    final void loadRegList() {
        orderList.setRefreshing(true);
        IeltsRegListReq req = new IeltsRegListReq();
        // With no cached NEEA info, userId is simply not set on the request.
        if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
            req.userId = ISATApplication.getInstance().getIeltsNeeaInfo().userId;
        }
        // testId and regId are sent as zero on every list load.
        req.testId = 0l;
        req.regId = 0l;
        ApiClient.getInstance().requestIelts("regList", req, new RegListCallback(this), IeltsRegListResp.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this.getActivity(), IeltsOrderDetailActivity.class);
        // The position indexes the detail list that RegListCallback last set on the adapter, and
        // the detail object reaches the activity under the "detail" key.
        intent.putExtra("detail", adapter.getDetail(position));
        startActivity(intent);
    }

    private void initList() {
        adapter = new IeltsOrderListAdapter(getActivity());
        // Item clicks come back to this fragment's onItemClick.
        adapter.setItemClickListener(this);
        orderList.setOnRefreshListener(new OrderRefreshListener(this));
        // The inner RecyclerView needs a layout manager before it can lay out any rows.
        orderList.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setAdapter(new RecyclerAdapterWrapper(adapter, orderList));
        // The progress view stays until RegListCallback calls hideProgress.
        orderList.showProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
    }

}
