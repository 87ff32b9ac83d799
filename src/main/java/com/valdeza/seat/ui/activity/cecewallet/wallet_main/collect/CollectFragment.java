/*
 * Shows the signed-in user's collected IstKt list with pull-to-refresh. initView builds the title,
 * divider, layout manager and wrapped adapter, then shows progress, registers on EventBus and
 * starts the first load. loadCollects sends a collectList request, and CollectListCallback answers
 * with showCollects or showError; both stop the refresh spinner and hide progress. A swipe or a
 * posted CollectEvent reloads the list. The EventBus registration is undone in onDestroy.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.dto.CollectListReq;
import com.valdeza.seat.model.grab.dto.CollectListRes;
import com.valdeza.seat.ui.adapter.grab.GrabIstAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的抢考团列表；详情页收藏状态改变后收到 CollectEvent 重新加载
 */
public class CollectFragment extends ViewBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.recycler)
    SuperRecyclerView recycler;

    GrabIstAdapter adapter;

    /**
     * 收藏状态已改变
     */
    public static class CollectEvent {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setTitleText(R.string.my_collect);
        titleView.setLeftImgButtonClickListener(this);
        recycler.getRecycler().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext())
                        .color(getResources().getColor(R.color.line_gray))
                        .size(getResources().getDimensionPixelSize(R.dimen.general_line_height))
                        .build());
        recycler.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GrabIstAdapter(this);
        // An empty list is set before the first load, so the adapter does not start from null.
        adapter.setIstKts(new ArrayList<IstKt>());
        recycler.setAdapter(new RecyclerAdapterWrapper(adapter, recycler));
        recycler.setOnRefreshListener(this);
        recycler.showProgress();
        // This registration lets onEvent receive CollectEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadCollects();
    }

    void loadCollects() {
        // With no signed-in user no request is sent, so neither callback runs and the progress or
        // refresh state stays as it was.
        if (ISATApplication.getUserInfo() == null) {
            return;
        }
        CollectListReq request = new CollectListReq();
        // The list is requested for the signed-in user, whose userId is sent as ceceId.
        request.ceceId = ISATApplication.getUserInfo().userId;
        ApiClient.getInstance().requestQkt("collectList", request, new CollectListCallback(this), CollectListRes.class);
    }

    void showCollects(List<IstKt> istKts) {
        recycler.setRefreshing(false);
        // A null list from the server becomes an empty list, so the adapter always receives a
        // non-null list.
        adapter.setIstKts(istKts == null ? new ArrayList<IstKt>() : istKts);
        recycler.hideProgress();
    }

    void showError(String msg) {
        recycler.setRefreshing(false);
        recycler.hideProgress();
        // msg can be null when the response itself was null, as CollectListCallback passes it
        // through.
        ErrorUtil.makeToast(getContext(), msg);
    }

    /**
     * EventBus calls this for each posted CollectEvent; with the default thread mode it runs on
     * the posting thread.
     */
    @Subscribe
    public void onEvent(CollectEvent event) {
        loadCollects();
    }

    @Override
    public void onRefresh() {
        loadCollects();
    }

    @Override
    public void onClick(View v) {
        // Any click routed to this listener, including the title's left button, finishes the host
        // activity.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
