/*
 * Lists filter strings in a RecyclerView, one item_pop_grab row per string. filterType decides
 * whether the string goes in the left, centre or right text slot. Each bound row gets one
 * GrabLocationClickListener. On a click, that listener posts the row's string and the filter type
 * on the EventBus. The listener looks the string up in items when clicked, not when bound.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;

import java.util.List;

public class FilterContentAdapter   extends RecyclerView.Adapter {

    /**
     * 1 selects the left slot, 3 the right slot and any other value the centre slot; the value is
     * also sent with each click event.
     */
    int filterType;

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    List<String> items;

    private Fragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    public FilterContentAdapter(List<String> items, final Fragment fragment, int type) {
        super();
        this.items = items;
        this.fragment = fragment;
        filterType = type;
    }

    public FilterViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_grab, parent,false);

        return new FilterViewHolder(view);
    }

    /**
     * The two unused slots are set to empty text so only the chosen slot shows the string. For
     * example, with filterType 3 and items ["A","B"], position 1 puts "B" on the right and leaves
     * the left and centre empty.
     */
    public void bindItem(final FilterViewHolder holder, final int position) {
        GrabLocationClickListener localListener = new GrabLocationClickListener(this, position);
        if (filterType == 1) {
            holder.leftView.setText(items.get(position));
            holder.centerView.setText("");
            holder.rightView.setText("");
            holder.leftView.setOnClickListener(localListener);
        } else if (filterType == 3) {
            holder.leftView.setText("");
            holder.rightView.setText(items.get(position));
            holder.centerView.setText("");
            holder.rightView.setOnClickListener(localListener);
        } else {
            holder.leftView.setText("");
            holder.rightView.setText("");
            holder.centerView.setText(items.get(position));
            holder.centerView.setOnClickListener(localListener);
        }

        // The root view gets the same listener, so a tap anywhere on the row posts the same event
        // as a tap on the filled slot.
        holder.rootView.setOnClickListener(localListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the row's three text slots so bindItem does not search the view tree on each bind.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView leftView;
        TextView centerView;
        TextView rightView;

        public FilterViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
             leftView = (TextView)rootView.findViewById(R.id.filter_content_left);
             centerView = (TextView)rootView.findViewById(R.id.filter_content_center);
             rightView = (TextView)rootView.findViewById(R.id.filter_content_right);
        }
    }

}
