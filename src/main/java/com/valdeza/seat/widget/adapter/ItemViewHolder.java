/*
 * Holds one inflated row view and tags that view with the holder, so a recycled row gives back the
 * same holder. Child lookups by id are cached in a SparseArray. obtain either inflates a new
 * holder or recovers the tagged one and updates its position.
 */
package com.valdeza.seat.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ItemViewHolder {
    Object data;
    private final Context context;
    private final SparseArray<View> views;
    private View convertView;

    private int position;

    protected ItemViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static ItemViewHolder obtain(Context context, View convertView, ViewGroup parent, int layout, int position) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder(context, parent, layout, position);
        } else {
            // Expects convertView to carry the holder tag set by the constructor.
            holder = (ItemViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T findView(int viewId) {
        return findViewCached(viewId);
    }

    public ItemViewHolder setText2(int viewId, String text) {
        TextView view = findViewCached(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Only the first lookup for an id walks the view tree. An id that is not found is stored as
     * null and searched again on every call. The cast is unchecked, so a wrong T fails at the
     * caller's assignment.
     */
    protected <T extends View> T findViewCached(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
