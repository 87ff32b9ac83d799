/*
 * Renders a list of BalanceRecord entries as RecyclerView rows showing time, trade type, signed
 * amount, coupon use and resulting balance. Callers supply the list through setRecords, and
 * getItemCount reports zero until then. Each row holder is built in onCreateViewHolder. When a
 * click listener was given, the holder is wired to a BalanceClickListener that reports the clicked
 * row position, which callers can turn back into a record with getRecord. Amounts are shown with
 * two decimals through formatMoney.
 */
package com.valdeza.seat.ui.adapter.pay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.BalanceRecord;

import java.text.DecimalFormat;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {
    /**
     * Shared by every holder this adapter creates; when null, rows get no click handler.
     */
    OnRecyclerViewItemClickListener listener;
    /**
     * Held by reference; null is treated as an empty list.
     */
    List<BalanceRecord> records;

    /**
     * Only swaps the reference and does not notify the RecyclerView, so callers must trigger a
     * refresh themselves.
     */
    public void setRecords(List<BalanceRecord> records) {
        this.records = records;
    }

    public BalanceAdapter(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the parent
        // still supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_banlace_item, parent, false);
        BalanceViewHolder holder = new BalanceViewHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        BalanceRecord record = records.get(position);
        holder.timeView.setText(record.timeUpdate);
        holder.typeView.setText(record.tradeTypePrint);
        double beforeMoney = record.moneyBefore;
        double cost = record.money;
        // direct sets the sign: -1 subtracts money from moneyBefore and 1 adds it. Any other value
        // sets no cost text and leaves beforeMoney unchanged. The shown amount is money minus
        // moneyCoup. For example, moneyBefore 100, money 30, moneyCoup 5 and direct -1 show
        // -25.00, and beforeMoney becomes 70.
        if (record.direct == -1) {
            double subMoney = cost - record.moneyCoup;
            holder.costView.setText(
                    ("-" + formatMoney(subMoney)));
            beforeMoney -= cost;
        } else if (record.direct == 1) {
            double addMoney = cost - record.moneyCoup;
            holder.costView.setText(("+" + formatMoney(addMoney)));
            beforeMoney += cost;
        }
        // The coupon amount is added back, so the example above gives a balance of 75.00.
        double afterMoney = beforeMoney + record.moneyCoup;
        // The coupon text is still set below even when a zero coupon hides the view.
        holder.couponView.setVisibility(record.moneyCoup == 0 ? View.GONE : View.VISIBLE);
        holder.couponView.setText(
                "(使用优惠券" + holder.couponView.getContext().getString(R.string.money_symbol) +
                        formatMoney(record.moneyCoup) + ")");
        holder.balanceView.setText(
                "余额：" + holder.balanceView.getContext().getString(R.string.money_symbol) +
                        formatMoney(afterMoney));
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public BalanceRecord getRecord(int position) {
        return records.get(position);
    }

    /**
     * Builds a new DecimalFormat on each call; the pattern always gives two decimals, so 25
     * becomes 25.00 and 3.456 becomes 3.46.
     */
    public String formatMoney(double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(money);
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;
        TextView timeView;
        TextView costView;
        TextView balanceView;
        TextView couponView;

        public BalanceViewHolder(View itemView, OnRecyclerViewItemClickListener listener) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            balanceView = (TextView) itemView.findViewById(R.id.tv_balance);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            costView = (TextView) itemView.findViewById(R.id.tv_cost);
            couponView = (TextView) itemView.findViewById(R.id.tv_coupon);

            if (null != listener) {
                // The listener keeps this holder so it reads the adapter position at click time,
                // not at creation.
                itemView.setOnClickListener(new BalanceClickListener(this,BalanceAdapter.this, listener));
            }
        }
    }

}
