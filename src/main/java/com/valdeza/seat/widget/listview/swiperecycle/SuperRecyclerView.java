/*
 * Inflates a layout holding a CommonSwipeRefreshLayout, a progress view and an empty view, and
 * switches their visibility. setAdapter hands the wrapper to the refresh layout and observes it,
 * so the empty view follows whether the inner list has items, except while the progress view is
 * showing. The footer methods forward to the wrapper's setFooterState, and the load-more listener
 * is stored on the refresh layout, which the wrapper calls when a loading footer is bound.
 */
package com.valdeza.seat.widget.listview.swiperecycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valdeza.seat.R;

/**
 * 列表控件：下拉刷新的 RecyclerView，加上加载中的进度条和空数据提示（tv_empty_content1/2）。
 * 适配器用 {@link RecyclerAdapterWrapper} 包装后，底部可显示加载更多、没有更多、加载失败。
 */
public class SuperRecyclerView extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Package-private so RecyclerAdapterWrapper's constructor can reach the refresh layout from
     * this view.
     */
    final CommonSwipeRefreshLayout refreshLayout;
    private final View progressView;
    private final View emptyView;
    private RecyclerAdapterWrapper adapter;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_super_recycler, this);
        // The casts and lookups rely on view_super_recycler containing these ids.
        refreshLayout = (CommonSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        progressView = findViewById(R.id.progress);
        emptyView = findViewById(R.id.layout_empty);
        setupViews();
    }

    /** 回到初始状态：显示列表，隐藏进度条和空数据提示。 */
    public void setupViews() {
        refreshLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public RecyclerView getRecycler() {
        return refreshLayout.getRecyclerView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setAdapter(RecyclerAdapterWrapper adapter) {
        this.adapter = adapter;
        refreshLayout.setAdapter(adapter);
        // Insertions, removals and full changes are the events that can change emptiness; the
        // wrapper turns moves into full changes, so they arrive here as onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
    }

    /** 没有数据时显示空数据提示（加载中不显示）。 */
    private void updateEmptyView() {
        // While the progress view shows, the empty view stays hidden; hideProgress calls this
        // again afterwards so the decision is made then.
        if (progressView.getVisibility() != View.VISIBLE) {
            // isEmpty checks only the inner adapter, so a list showing just the footer row still
            // counts as empty.
            emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        refreshLayout.onLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        updateEmptyView();
    }

    public void showRecycler() {
        refreshLayout.setVisibility(View.VISIBLE);
        // Through hideProgress this also re-evaluates the empty view.
        hideProgress();
    }

    public void hideRecycler() {
        refreshLayout.setVisibility(View.GONE);
    }

    public void showEmpty() {
        progressView.setVisibility(View.GONE);
        // Forces the empty view regardless of how many items the adapter has.
        emptyView.setVisibility(View.VISIBLE);
    }

    /** 还有数据：底部显示加载中，滑到底部时加载下一页。 */
    public void showHasMore() {
        // Binding the loading footer is what triggers the load-more listener, so setAdapter must
        // have been called first.
        adapter.setFooterState(RecyclerAdapterWrapper.STATE_LOADING);
    }

    public void showNoMore() {
        adapter.setFooterState(RecyclerAdapterWrapper.STATE_NO_MORE);
    }

    public void showLoadMoreError() {
        adapter.setFooterState(RecyclerAdapterWrapper.STATE_ERROR);
    }
}
