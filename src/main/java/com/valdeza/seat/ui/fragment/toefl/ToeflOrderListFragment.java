/*
 * Lists the user's TOEFL registrations with a status filter, pull-to-refresh and tap-to-detail,
 * coordinating the work through OrderHandler. Message 2 shows the refresh indicator and runs
 * OrderLoadRunnable in the background. That runnable syncs registrations and replies with message
 * 0 on success or message 1 on ExecWithErrorCode. Message 0 queries registrations for the selected
 * status and fills the adapter or the empty view; message 1 shows a network error that retries
 * when tapped. The handler and the runnable hold the fragment only weakly, so queued messages do
 * not keep it alive.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.ToeflBasManager;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.ui.activity.toefl.ToeflOrderDetailActivity;
import com.valdeza.seat.ui.adapter.toefl.ToeflOrderListAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.widget.listview.RefreshListView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflOrderListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

    private static final String TAG = ToeflOrderListFragment.class.getSimpleName();

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.layout_empty)
    LinearLayout emptyLayout;
    @ViewInject(R.id.tv_empty_content1)
    TextView emptyTitle;
    @ViewInject(R.id.tv_empty_content2)
    TextView emptySubtitle;
    @ViewInject(R.id.order_rg)
    RadioGroup statusGroup;
    @ViewInject(R.id.order_listview)
    RefreshListView orderList;
    ToeflOrderListAdapter adapter;
    List<ToeflRegInfo> regInfos;
    OrderHandler handler;
    int selectedStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toefl_test_location_track,
                container, false);

        x.view().inject(this, view);

        initViews();

        initAdapter();
        setupEmptyState();

        return view;
    }

    private void initViews() {
        titleView.hideLeftButtons();
        titleView.setTitleText(R.string.test_location_track);
        // Starts on the all-orders button; the handler compares this button id to choose its
        // query.
        selectedStatus = R.id.order_all;
        statusGroup.check(selectedStatus);
        orderList.setOnRefreshListener(this);
        orderList.setOnItemClickListener(this);
        emptyLayout.setOnClickListener(this);
        // Registered after the initial check, so selecting the default button does not trigger a
        // query by itself.
        statusGroup.setOnCheckedChangeListener(new OrderCheckedListener(this));
    }

    private void setupEmptyState() {
    }

    private void initAdapter() {
        // Created during view creation, so it already exists when onResume sends the first load
        // message.
        handler = new OrderHandler(this);
        adapter = new ToeflOrderListAdapter(getActivity());
        orderList.setAdapter(adapter);
        orderList.initPullRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty:
                // Tapping the empty view reloads; in the network-error state this listener is
                // replaced by RetryClickListener, which sends the same message.
                handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh, resuming and becoming visible all reload through message 2.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(), ToeflOrderDetailActivity.class);
        // Subtracts one from the list position, so tapping position 1 opens the registration at
        // index 0.
        intent.putExtra("reg_id", regInfos.get(position - 1).getRegId());
        startActivity(intent);
    }

    /**
     * Created in onCreateView with the no-argument constructor, so it binds to that thread's
     * Looper and the cases below update views there.
     */
    static class OrderHandler extends Handler {

        /**
         * Weak reference, so messages still queued after the fragment is gone do not keep it from
         * being collected; each message reads it once into a local.
         */
        WeakReference<ToeflOrderListFragment> fragmentRef;

        public OrderHandler(ToeflOrderListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ToeflOrderListFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case 0:
                    if (fragment != null) {
                        // Each status button maps to a fixed status string for the query; any
                        // other id, including order_all, queries with null.
                        if (fragment.selectedStatus == R.id.order_ing) {
                            fragment.regInfos = ToeflBasManager.getInstance().queryToeflRegs("2");
                        } else if (fragment.selectedStatus == R.id.order_success) {
                            fragment.regInfos = ToeflBasManager.getInstance().queryToeflRegs("3");
                        } else if (fragment.selectedStatus == R.id.order_failed) {
                            fragment.regInfos = ToeflBasManager.getInstance().queryToeflRegs("4");
                        } else {
                            fragment.regInfos = ToeflBasManager.getInstance().queryToeflRegs((String) null);
                        }
                        // A null or empty result shows the empty layout but leaves the list's
                        // visibility as it was; a non-empty result hides the empty layout and
                        // shows the list again after message 1 hid it.
                        if (fragment.regInfos == null || fragment.regInfos.size() == 0) {
                            fragment.emptyTitle.setText(R.string.order_list_is_empty);
                            fragment.emptySubtitle.setText(R.string.order_list_is_empty_you_can_other);
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyLayout.setVisibility(View.GONE);
                            fragment.orderList.setVisibility(View.VISIBLE);
                        }
                        fragment.adapter.setOrders(fragment.regInfos);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.orderList.onRefreshComplete();
                    }
                    break;
                case 1:
                    // network error
                    if (fragment != null) {
                        fragment.emptyTitle.setText(R.string.error_network_load);
                        fragment.emptySubtitle.setText("");
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        // Replaces the fragment's own click listener on the empty layout with a
                        // retry listener that holds this handler.
                        fragment.emptyLayout.setOnClickListener(new RetryClickListener(this));
                        fragment.orderList.onRefreshComplete();
                        fragment.orderList.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Shows the indicator before the background sync starts; message 0 or 1 later
                    // ends it with onRefreshComplete.
                    fragment.orderList.showRefreshing();
                    fragment.runInBackground(new OrderLoadRunnable(fragment));
                    break;
            }
        }
    }

    /**
     * Background half of a reload: the sync runs off the handler's thread, and only the resulting
     * message returns to the handler.
     */
    static class OrderLoadRunnable implements Runnable {
        WeakReference<ToeflOrderListFragment> fragmentRef;

        public OrderLoadRunnable(ToeflOrderListFragment context) {
            fragmentRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            ToeflOrderListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                try {
                    // The message is obtained before the sync but sent only if syncToeflRegList
                    // returns without throwing.
                    Message message = fragment.handler.obtainMessage();
                    message.what = 0;
                    ToeflBasManager.getInstance().syncToeflRegList();
                    fragment.handler.sendMessage(message);
                } catch (ExecWithErrorCode e) {
                    e.printStackTrace();
                    Message message = fragment.handler.obtainMessage();
                    message.what = 1;
                    fragment.handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // Every resume triggers a full sync and a reload of the order list.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible to the user, as when a pager selects this page, also reloads through
        // onRefresh.
        if (isVisibleToUser) {
            onRefresh();
        }
    }
}
