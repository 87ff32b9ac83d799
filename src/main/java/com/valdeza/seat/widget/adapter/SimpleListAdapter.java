/*
 * Fixes the holder type to the plain ItemViewHolder, so subclasses only need to implement
 * bindViewHolder. Each row is inflated from layoutId or recovered from a recycled view's tag.
 */
package com.valdeza.seat.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseListAdapter<T, ItemViewHolder> {
    public SimpleListAdapter(Context context, int layRes) {
        super(context, layRes);
    }

    public SimpleListAdapter(Context context, int layRes, List<T> items) {
        super(context, layRes, items);
    }

    @Override
    protected ItemViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ItemViewHolder.obtain(context, convertView, parent, layoutId, position);
    }
}
