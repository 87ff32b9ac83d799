/*
 * Base for ListView adapters that keeps its own copy of the items and can add one extra loading
 * row at the end. getView passes each real position through the subclass's createViewHolder and
 * bindViewHolder, then stores the item on the holder. The position just past the last item gets a
 * centered ProgressBar instead. Setting loadingFooter raises getCount by one without touching
 * items.
 */
package com.valdeza.seat.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H extends ItemViewHolder> extends BaseAdapter {
    protected static final String TAG = BaseListAdapter.class.getSimpleName();
    protected final Context context;
    protected final int layoutId;
    protected final List<T> items;
    protected boolean loadingFooter = false;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        // A null list becomes an empty one. Otherwise the entries are copied into a new ArrayList,
        // so later changes to the caller's list are not seen here.
        this.items = (items == null) ? new ArrayList<T>() : new ArrayList<T>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    @Override
    public int getCount() {
        return items.size() + (loadingFooter ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return (position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an item row and type 1 is the loading footer. Keeping them apart stops
        // ListView from recycling a footer view into an item row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position < items.size()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            H holder = createViewHolder(position, convertView, parent);
            T item = getItem(position);
            bindViewHolder(holder, item);
            holder.setData(item);

            return holder.getConvertView();
        } else
            return createLoadingView(convertView, parent);
    }

    private View createLoadingView(View convertView, ViewGroup parent) {
        // A recycled footer view is returned unchanged. Only type-1 views come back here.
        if (convertView == null) {
            FrameLayout root = new FrameLayout(context);
            convertView = root;
            root.setForegroundGravity(Gravity.CENTER);

            ProgressBar pg = new ProgressBar(context);
            root.addView(pg);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row cannot be clicked or selected.
        return position < items.size();
    }

    /**
     * Replaces the contents of the owned list in place, because the field itself is final, then
     * tells the ListView to redraw.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    protected abstract void bindViewHolder(H holder, T t);
}
