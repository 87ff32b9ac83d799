/*
 * Shows the signed-in user's registration orders in a swipe-to-refresh list with tabs by status.
 * Each resume or pull-to-refresh calls loadOrders, which sends a regList request.
 * RegListSubscriber then calls onOrdersLoaded to split the results into per-status lists, or calls
 * showError. updateList picks the list matching selectedTabId, which OrderCheckedChangeListener
 * changes on tab switches, and hands that list to the adapter. Views are injected in onCreateView
 * before initViews wires the listeners, so loadOrders relies on onCreateView having run.
 */
package com.valdeza.seat.ui.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.RegListReq;
import com.valdeza.seat.model.reg.dto.RegListResp;
import com.valdeza.seat.ui.adapter.order.OrderListAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderListFragment extends BaseFragment {
    @ViewInject(R.id.order_title)
    CustomTitleView titleView;
    @ViewInject(R.id.order_rg)
    RadioGroup orderTypeGroup;

    @ViewInject(R.id.order_listview)
    SuperRecyclerView recyclerView;

    OrderListAdapter adapter;
    TextView emptyTitleView, emptyContentView;
    /**
     * Holds the last response list as received. The four per-status lists below are rebuilt from
     * it on each load and start empty, so they show nothing before the first response.
     */
    List<RegistInfo> allOrders = new ArrayList<>();
    List<RegistInfo> unpaidOrders = new ArrayList<>();
    List<RegistInfo> progressingOrders = new ArrayList<>();
    List<RegistInfo> successOrders = new ArrayList<>();
    List<RegistInfo> failedOrders = new ArrayList<>();

    /**
     * Points at one of the five lists rather than a new one. The item click listener indexes it by
     * adapter position.
     */
    List<RegistInfo> displayedList;
    /**
     * Holds the checked radio button id of the status tab. Ids that match no status tab fall back
     * to all orders in updateList.
     */
    int selectedTabId;

    public OrderListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Injection must happen before initViews, which dereferences the injected views.
        x.view().inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        titleView.hideLeftButtons();
        titleView.setTitleText(R.string.order);
        // The default tab is checked before the listener is attached, so setup does not trigger a
        // refresh.
        selectedTabId = R.id.order_all;
        orderTypeGroup.check(selectedTabId);
        orderTypeGroup.setOnCheckedChangeListener(new OrderCheckedChangeListener(this));
        adapter = new OrderListAdapter(getActivity());
        adapter.setOnItemClickListener(new OrderItemClickListener(this));
        recyclerView.setOnRefreshListener(new OrderRefreshListener(this));
        recyclerView.getRecycler().addItemDecoration(new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext())
                .color(getResources().getColor(R.color.line_gray))
                .size(getResources().getDimensionPixelSize(R.dimen.general_line_height)).build());
        recyclerView.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerAdapterWrapper(adapter, recyclerView));
        recyclerView.setupViews();
        // The progress indicator stays until updateList, showError or the logged-out branch of
        // loadOrders hides it.
        recyclerView.showProgress();
    }

    final void loadOrders() {
        recyclerView.setRefreshing(true);
        // Without a login no request is sent: the spinner and progress are cleared and the lists
        // keep whatever they held.
        if (!ISATApplication.isLoggedIn()) {
            recyclerView.setRefreshing(false);
            recyclerView.hideProgress();
            return;
        }
        RegListReq req = new RegListReq();
        // If no user info is cached, the request goes out with userID left at its default.
        if (ISATApplication.getInstance().getCbUserInfo() != null) {
            req.userID = ISATApplication.getInstance().getCbUserInfo().userid;
        }
        // The response arrives through RegListSubscriber, which calls onOrdersLoaded or showError.
        ApiClient.getInstance().requestSat("regList", req, new RegListSubscriber(this), RegListResp.class);
    }

    void onOrdersLoaded(List<RegistInfo> orders) {
        LogUtil.i(">>>>sucess:" + orders.size());
        allOrders = orders;
        // The per-status lists are cleared and refilled rather than replaced, so a displayedList
        // pointing at one of them stays valid.
        unpaidOrders.clear();
        failedOrders.clear();
        successOrders.clear();
        progressingOrders.clear();
        for (int i = 0; i < allOrders.size(); i++) {
            RegistInfo info = allOrders.get(i);
            // Statuses 1, 2 and 3 each have their own list, and any other value counts as unpaid.
            // For example, statuses [1, 4, 2] give one progressing, one success and one unpaid
            // order, with all three in allOrders.
            if (info.status == 1) {
                //报名中
                progressingOrders.add(info);
            } else if (info.status == 2) {
                //成功
                successOrders.add(info);
            } else if (info.status == 3) {
                //取消
                failedOrders.add(info);
            } else {
                //待款
                unpaidOrders.add(info);
            }
        }
        this.updateList();
    }

    /**
     * Also called from the tab listener with no fresh data, so it only picks and shows an existing
     * list.
     */
    final void updateList() {
        if (selectedTabId == R.id.order_progressing) {
            displayedList = progressingOrders;
        } else if (selectedTabId == R.id.order_success) {
            displayedList = successOrders;
        } else if (selectedTabId == R.id.order_failed) {
            displayedList = failedOrders;
        } else if (selectedTabId == R.id.order_payment) {
            displayedList = unpaidOrders;
        } else {
            displayedList = allOrders;
        }
        recyclerView.setRefreshing(false);
        adapter.setRegistInfos(displayedList);
        adapter.notifyDataSetChanged();
        recyclerView.hideProgress();
        LogUtil.i(">>>>>>>getItemCount" + adapter.getItemCount());
    }

    void showError(String errorMsg) {
        recyclerView.hideProgress();
        recyclerView.setRefreshing(false);
        // A null or empty message, as passed when the response body is null, falls back to the
        // generic network load error text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.error_network_load);
        }
        // Both labels are looked up in the recycler's empty view on each error, and both receive
        // the same message.
        emptyTitleView = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty_content1);
        emptyContentView = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty_content2);
        emptyTitleView.setText(errorMsg);
        emptyContentView.setText(errorMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // Orders are fetched on every resume, not only on first creation, so coming back to this
        // fragment refreshes them.
        loadOrders();
    }
}
