/*
 * Shows the user's coupons in a list inside a state layout that switches between loading, error,
 * empty and content. The view is built once and kept in a field, so later onCreateView calls hand
 * back the same layout. Tapping the error state asks the hosting CouponActivity to load coupons
 * again, and the results arrive through showError and showCoupons.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.Coupon;
import com.valdeza.seat.ui.adapter.grab.CouponAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.widget.PageStateLayout;
import com.valdeza.seat.widget.RecyclerDividerDecoration;
import com.valdeza.seat.widget.listview.swiperecycle.CommonSwipeRefreshLayout;
import com.valdeza.seat.widget.listview.swiperecycle.RecyclerAdapterWrapper;

import java.util.List;

public class CouponListFragment extends ViewBaseFragment implements View.OnClickListener, OnRecyclerViewItemClickListener {

    PageStateLayout pageStateLayout;
    CommonSwipeRefreshLayout refreshLayout;
    CouponAdapter adapter;
    RecyclerAdapterWrapper wrapperAdapter;

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the layout built earlier; without this check a second pass would inflate a new
        // layout and create a fresh adapter.
        if (pageStateLayout != null)
            return pageStateLayout;

        pageStateLayout = (PageStateLayout) inflater.inflate(R.layout.layout_common_list, container, false);
        initViews();
        // Starts in the loading state until showCoupons or showError is called.
        showLoading();

        return pageStateLayout;
    }

    public void showLoading() {
        if (pageStateLayout != null)
            pageStateLayout.showLoading();
    }

    private void initViews() {
        pageStateLayout = (PageStateLayout) pageStateLayout.findViewById(R.id.mLayout);
        pageStateLayout.setErrorClickListener(this);

        refreshLayout = (CommonSwipeRefreshLayout) pageStateLayout.findViewById(R.id.refresh_layout);
        refreshLayout.setEnabled(false);
        refreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.addItemDecoration(new RecyclerDividerDecoration(R.color.transparent_background, getContext(), R.dimen.divider, 0));
        // Adds 12 dp of padding on the top and sides and none at the bottom. Turning clipToPadding
        // off lets items scroll through the padded area instead of being cut at its edge.
        int padding = ActivityUtils.dip2px(getContext(), 12);
        refreshLayout.getRecyclerView().setPadding(padding, padding, padding, 0);
        refreshLayout.getRecyclerView().setClipToPadding(false);

        adapter = new CouponAdapter();
        wrapperAdapter = new RecyclerAdapterWrapper(adapter, refreshLayout);
        refreshLayout.setAdapter(wrapperAdapter);

        refreshLayout.initAdapter();
        refreshLayout.setOnRefreshListener(new CouponRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host is CouponActivity.
        CouponActivity activity = (CouponActivity)getActivity();
        activity.loadCoupons();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    public void showError(String error) {
        // The error text is not used; only the layout's error state is shown, and clicking it
        // reloads through onClick.
        if (pageStateLayout != null)
            pageStateLayout.showError();
    }

    public void showCoupons(List<Coupon> coupons) {
        // A null or empty list shows the empty state; otherwise the adapter gets the new list and
        // redraws.
        if (coupons == null || coupons.size() == 0) {
            pageStateLayout.showEmpty();
        } else {
            pageStateLayout.showContent();
            adapter.setCoupons(coupons);
            adapter.notifyDataSetChanged();
        }
    }
}
