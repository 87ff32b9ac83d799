/*
 * Shows a list of Coupon entries in a RecyclerView. setCoupons stores the list and getItemCount
 * reports its size, or zero while no list is set. onCreateViewHolder inflates one item layout per
 * row and wraps it in a CouponViewHolder. onBindViewHolder then fills that holder's price,
 * validity range and rule text from the coupon at the row's position, and disables the row unless
 * the coupon's status is 1.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Read by bindCoupon and getItemCount, and replaced only through setCoupons.
     */
    List<Coupon> coupons;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createCouponHolder(parent, viewType);
    }

    public CouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the parent's layout params,
        // while the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_coupon_item, parent, false);
        return new CouponViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((CouponViewHolder) holder, position);
    }

    public void bindCoupon(CouponViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        Coupon.CouponRule rule = coupon.payCouponRule;
        if (rule != null) {
            // Appending an empty string turns the amount into text, so the CharSequence overload
            // of setText is used.
            holder.priceView.setText(rule.moneySingle + "");
            String startTime = "";
            String endTime = "";
            if (rule.timeStart != null) {
                // Only the first 10 characters are kept, so a 19-character timestamp keeps its
                // first 10 and a shorter value is shown whole. A null bound stays empty.
                startTime = rule.timeStart.length() >= 10 ? rule.timeStart.substring(0, 10) : rule.timeStart;
            }
            if (rule.timeEnd != null) {
                endTime = rule.timeEnd.length() >= 10 ? rule.timeEnd.substring(0, 10) : rule.timeEnd;
            }
            holder.dateView.setText("有效期" + startTime + "至" + endTime);
            holder.ruleView.setText(rule.desp);
        }
        // Runs whether or not the rule exists. Status 1 enables the row and any other status
        // disables it.
        holder.rootView.setEnabled(coupon.status == 1);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView priceView, dateView, daysView, ruleView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            priceView = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            dateView = (TextView) itemView.findViewById(R.id.tv_coupon_date);
            daysView = (TextView) itemView.findViewById(R.id.tv_surplus_day);
            ruleView = (TextView) itemView.findViewById(R.id.tv_rule);
        }
    }
}
