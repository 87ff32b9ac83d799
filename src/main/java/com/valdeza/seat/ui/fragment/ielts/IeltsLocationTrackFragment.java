package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valdeza.seat.util.LogUtil;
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

import org.xutils.view.annotation.ViewInject;

/**
 * 雅思考点追踪界面：展示报名订单列表
 */
public class IeltsLocationTrackFragment extends ViewBaseFragment implements View.OnClickListener,
        OnRecyclerViewItemClickListener {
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
	protected void initView(Bundle savedInstanceState) {
		LogUtil.i(TAG, "afterCreate");
		setupTitle();
		setupRecyclerView();
	}

	@Override
	protected void lazyLoad() {
		LogUtil.i(TAG, "lazyLoad");
		loadRegList();
	}

	private void setupTitle() {
		titleView.hideLeftButtons();
		titleView.setTitleText(R.string.test_location_track);
	}

	final void loadRegList() {
		orderListView.setRefreshing(true);
		IeltsRegListReq req = new IeltsRegListReq();

		if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
			req.userId = ISATApplication.getInstance().getIeltsNeeaInfo().userId;
		}
		req.testId = 0;
		req.regId = 0;
		ApiClient.getInstance().requestIelts("regList", req, new TrackListCallback(this), IeltsRegListResp.class);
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
		intent.putExtra("detail", adapter.getDetail(position));
		startActivity(intent);
	}

	private void setupRecyclerView() {
		adapter = new IeltsOrderListAdapter(getActivity());
		adapter.setItemClickListener(this);
		orderListView.setOnRefreshListener(new LocationRefreshListener(this));
		orderListView.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
		orderListView.setAdapter(new RecyclerAdapterWrapper(adapter, orderListView));
		orderListView.showNoMore();
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onResume() {
		super.onResume();
		LogUtil.i(TAG, "onResume");
	}

}
