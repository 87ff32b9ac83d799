/*
 * Shows a list of LstContentLev2 title and content pairs in a RecyclerView, one
 * view_grab_detail_lev2content view per entry. Before display, both texts go through
 * MoneyUtil.toDisplayText together with their target TextView. The list is null until setContents
 * is called, and getItemCount reports zero rows until then.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.LstContentLev2;
import com.valdeza.seat.util.MoneyUtil;

import java.util.List;

public class GrabOrderTabContentAdapter  extends RecyclerView.Adapter {

    Context context;
    List<LstContentLev2> contents;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TabContentViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }
    public GrabOrderTabContentAdapter(Context context) {
        super();
        this.context = context;
    }

    public TabContentViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        // With a null parent, nothing is attached and the layout root's layout parameters are
        // dropped. RecyclerView then applies its layout manager's default parameters to the row.
        View view = View.inflate(parent.getContext(), R.layout.view_grab_detail_lev2content, null);

        return new TabContentViewHolder(view);
    }

    public void bindItem(final TabContentViewHolder holder, final int position) {

        // Reads the entry at this position from the list last passed to setContents.
        LstContentLev2 lev2 = contents.get(position);
        holder.titleView.setText(MoneyUtil.toDisplayText(lev2.title, holder.titleView));
        holder.contentView.setText(MoneyUtil.toDisplayText(lev2.content, holder.contentView));

    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setContents(List<LstContentLev2> newContents) {
        this.contents = newContents;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (contents == null)
            return 0;
        return contents.size();
    }

    /**
     * Caches the title and content views looked up once per inflated row.
     */
    public class TabContentViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView contentView;

        public TabContentViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            titleView = (TextView)rootView.findViewById(R.id.tv_title);
            contentView = (TextView)rootView.findViewById(R.id.tv_content);

        }
    }

}
