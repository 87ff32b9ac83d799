/*
 * Wraps another RecyclerView adapter and appends one footer row whose presence and content depend
 * on footerState. The position equal to the inner item count is the footer; every other position
 * is passed through to the inner adapter. An observer registered in the constructor re-broadcasts
 * the inner adapter's change notifications so the RecyclerView sees them. Binding a loading footer
 * posts one loadMore call to the owning CommonSwipeRefreshLayout, and setFooterState resets that
 * one-shot flag, so each state change or error-tap retry allows one more request.
 */
package com.valdeza.seat.widget.listview.swiperecycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;

/**
 * 包装列表的适配器，在末尾加一行加载更多的提示：加载中（出现时回调加载更多）、没有更多、加载失败（点击重试）。
 */
public class RecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * STATE_NONE hides the footer row; the other three states show it with different content.
     */
    static final int STATE_NONE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;
    static final int STATE_ERROR = 3;

    /**
     * Returned only for the footer position, so onCreateViewHolder can tell it to inflate the
     * footer layout instead of delegating.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private final CommonSwipeRefreshLayout refreshLayout;
    private int footerState = STATE_NONE;
    /**
     * Set once a loadMore call has been posted for the current loading state, so rebinding the
     * footer while scrolling does not post again; only setFooterState clears it.
     */
    private boolean loadRequested;

    public RecyclerAdapterWrapper(RecyclerView.Adapter adapter, SuperRecyclerView recyclerView) {
        // Reads the package-private refreshLayout field of SuperRecyclerView.
        this(adapter, recyclerView.refreshLayout);
    }

    public RecyclerAdapterWrapper(RecyclerView.Adapter adapter, CommonSwipeRefreshLayout refreshLayout) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        // Inner positions equal wrapper positions because the footer comes after them, so range
        // notifications pass through unchanged; moves are reported as a full change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    void setFooterState(int state) {
        footerState = state;
        loadRequested = false;
        // A full change is needed because the item count can grow or shrink by one when the footer
        // appears or disappears.
        notifyDataSetChanged();
    }

    /** 被包装的列表没有数据。 */
    boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        // Example: 10 inner items with STATE_LOADING gives 11, with the footer at position 10.
        return adapter.getItemCount() + (footerState == STATE_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // This position only exists while a footer state other than STATE_NONE is set.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (position == adapter.getItemCount()) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder type, which onCreateViewHolder chose from TYPE_FOOTER.
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // A recycled footer may have been bound in the error state, so the retry listener is
        // cleared before rebinding.
        holder.itemView.setOnClickListener(null);
        holder.progressView.setVisibility(footerState == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (footerState == STATE_LOADING) {
            holder.textView.setText(R.string.load_more_loading);
            if (!loadRequested) {
                loadRequested = true;
                // 不在 RecyclerView 布局过程中回调
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.loadMore();
                    }
                });
            }
        } else if (footerState == STATE_NO_MORE) {
            holder.textView.setText(R.string.load_more_no_more);
        } else {
            // Covers STATE_ERROR; tapping switches to loading, which rebinds the footer and so
            // triggers a new loadMore.
            holder.textView.setText(R.string.load_more_error);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(STATE_LOADING);
                }
            });
        }
    }

    /**
     * Looks up the progress and text views once so each bind only changes their state.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final View progressView;
        final TextView textView;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.load_more_progress);
            textView = (TextView) itemView.findViewById(R.id.load_more_text);
        }
    }
}
