/*
 * Shows BalanceRecord entries as RecyclerView rows of amount, update time and a status label taken
 * from StatusCodes.statusTexts. The list arrives through setRecords, and getItemCount treats a
 * null list as empty, so no row is bound before a list is set. Holders are created per row view.
 * When a listener exists, each holder gets a MonetaryClickListener that reports clicked positions
 * for getRecord to resolve.
 */
package com.valdeza.seat.ui.adapter.pay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.R;
import com.valdeza.seat.common.constant.StatusCodes;
import com.valdeza.seat.model.pay.dto.BalanceRecord;

import java.util.List;

public class MonetaryAdapter extends RecyclerView.Adapter<MonetaryAdapter.MonetaryViewHolder> {
    OnRecyclerViewItemClickListener listener;
    List<BalanceRecord> records;

    public void setRecords(List<BalanceRecord> records) {
        // Replaces the reference without notifying the RecyclerView; callers must request the
        // refresh.
        this.records = records;
    }

    public MonetaryAdapter(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MonetaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_monetary_item, parent, false);
        MonetaryViewHolder holder = new MonetaryViewHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MonetaryViewHolder holder, int position) {

        BalanceRecord record = records.get(position);
        // The amount is concatenated as a raw double, not through two-decimal formatting, so 12.5
        // shows as 12.5 and 12.0 as 12.0.
        holder.moneyView.setText("金额：" + holder.moneyView.getContext().getString(R.string.money_symbol) + record.money);
        holder.timeView.setText(record.timeUpdate);
        // record.status is the key used to look up the status label shown as the type text.
        holder.typeView.setText("" + StatusCodes.statusTexts.get(record.status));

    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public BalanceRecord getRecord(int position) {
        // Lets a click listener turn a reported position back into its record; the position must
        // lie inside the current list.
        return records.get(position);
    }

    public class MonetaryViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView typeView;
        TextView timeView;

        public MonetaryViewHolder(View itemView, OnRecyclerViewItemClickListener listener) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            if (null != listener)
                itemView.setOnClickListener(new MonetaryClickListener(this, MonetaryAdapter.this, listener));
        }
    }
}
