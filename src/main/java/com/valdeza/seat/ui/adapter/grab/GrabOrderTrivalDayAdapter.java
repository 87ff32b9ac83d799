/*
 * Shows a list of LstPlan title and content pairs in a RecyclerView, one
 * view_grab_detail_trial_day_list view per entry. Before display, both texts pass through
 * MoneyUtil.toDisplayText together with their target TextView. The list stays null until setPlans
 * is called, and getItemCount reports zero rows until then.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.LstPlan;
import com.valdeza.seat.util.MoneyUtil;

import java.util.List;

public class GrabOrderTrivalDayAdapter  extends RecyclerView.Adapter {

    Context context;
    List<LstPlan> plans;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TrivalDayViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }
    public GrabOrderTrivalDayAdapter(Context context) {
        super();
        this.context = context;
    }

    public TrivalDayViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout parameters are dropped, and RecyclerView applies
        // its layout manager's default parameters instead.
        View view = View.inflate(parent.getContext(), R.layout.view_grab_detail_trial_day_list, null);

        return new TrivalDayViewHolder(view);
    }

    public void bindItem(final TrivalDayViewHolder holder, final int position) {

        LstPlan plan = plans.get(position);
        // A null entry leaves the holder's texts unchanged instead of throwing.
        if (plan != null) {
            holder.contentView.setText(MoneyUtil.toDisplayText(plan.content, holder.contentView));
            holder.titleView.setText(MoneyUtil.toDisplayText(plan.title, holder.titleView));
        }

    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setPlans(List<LstPlan> newPlans) {
        this.plans = newPlans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (plans == null)
            return 0;
        return plans.size();
    }

    /**
     * Caches the title and content views looked up once per inflated row.
     */
    public class TrivalDayViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView contentView;

        public TrivalDayViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            titleView = (TextView)rootView.findViewById(R.id.tv_title);
            contentView = (TextView)rootView.findViewById(R.id.tv_content);

        }
    }

}
