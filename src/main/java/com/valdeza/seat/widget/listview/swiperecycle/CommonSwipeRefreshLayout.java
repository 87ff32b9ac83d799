/*
 * Pull-to-refresh container that creates its own RecyclerView child filling the whole layout and
 * forwards the layout manager, item decorations and adapter to it. It keeps the wrapper adapter so
 * initAdapter can clear the footer and stop the refresh spinner. loadMore relays the wrapper's
 * footer callback to the listener that SuperRecyclerView stores in the package-private field.
 */
package com.valdeza.seat.widget.listview.swiperecycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 带一个 RecyclerView 的下拉刷新布局；列表的适配器用 {@link RecyclerAdapterWrapper} 包装，
 * 底部的加载行出现时回调 {@link SuperRecyclerView.OnLoadMoreListener}。
 */
public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private RecyclerAdapterWrapper adapter;
    /**
     * Package-private so SuperRecyclerView.setOnLoadMoreListener can assign it directly; while
     * null, load-more requests from the footer are dropped.
     */
    SuperRecyclerView.OnLoadMoreListener onLoadMoreListener;

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerAdapterWrapper adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** 列表回到初始状态：没有加载行，不在刷新。 */
    public void initAdapter() {
        // setAdapter must have run first, since this goes through the stored wrapper.
        adapter.setFooterState(RecyclerAdapterWrapper.STATE_NONE);
        setRefreshing(false);
    }

    /** 底部加载行出现或点击重试时调用。 */
    void loadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
