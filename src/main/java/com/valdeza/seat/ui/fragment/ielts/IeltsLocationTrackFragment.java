package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valdeza.lib.log.AppLog;
import com.valdeza.lib.widget.recyclerview.OnRecyclerItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsRegListReq;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.ui.activity.ielts.IeltsOrderDetailActivity;
import com.valdeza.seat.ui.adapter.ielts.IeltsOrderListAdapter;
import com.valdeza.seat.ui.fragment.BaseNewFragment;
import com.valdeza.seat.util.RequestClient;
import com.valdeza.seat.widget.listview.swiperecycle.CommonFooterViewRecyclerAdapter;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;

/**
 * 雅思考点追踪界面：展示报名订单列表
 */
public class IeltsLocationTrackFragment extends BaseNewFragment implements View.OnClickListener,
        OnRecyclerItemClickListener {
	private static final String TAG = IeltsLocationTrackFragment.class.getSimpleName();
	@ViewInject(R.id.title)
	CustomTitleView titleView;
	@ViewInject(R.id.order_listview)
	SuperRecyclerView orderListView;

	IeltsOrderListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ielts_location_track;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		AppLog.log(TAG, "afterCreate");
		setupTitle();
		setupRecyclerView();
	}

	@Override
	protected void lazyLoad() {
		AppLog.log(TAG, "lazyLoad");
		loadRegList();
	}

	private void setupTitle() {
		titleView.hideLeftButtons();
		titleView.setTitleText(R.string.test_location_track);
	}

	final void loadRegList() {
		orderListView.setRefreshing(true);
		IeltsRegListReq req = new IeltsRegListReq();

		if (ISATApplication.getInstance().getCurrentUser() != null) {
			req.userId = ISATApplication.getInstance().getCurrentUser().userId;
		}
		req.testId = 0;
		req.regId = 0;
		RequestClient.getInstance().request("regList", req, new RegListCallback(this), IeltsRegListResp.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(getActivity(), IeltsOrderDetailActivity.class);
		intent.putExtra("detail", adapter.getItem(position));
		startActivity(intent);
	}

	private void setupRecyclerView() {
		adapter = new IeltsOrderListAdapter(getActivity());
		adapter.setOnItemClickListener(this);
		orderListView.setOnRefreshListener(new LocationRefreshListener(this));
		orderListView.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
		orderListView.setAdapter(new CommonFooterViewRecyclerAdapter(adapter, orderListView));
		orderListView.onLoadMoreComplete();
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onResume() {
		super.onResume();
		AppLog.log(TAG, "onResume");
	}

}
