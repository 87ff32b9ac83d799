/*
 * Lists IELTS registration orders. Each row shows the test name, order id, first centre with its
 * province from the local region table, test date, and publish and update times. bindStatus then
 * picks the status text and buttons. The adapter itself is the click listener for every row root
 * and forwards the position stored in the view's tag to an optional item listener.
 * showConfirmDialog is a helper for showing a one-button notice.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.model.ielts.IeltsRegInfoDetail;
import com.valdeza.seat.testtype.TestTypeNames;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * One listener instance serves every row, because the row's position travels in the view tag set
 * in bindOrder.
 */
public class IeltsOrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<IeltsRegInfoDetail> details;
    Context context;
    /**
     * While null, row clicks do nothing.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public IeltsOrderListAdapter(Context context) {
        this.context = context;
        details = new ArrayList<>();
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDetails(List<IeltsRegInfoDetail> details) {
        this.details = details;
    }

    public IeltsRegInfoDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ielts_order_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    public void bindOrder(OrderViewHolder holder, int position) {

        // The tag holds the position at the time of binding, and onClick reads it back as an int.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
        IeltsRegInfoDetail detail = details.get(position);
        // Rows with a null detail or a regId of 0 are left with whatever the views already show.
        if (detail != null && detail.regId != 0) {
            holder.testView.setText(TestTypeNames.getInstance().getTypeName(detail.testTp, detail.testSubject));
            holder.orderIdView.setText(ISATApplication.getInstance().getAppContext().getString(R.string.ielts_order_id, detail.regId));
            // Only the first centre in the list supplies the centre name and the province.
            if (detail.centList != null && detail.centList.size() > 0) {
                holder.centNameView.setText(detail.centList.get(0).centName);
                try {
                    // Finds the region whose REG_ID equals the centre's regProv and takes the
                    // first match. If there is no match, or a DbException occurs, the province
                    // text is not changed.
                    IeltsRegion region = RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID", "=", detail.centList.get(0).regProv).findFirst();
                    if (region != null) {
                        holder.provinceView.setText(region.regName);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            // testDate is turned into its decimal string before being formatted as a Chinese date
            // with weekday.
            holder.testTimeView.setText(DateUtils.formatChineseDayWithWeekday(String.valueOf(detail.testDate)));

            holder.createTimeView.setText(ISATApplication.getInstance().getAppContext().getString(R.string.ielts_grab_time, detail.timePublish));
            holder.updateTimeView.setText(ISATApplication.getInstance().getAppContext().getString(R.string.update_time_title, detail.timeUpdate));

            bindStatus(holder, detail);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    private void bindStatus(OrderViewHolder holder, IeltsRegInfoDetail detail) {
        // Every optional control is reset first, so a recycled holder does not keep buttons or
        // icons from an earlier status.
        holder.actionButton.setVisibility(View.GONE);
        holder.scoreButton.setVisibility(View.GONE);
        holder.shareButton.setVisibility(View.GONE);
        holder.hintImage.setVisibility(View.INVISIBLE);
        holder.updateLayout.setVisibility(View.VISIBLE);

        if (detail.status == 2) {
            long pubTime = DateUtils.parseDateTimeToCalendar(detail.timePublish).getTimeInMillis();
            // The grab runs for one day after publishing
            long limitTime = pubTime + 86400000L;
            long currentTime = Calendar.getInstance().getTimeInMillis();

            // This is a millisecond difference. For example, publishing 6 hours ago leaves 18
            // hours, which is 64,800,000 ms, and that is passed to formatHourMinuteSecond for the
            // countdown text.
            long leftSeconds = limitTime - currentTime;
            String strState = ISATApplication.getInstance().getAppContext().getString(R.string.order_ing) + " (" + DateUtils.formatHourMinuteSecond(leftSeconds) + ")";
            // The update-time row is hidden while the grab is in progress.
            holder.updateLayout.setVisibility(View.GONE);

            holder.stateView.setText(strState);

        } else if (detail.status == 3) {
            holder.stateView.setText(R.string.order_regist_success);
            holder.actionButton.setVisibility(View.GONE);

            holder.scoreButton.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);

            holder.scoreButton.setOnClickListener(new RateAppClickListener(this));
            holder.shareButton.setOnClickListener(new ShareClickListener(this));


        } else if (detail.status == 4) {

            holder.actionButton.setVisibility(View.VISIBLE);

            holder.stateView.setText(ToeflRegInfo.RegisterError.printErrorMsg(detail.rtnMsg));

            // A password error leads to account validation. Every other failure code offers to
            // grab again.
            if (ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(detail.rtnMsg)) {
                holder.actionButton.setText(R.string.account_validate);
                holder.actionButton.setOnClickListener(new NeeaPasswordClickListener(this));
            } else {
                holder.actionButton.setText(R.string.grap_again);
                holder.actionButton.setOnClickListener(new ActionLogClickListener(this));
            }

            // The hint icon becomes visible and clickable only for these three error codes.
            if (ToeflRegInfo.RegisterError.NO_MONEY.code.equals(detail.rtnMsg)
                    || ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(detail.rtnMsg)
                    || ToeflRegInfo.RegisterError.ORDER_LOCK.code.equals(detail.rtnMsg)
                    ) {
                holder.hintImage.setVisibility(View.VISIBLE);
                holder.hintImage.setOnClickListener(new RegisterErrorClickListener(this, detail));
            } else {
                // Otherwise a no-op listener replaces any handler left from an earlier binding,
                // and the icon stays invisible from the reset above.
                holder.hintImage.setOnClickListener(new NoOpClickListener(this));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Only row roots register this listener, so the tag is always the Integer set in
            // bindOrder.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView createTimeView, testView, testTimeView, provinceView, centNameView, orderIdView, updateTimeView;
        ImageView hintImage;
        TextView stateView;
        Button actionButton, shareButton, scoreButton;
        LinearLayout updateLayout;

        public OrderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            createTimeView = (TextView) itemView.findViewById(R.id.item_order_create_time);
            testView = (TextView) itemView.findViewById(R.id.item_order_test);
            testTimeView = (TextView) itemView.findViewById(R.id.item_order_test_time);
            provinceView = (TextView) itemView.findViewById(R.id.tv_order_provin);
            centNameView = (TextView) itemView.findViewById(R.id.tv_cent_name);
            orderIdView = (TextView) itemView.findViewById(R.id.ielts_order_id);

            hintImage = (ImageView) itemView.findViewById(R.id.img_hint);
            stateView = (TextView) itemView.findViewById(R.id.item_order_state_value);
            actionButton = (Button) itemView.findViewById(R.id.btn1);
            shareButton = (Button) itemView.findViewById(R.id.btn_go_share);
            scoreButton = (Button) itemView.findViewById(R.id.btn_go_score);
            updateTimeView = (TextView) itemView.findViewById(R.id.item_order_update_time);
            updateLayout = (LinearLayout) itemView.findViewById(R.id.layout_update);
        }
    }

    /**
     * Holds the most recently shown confirmation dialog, and each call to showConfirmDialog
     * replaces it.
     */
    CustomizedButtonsWindowDialog dialog;

    /**
     * Builds a dialog with one orange confirm button, whose listener receives this adapter.
     */
    public void showConfirmDialog(String title, String message) {
        dialog = new CustomizedButtonsWindowDialog(context);
        dialog.setPrefixText(title);
        dialog.setMessageText(message);
        dialog.setOrangeButton(R.string.confirm, new DismissDialogClickListener(this));
        dialog.show();

    }
}
