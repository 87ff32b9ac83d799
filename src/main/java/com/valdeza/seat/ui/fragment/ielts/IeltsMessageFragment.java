package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import com.valdeza.seat.util.LogUtil;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.data.message.MessageStore;
import com.valdeza.seat.entity.toefl.bas.ToeflMessage;
import com.valdeza.seat.model.message.PushMessageReq;
import com.valdeza.seat.ui.activity.me.MessageDetailActivity;
import com.valdeza.seat.ui.adapter.ielts.IeltsMessageAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.lib.widget.textview.BadgeView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class IeltsMessageFragment extends ViewBaseFragment implements
		View.OnClickListener , AdapterView.OnItemClickListener {

	final static String TAG = IeltsMessageFragment.class.getSimpleName();

	@ViewInject(R.id.title) CustomTitleView titleView;
	@ViewInject(R.id.order_rg) RadioGroup orderRadioGroup;
	@ViewInject(R.id.bt1) Button firstTabButton;
	@ViewInject(R.id.bt2) Button secondTabButton;
	@ViewInject(R.id.message_listview) SuperRecyclerView messageListView;
	IeltsMessageAdapter adapter;

	BadgeView firstBadge;
	BadgeView secondBadge;
	int selectedTab = 0;
	int[] tabRadioIds = { R.id.rb_notification, R.id.rb_test_location };
	String[] messageTypes = { "931", "932" };


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ielts_message;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initRecyclerView();
		initViews();
	}

	private void initRecyclerView() {
		adapter = new IeltsMessageAdapter();
		adapter.setOnItemClickListener(new MessageItemClickListener(this));
		messageListView.setOnRefreshListener(new MessageRefreshListener(this));
		messageListView.getRecycler().addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(ISATApplication
						.getInstance().getAppContext())
						.color(getResources().getColor(R.color.line_gray))
						.size(getResources().getDimensionPixelSize(
								R.dimen.general_line_height)).build());
		messageListView.getRecycler().setLayoutManager(
				new LinearLayoutManager(getActivity()));
		messageListView.setAdapter(new RecyclerAdapterWrapper(adapter,
				messageListView));
		messageListView.showNoMore();
	}

	public void loadOwnMessages() {
		if (!ISATApplication.isLoggedIn()) {
			LogUtil.i(TAG, "未登陆");
		} else {
			messageListView.setRefreshing(true);
			PushMessageReq req = new PushMessageReq();
			req.bRead = 0;
			req.appCode = "1002";
			ApiClient.getInstance().push("getOwnMessages", req,
					new MessageRequestCallback(this));
		}
	}

	final void refreshMessageData() {
		List<ToeflMessage> messages = MessageStore.getInstance().getMessages(
				messageTypes[selectedTab], null);
		if (messages != null) {
			LogUtil.i(TAG, " refushMessageData：" + messages.size());
			adapter.setData(messages);
		}

		refreshRedDots();

	}

	@Override
	protected void lazyLoad() {
		loadOwnMessages();
	}

	void updateBadge(BadgeView badgeView, int count) {
		if (count > 0) {
			badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			badgeView.setBadgeMargin(
					0,
					0,
					getResources().getDimensionPixelOffset(
							R.dimen.general_layout_margin_smaller), 0);
			badgeView.setBadgeCount(count);
		} else {
			badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			badgeView.setBadgeMargin(
					0,
					0,
					getResources().getDimensionPixelOffset(
							R.dimen.general_layout_margin_smaller), 0);
			badgeView.setBadgeCount(0);
		}
	}

	void refreshRedDots() {

		List<ToeflMessage> messages1 = MessageStore.getInstance().getMessages(messageTypes[0],
				"false");
		List<ToeflMessage> messages2 = MessageStore.getInstance().getMessages(messageTypes[1],
				"false");

		int count1 = messages1 == null ? 0 : messages1.size();
		int count2 = messages2 == null ? 0 : messages2.size();

		LogUtil.i(TAG, " 初始化未读数 initRedDot " + count1 + " count2:" + count2);

		if (firstBadge == null) {
			firstBadge = new BadgeView(getActivity());
			firstBadge.setTargetView(firstTabButton);
		}
		if (secondBadge == null) {
			secondBadge = new BadgeView(getActivity());
			secondBadge.setTargetView(secondTabButton);
		}

		updateBadge(firstBadge, count1);
		updateBadge(secondBadge, count2);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshMessageData();
	}

	private void initViews() {
		titleView.setTitleText(R.string.message);
		titleView.hideLeftButtons();
		orderRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		orderRadioGroup.check(R.id.rb_notification);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.bt1:
			orderRadioGroup.check(tabRadioIds[0]);
            break;
        case R.id.bt2:
			orderRadioGroup.check(tabRadioIds[1]);
            break;
        default:
            break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
		ToeflMessage msg = (ToeflMessage) parent.getItemAtPosition(position);
		intent.putExtra("messageId", msg.id);
		startActivity(intent);
	}

}
