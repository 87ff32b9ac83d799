/*
 * Shows grab orders in a RecyclerView, one item_grab_order_list row per IstOrder. A row shows the
 * time, price, name, organisation, image and two status-driven buttons. bindItem fills the texts
 * and image and then calls bindStatus. bindStatus resets both buttons to a default and adjusts
 * them and the state text by status, adding a start-date countdown for status 2. Row and button
 * taps go to listeners built on each bind from the adapter and the order. An optional
 * OnRecyclerViewItemClickListener is reached through the adapter's own onClick.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class GrabOrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; onClick does nothing while it is null.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    Context context;
    /**
     * Starts as an empty list; setOrders may replace it with null, which getItemCount reports as
     * zero rows.
     */
    private List<IstOrder> orders;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        bindItem((GrabOrderListViewHolder)viewholder, position);

    }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }
    public GrabOrderListAdapter(Context context) {
        super();
        this.context = context;
        orders = new ArrayList<IstOrder>();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setOrders(List<IstOrder> orderList) {
        this.orders = orderList;
        notifyDataSetChanged();
    }

    public GrabOrderListViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab_order_list,  parent, false);
        return new GrabOrderListViewHolder(view);
    }

    public void bindItem(final GrabOrderListViewHolder holder, final int position) {
        // The position is stored as the row's tag so onClick can report which row was tapped.
        holder.rootView.setTag(position);
        final IstOrder info = orders.get(position);

        if (info != null) {
            // Orders with orderId 0 get no text, image or status binding.
            if (info.orderId != 0L) {
                holder.timeView.setText(info.timeCreate);
                // The price is the money symbol from the application context followed by
                // MoneyUtil's formatting of orderMoney.
                holder.priceView.setText(ISATApplication.getInstance().getAppContext().getString(R.string.money_symbol)+ MoneyUtil.formatMoney(info.orderMoney));

                holder.nameView.setText(info.ktName);
                holder.groupView.setText(info.ktOrgName);
                holder.rootView.setOnClickListener(this);
                // Same image options as the grab list: a default image for empty, loading and
                // failed states, corner radius 20, and memory and disk caching.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.defualt_image).
                        showImageOnLoading(R.drawable.defualt_image).showImageOnFail(R.drawable.defualt_image)
                        .displayer(new RoundedBitmapDisplayer(20)).cacheInMemory(true)
                        .cacheOnDisk(true).build();
                ImageLoader.getInstance().displayImage(info.imgUrl, holder.imageView, options);
                bindStatus(holder, info);
            }
        } else {
            LogUtil.i("info is null position:" + position);
        }
        // Set for every row, including when info is null or its orderId is 0. Because it is the
        // last listener set on rootView, it decides what a row tap does.
        holder.rootView.setOnClickListener(new GrabOrderOpenListener(this, info));
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {

        if (orders == null) {
            return 0;
        }
        return orders.size();

    }

    /**
     * Each call first restores the default button look: primary button visible with red stroke and
     * red text, secondary button hidden. This is needed because holders are reused and an earlier
     * status may have changed them. Each case then changes only what differs from that default.
     */
    private void bindStatus(final GrabOrderListViewHolder holder, final IstOrder info) {

        holder.primaryButton.setVisibility(View.VISIBLE);
        holder.primaryButton.setBackgroundResource(R.drawable.btn_red_stroke_with_corners_selector);
        holder.primaryButton.setTextColor(context.getResources().getColorStateList(R.color.font_general_red_selctor));
        // The primary button gets its listener for every status, even status 1, which then hides
        // that button.
        holder.primaryButton.setOnClickListener(new GrabOrderOpenAltListener(this, info));

        holder.secondaryButton.setVisibility(View.GONE);

        switch (info.status) {
            // Status 1 shows the unpaid text and replaces the primary button with the secondary
            // one.
            case 1:
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.stateView.setText(R.string.order_alipay_state_unpaid);

                holder.secondaryButton.setOnClickListener(new GrabOrderKtClickListener(this, info));
                break;
            case 2:

                // This rtnMsg is always replaced below, by either the start text or the countdown.
                holder.stateView.setText(info.rtnMsg);
                holder.primaryButton.setText(R.string.cancel_order);

                // 报名截止后按钮置灰
                Calendar regEndCal = DateUtils.parseIsoDateToCalendar(info.regEndTime);
                Calendar cal = Calendar.getInstance();
                // compareTo is positive when now is later than regEndTime, for example a deadline
                // one day in the past. The button is then grayed with the title colour, but its
                // click listener stays.
                int regEnd = cal.compareTo(regEndCal);
                if (regEnd > 0) {
                    holder.primaryButton.setBackgroundResource(R.drawable.btn_gray_stroke_with_corners_selector);
                    holder.primaryButton.setTextColor(context.getResources().getColor(R.color.global_title));

                }

                // 显示开始日期倒计时
                Calendar nowCal = Calendar.getInstance();
                Calendar startCal = DateUtils.parseIsoDateToCalendar(info.dateStart);
                // A start time already passed shows the started text. Otherwise
                // DateUtils.formatTimeUntil renders the time left from now until the start.
                if (startCal.before(nowCal)) {
                    holder.stateView.setText(R.string.grab_order_start);
                } else {
                    holder.stateView.setText(DateUtils.formatTimeUntil(startCal, nowCal));
                }

                break;
            case 3:

                holder.stateView.setText(R.string.canceled_refunding);
                holder.primaryButton.setText(R.string.see_details);

                break;
            case 4:
                holder.stateView.setText(R.string.refund_success);
                holder.primaryButton.setText(R.string.see_details);
                break;

            // Statuses other than 1 to 4 show rtnMsg as the state, with a details button.
            default:
                holder.primaryButton.setText(R.string.see_details);
                holder.stateView.setText(info.rtnMsg);
                break;
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Runs only while this adapter is a row's click listener. The cast relies on bindItem having
     * stored an Integer position as the tag.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            int position = (Integer) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Caches the order row's views, including both buttons whose visibility bindStatus switches
     * per status.
     */
    class GrabOrderListViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView priceView;
        TextView stateView;
        Button primaryButton;
        Button secondaryButton;
        ImageView imageView;
        TextView nameView;
        TextView groupView;
        View rootView;

        public GrabOrderListViewHolder(View rootView) {

            super(rootView);

            timeView = (TextView)rootView.findViewById(R.id.item_order_time);
            stateView = (TextView)rootView.findViewById(R.id.item_order_state_value);
            nameView = (TextView)rootView.findViewById(R.id.tv_grab_name);
            priceView = (TextView)rootView.findViewById(R.id.item_order_price);

            groupView = (TextView)rootView.findViewById(R.id.item_group_name);

            imageView = (ImageView)rootView.findViewById(R.id.img_country);
            primaryButton = (Button)rootView.findViewById(R.id.btn1);
            secondaryButton = (Button)rootView.findViewById(R.id.btn2);
            this.rootView = rootView;

        }

    }

}
