/*
 * Shows one type of pushed message as a list with pull-to-refresh and load-more, driven by a
 * presenter. initView reads the type from the arguments and wires the adapter and the three
 * listener classes. It then creates MessagePresenterImpl, whose constructor hands itself back
 * through onResult. Every onResume reloads from page one, and the presenter's callback then calls
 * showMessages or showError. Both of those read the presenter's shared list and settle the list
 * widget's progress, refresh and more/no-more state. The listeners use the fragment's
 * package-private adapter, presenter and messageType fields directly.
 */
package com.valdeza.seat.ui.fragment.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.message.PushMessageResp;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.ui.adapter.message.MessageAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

public class MessageFragment extends ViewBaseFragment implements View.OnClickListener, MessageContract.MessageView {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.message_listview)
    SuperRecyclerView messageList;
    MessageAdapter adapter;
    int messageType;
    MessageContract.MessagePresenter presenter;

    /**
     * Stores the message type under the "type" argument key so that initView can read it back,
     * including after the framework recreates the fragment.
     */
    public static Fragment newInstance(int messageType) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        messageType = getArguments().getInt("type");
        LogUtil.i(">>>>afterCreate " + messageType);
        initTitle();
        initList();
        // The presenter's constructor calls back onResult, which stores it in the presenter field;
        // onResume needs that field to be set before its first load.
        presenter = new MessagePresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards the previously loaded pages and starts again from page one.
        presenter.loadMessages(true, messageType);
    }

    @Override
    protected void lazyLoad() {
        LogUtil.i(">>>>lazyLoad");
    }

    public void initTitle() {
        titleView.setTitleText(R.string.message);
        titleView.hideLeftButtons();
    }

    @Override
    public void showMessages(BaseEvent event) {
        // Hands the presenter's whole accumulated list to the adapter after every page, because
        // the response callback has already appended the new page; this covers both a refresh and
        // a load-more.
        adapter.setMessages(presenter.getMessages());
        messageList.hideProgress();
        messageList.setRefreshing(false);
        // an empty page means there is nothing more to load
        if (((PushMessageResp) event).data == null || ((PushMessageResp) event).data.size() == 0) {
            messageList.showNoMore();
        } else {
            messageList.showHasMore();
        }
        LogUtil.i(">>>>>>消息列表数量：" + adapter.getItemCount());
        // Only a list that is empty overall shows the empty view; an empty later page only
        // switches to no-more while earlier items stay visible.
        if (adapter.getItemCount() == 0) {
            messageList.getEmptyView().setVisibility(View.VISIBLE);
            ((TextView) messageList.getEmptyView().findViewById(R.id.tv_empty_content2)).setText(R.string.message_list_empty);
            messageList.showEmpty();
        }
        EventBus.getDefault().post(new ToDoEvent(1002));
    }

    @Override
    public void showError(String errorMessage) {
        messageList.hideProgress();
        messageList.setRefreshing(false);
        messageList.showLoadMoreError();
        // With nothing on screen the error text goes into the empty view; otherwise the existing
        // items stay and the error appears as a toast.
        if (adapter.getItemCount() == 0) {
            ((TextView) messageList.getEmptyView().findViewById(R.id.tv_empty_content2)).setText(errorMessage);
            messageList.showEmpty();
        } else {
            ErrorUtil.makeToast(getContext(), errorMessage);
        }
    }


    @Override
    public void onClick(View v) {
    }

    private void initList() {
        adapter = new MessageAdapter();

        adapter.setOnItemClickListener(new MessageItemClickListener(this));
        messageList.setOnRefreshListener(new MessageRefreshListener(this));
        messageList.setOnLoadMoreListener(new MessageLoadMoreListener(this));
        messageList.getRecycler().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext()).color(getResources().getColor(
                        R.color.line_gray)).size(getResources().getDimensionPixelSize(
                        R.dimen.general_line_height)).build());
        messageList.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is wrapped before it is set on the list, while item clicks are still handled
        // through the inner MessageAdapter's listener.
        messageList.setAdapter(new RecyclerAdapterWrapper(adapter,messageList));
    }

    @Override
    public void onResult(MessageContract.MessagePresenter presenter) {
        // Called from MessagePresenterImpl's constructor, before initView assigns the same
        // instance.
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }
}
