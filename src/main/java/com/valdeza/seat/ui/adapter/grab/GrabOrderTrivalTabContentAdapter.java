/*
 * Lists sections, each row showing a title and a nested vertical list of that section's plans.
 * Contents arrive through setContents, which replaces the list and refreshes every row; until then
 * the adapter reports no rows. Binding builds a fresh GrabOrderTrivalDayAdapter and layout manager
 * for each row's inner RecyclerView. It then posts a MeasureHeightRunnable on the row's root view.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.LstContentLev2;
import com.valdeza.seat.util.MoneyUtil;

import java.util.List;

public class GrabOrderTrivalTabContentAdapter  extends RecyclerView.Adapter {

    Context context;
    List<LstContentLev2> contents;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TrivalTabViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }
    public GrabOrderTrivalTabContentAdapter(Context context) {
        super();
        this.context = context;
    }

    public TrivalTabViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_grab_detail_trival_tab, null);

        return new TrivalTabViewHolder(view);
    }

    /**
     * Requires contents to be set and position to be in range. The title passes through
     * MoneyUtil.toDisplayText, together with its target view, before display.
     */
    public void bindItem(final TrivalTabViewHolder holder, final int position) {

        LstContentLev2 lev2 = contents.get(position);
        holder.dayView.setText(MoneyUtil.toDisplayText(lev2.title, holder.dayView));
        if (lev2.lstPlan != null) {
            // A new inner adapter and layout manager are created on every bind, so a recycled row
            // never keeps the previous section's plans.
            GrabOrderTrivalDayAdapter dcAdapter = new GrabOrderTrivalDayAdapter(this.context);
            dcAdapter.setPlans(lev2.lstPlan);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            holder.recyclerView.setLayoutManager(layoutManager);

            holder.recyclerView.setAdapter(dcAdapter);

            // Posting queues the runnable on the UI thread to run after the current bind returns,
            // not during it.
            holder.rootView.post(new MeasureHeightRunnable(this, holder));
        } else {
            // Clearing the adapter keeps a recycled row from showing the plans of the section it
            // displayed before.
            holder.recyclerView.setAdapter(null);
        }

    }

    /**
     * Stores the given list reference and refreshes all rows; passing null leaves the adapter with
     * no rows.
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

    public class TrivalTabViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout leftLayout;
        TextView dayView;
        RecyclerView recyclerView;

        public TrivalTabViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            leftLayout = (LinearLayout)rootView.findViewById(R.id.ll_left);
            dayView = (TextView)rootView.findViewById(R.id.tv_day);
            recyclerView = (RecyclerView)rootView.findViewById(R.id.myrecycler);
        }
    }

}
