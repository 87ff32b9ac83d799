/*
 * Shows coupons in a RecyclerView followed by one extra footer row, and tracks which coupons are
 * selected. The item count reserves one extra slot for the footer. The view type marks that last
 * slot, and both inflation and binding switch on that type. Each checkbox's state is read from the
 * selectedCoupons map, which callers reach through getSelectedCoupons. The click and check
 * listeners built during binding are each given this adapter.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.CouponData;
import com.valdeza.seat.util.MoneyUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListAdapter extends RecyclerView.Adapter {
    Activity activity;
    private List<CouponData> coupons;
    private View footView;
    private int footState = 0;
    private boolean hasFooter = false;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((CouponViewHolder)holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    /**
     * Selected coupons keyed by a Long. Binding checks membership by value, so a row counts as
     * selected when its CouponData equals any stored value, whatever its key.
     */
    Map<Long, CouponData> selectedCoupons = new HashMap<>();

    public Map<Long, CouponData> getSelectedCoupons() {
        return selectedCoupons;
    }

    public CouponListAdapter(Activity activity, List<CouponData> coupons) {
        this.activity = activity;
        this.coupons = coupons;

    }

    public void addFootView(View footerView) {
        footView = footerView;
        footState = 1;
        hasFooter = true;
    }

    /**
     * The final position is the footer. With three coupons the count is four, so position 3 gets
     * type 2 and positions 0 to 2 get type 1.
     */
    @Override public int getItemViewType(int position) {
        if (getItemCount() == position + 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Inflates item_quan for coupon rows and coupon_footer for the footer row; any other type
     * leaves the view null.
     */
    public CouponViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_quan, null);
                break;
            case 2:
                view = View.inflate(parent.getContext(), R.layout.coupon_footer, null);
                break;

            default:
                break;
        }

        return new CouponViewHolder(view);
    }

    public void bindItem(final CouponViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                CouponData couponData = coupons.get(position);

                if (couponData != null) {
                    // Price text is written only for a non-null, non-zero amount, prefixed with
                    // the money symbol; otherwise the view keeps the text it already had.
                    if (couponData.money != null && couponData.money.compareTo(BigDecimal.ZERO) != 0) {

                        holder.priceView.setText(holder.priceView.getContext().getString(R.string.money_symbol) + MoneyUtil.formatAmount(couponData.money));
                    }
                    if (couponData.payCouponRule != null) {
                        if (couponData.payCouponRule.desp != null) {
                            holder.whereUseView.setText(couponData.payCouponRule.desp);
                        }
                        if (couponData.payCouponRule.timeStart != null && couponData.payCouponRule.timeEnd != null) {
                            // Uses the first ten characters of each timestamp for the validity
                            // range; a string shorter than ten characters makes substring throw.
                            holder.dateView.setText(activity.getString(R.string.coupon_validity, couponData.payCouponRule.timeStart.substring(0, 10), couponData.payCouponRule.timeEnd.substring(0, 10)));
                        }
                    }
                }
                // The old listener is detached first, so setting the checked state on a recycled
                // row does not fire the previous coupon's listener.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(selectedCoupons.containsValue(couponData));
                holder.checkBox.setOnCheckedChangeListener(new CouponCheckedListener(this, couponData, holder));
                holder.itemView.setOnClickListener(new CouponClickListener(this, couponData, holder));

                break;

            case 2:

                // setFlags replaces every existing paint flag with the underline flag alone, which
                // is why anti-aliasing is switched back on right after.
                holder.unusedCouponView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.unusedCouponView.getPaint().setAntiAlias(true);
                holder.unusedCouponView.setOnClickListener(new CouponFooterClickListener(this));
                break;
            default:
                break;
        }

    }

    /**
     * A null or empty list yields zero rows, so the footer never appears on its own; otherwise one
     * row is added for the footer.
     */
    @Override public int getItemCount() {
        if (coupons == null || coupons.size() == 0) {
            return 0;
        }
        return coupons.size() + 1;
    }

    /**
     * Holds the views of both row types. findViewById returns null for an id the inflated layout
     * lacks, so fields belonging to the other row type may be null.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView unusedCouponView;
        TextView whereUseView;
        TextView dateView;
        CheckBox checkBox;

        View rootView;

        public CouponViewHolder(View rootView) {

            super(rootView);

            this.rootView = rootView;
            priceView = (TextView)rootView.findViewById(R.id.quan_price);
            unusedCouponView = (TextView)rootView.findViewById(R.id.not_use_coupon);
            whereUseView = (TextView)rootView.findViewById(R.id.where_use);

            dateView = (TextView)rootView.findViewById(R.id.quan_date);
            checkBox = (CheckBox)rootView.findViewById(R.id.ck_is_choice);

        }
    }

}
