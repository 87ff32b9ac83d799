/*
 * Shows the logged-in user's grab orders in a pull-to-refresh list, with radio buttons to filter
 * all, unpaid, paid and failed orders. On creation it builds a presenter, which registers itself
 * back through onResult, and then sets up the views with a progress indicator showing. Each
 * onResume asks the presenter to load orders. The result arrives in showOrders, which splits it by
 * status into three buckets, and refreshOrderList then hands the bucket matching checkedId to the
 * adapter. Failures arrive in showError, which writes the message into the list's empty view.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.lib.widget.recyclerview.HorizontalDividerItemDecoration;
import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.adapter.grab.GrabOrderListAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

public class GrabOrderListFragment extends ViewBaseFragment implements OnRecyclerViewItemClickListener, GrabOrderContract.GrabOrderView {

    @ViewInject(R.id.order_title)
    CustomTitleView titleView;
    @ViewInject(R.id.order_rg)
    RadioGroup orderRadioGroup;
    @ViewInject(R.id.order_listview)
    SuperRecyclerView orderListView;

    /**
     * Status buckets rebuilt by showOrders: allOrders is replaced by the incoming list, while the
     * other three are cleared and refilled in place.
     */
    List<IstOrder> allOrders = new ArrayList<>();
    List<IstOrder> unpaidOrders = new ArrayList<>();
    List<IstOrder> paidOrders = new ArrayList<>();
    List<IstOrder> failedOrders = new ArrayList<>();

    GrabOrderListAdapter orderAdapter;
    /**
     * Refers to one of the four bucket lists rather than a copy, chosen by refreshOrderList.
     */
    List<IstOrder> filteredOrders;
    /**
     * Radio button id of the active filter; setupViews sets it to the all-orders button and
     * CheckedChangeListener updates it.
     */
    int checkedId;

    TextView emptyTextView1;
    TextView emptyTextView2;

    /**
     * Assigned by onResult when GrabOrderPresenterImpl's constructor calls back; onResume and
     * RefreshListener depend on it being set first.
     */
    GrabOrderContract.GrabOrderPresenter presenter;

    public GrabOrderListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtil.i("afterCreate");
        // The constructor calls onResult on this fragment, so presenter is assigned here even
        // though the new object is not kept.
        new GrabOrderPresenterImpl(this);
        setupViews();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.i("lazyLoad");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // Runs on every resume, so coming back to the screen always fetches the orders again.
        presenter.onAction();
    }

    public void setupViews() {
        titleView.hideLeftButtons();
        titleView.setTitleText(R.string.order);

        // checkedId is set and checked before the listener is attached, so this initial check does
        // not trigger a refresh through CheckedChangeListener.
        checkedId = R.id.order_all;
        orderRadioGroup.check(checkedId);
        orderRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));

        orderAdapter = new GrabOrderListAdapter(getActivity());
        orderAdapter.setOnItemClickListener(new ItemClickListener(this));
        orderListView.setOnRefreshListener(new RefreshListener(this));
        orderListView.getRecycler().addItemDecoration(new HorizontalDividerItemDecoration.Builder(ISATApplication.getInstance().getAppContext())
                                                          .color(getResources().getColor(R.color.line_gray))
                                                          .size(getResources().getDimensionPixelSize(R.dimen.general_line_height))
                                                          .build());
        orderListView.getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListView.setAdapter(new RecyclerAdapterWrapper(orderAdapter, orderListView));
        // The list stays hidden behind a progress indicator until the first refreshOrderList or
        // showError calls showRecycler.
        orderListView.hideRecycler();
        orderListView.showProgress();
    }

    public void refreshOrderList() {
        // Any id other than the paid, failed and unpaid buttons, including the all-orders button,
        // falls through to allOrders.
        if (checkedId == R.id.order_alipay_state_paid) {
            filteredOrders = paidOrders;
        } else if (checkedId == R.id.order_failed) {
            filteredOrders = failedOrders;
        } else if (checkedId == R.id.order_alipay_state_unpaid) {
            filteredOrders = unpaidOrders;
        } else {
            filteredOrders = allOrders;
        }

        // Stops the refresh spinner that a swipe or CheckedChangeListener turned on.
        orderListView.setRefreshing(false);
        orderAdapter.setOrders(filteredOrders);
        orderListView.showRecycler();
    }

    @Override
    public void showOrders(List result) {
        // A null result, such as the one the presenter sends when nobody is logged in, empties all
        // four buckets so the list shows nothing.
        if (result == null) {
            allOrders.clear();
            unpaidOrders.clear();
            failedOrders.clear();
            paidOrders.clear();
            refreshOrderList();
        } else {
            // The incoming list is used directly as allOrders rather than copied.
            allOrders = result;
            unpaidOrders.clear();
            failedOrders.clear();
            paidOrders.clear();

            // Status 1 goes to unpaid, 2 to paid, and 0, 3 or 4 to failed; any other status
            // appears only under the all filter. For example, statuses [1, 2, 5] give one unpaid
            // order, one paid order, no failed orders and three in total.
            for (int j = 0; j < allOrders.size(); j++) {
                IstOrder order = allOrders.get(j);
                if (order.status == 1) {
                    unpaidOrders.add(order);
                } else if (order.status == 2) {
                    paidOrders.add(order);
                } else if (order.status == 0 || order.status == 3 || order.status == 4) {
                    failedOrders.add(order);
                }
            }
            refreshOrderList();
        }
    }

    /**
     * @param msg 错误信息，如果为null，说明没有网络连接，否则为错误消息，用于提示。
     */
    @Override
    public void showError(String msg) {
        LogUtil.i(">>>loadFailed " + msg);
        orderListView.showRecycler();
        orderListView.setRefreshing(false);

        // A null or empty message, which OrderListCallback sends when the response body is null,
        // is replaced by the network-load error string.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.error_network_load);
        }
        // Both text lines of the empty view receive the same message.
        emptyTextView1 = (TextView) orderListView.getEmptyView().findViewById(R.id.tv_empty_content1);
        emptyTextView2 = (TextView) orderListView.getEmptyView().findViewById(R.id.tv_empty_content2);
        emptyTextView1.setText(msg);
        emptyTextView2.setText(msg);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 绑定Presenter
     *
     * @param presenter 绑定的Presenter
     */
    @Override
    public void onResult(GrabOrderContract.GrabOrderPresenter presenter) {
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }
}
