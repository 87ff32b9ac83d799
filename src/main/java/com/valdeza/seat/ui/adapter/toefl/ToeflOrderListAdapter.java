/*
 * Shows TOEFL registration records as list rows. Each row shows the order number, test date,
 * publish time, and the cent name and province looked up through ToeflDao. updateOrderState sets
 * the state text, action button and hint image from status and rtnMsg. It attaches listener
 * objects that call back into this adapter for its context and dialog. showErrorDialog keeps the
 * dialog it creates in a field so DismissDialogClickListener can close it.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.entity.toefl.bas.ToeflCent;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;

import java.util.ArrayList;
import java.util.List;

public class ToeflOrderListAdapter extends BaseAdapter {
    /**
     * Used here for dialogs and read by the listener classes to start activities and resolve
     * strings.
     */
    Context context;
    private List<ToeflRegInfo> orders;
    /**
     * Replaced on each showErrorDialog call; DismissDialogClickListener dismisses whichever dialog
     * is stored here.
     */
    CustomizedButtonsWindowDialog dialog;

    public ToeflOrderListAdapter(Context context) {
        this.context = context;

        orders = new ArrayList<>();
    }


    /**
     * Accepts null, which makes getCount return 0. The list is not copied and no redraw is
     * triggered.
     */
    public void setOrders(List<ToeflRegInfo> orders) {
        this.orders = orders;
    }


    @Override
    public int getCount() {
        return this.orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here, unlike getCount, so a null list throws.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ToeflRegInfo orderInfo = orders.get(position);
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toefl_order_list, parent, false);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.item_order_num);
            holder.testView = (TextView) convertView.findViewById(R.id.item_order_test);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_order_time);
            holder.provinceView = (TextView) convertView.findViewById(R.id.tv_order_provin);
            holder.centNameView = (TextView) convertView.findViewById(R.id.tv_cent_name);
            holder.hintImage = (ImageView) convertView.findViewById(R.id.img_hint);
            holder.stateView = (TextView) convertView.findViewById(R.id.item_order_state_value);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn1);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        if (orderInfo != null) {
            // Rows with regId 0 skip all binding below.
            if (orderInfo.regId != 0) {

                if (!TextUtils.isEmpty(orderInfo.centInfo)) {
                    // centInfo is comma-separated, and its first field must parse as a long cent
                    // id, or Long.valueOf throws NumberFormatException.
                    String[] centExtra = orderInfo.centInfo.split(",");
                    ToeflCent centdetail = ToeflDao.getInstance().getCentById(Long.valueOf(centExtra[0]));
                    if (centdetail != null) {
                        // Appends the last character of centCode to the name. For example,
                        // centCode "AB3" adds "3". centCode must be non-empty for substring.
                        holder.centNameView.setText(centdetail.centName + centdetail.centCode.substring(centdetail.centCode.length() - 1, centdetail.centCode.length()));
                        // The province is looked up by the cent's regProvin and shown only when
                        // both the region and its name are present.
                        ToeflRegion region = ToeflDao.getInstance().getRegionById(centdetail.regProvin);
                        if (region != null) {
                            if (region.regName != null) {
                                holder.provinceView.setText(region.regName);
                            }
                        }

                    }
                }

                holder.orderNumView.setText(ISATApplication.getInstance().getString(R.string.order_no) + String.valueOf(orderInfo.regId));
                // testId is passed as a string to DateUtils.formatDottedDateWithWeekday, followed
                // by a space and the toefl label.
                holder.testView.setText(DateUtils.formatDottedDateWithWeekday(String.valueOf(orderInfo.testId)) + " " + ISATApplication.getInstance().getString(R.string.toefl));

                holder.timeView.setText(ISATApplication.getInstance().getString(R.string.order_register_date) + ISATApplication.getInstance().getString(R.string.colon) + orderInfo.timePublish);

                // Sets the state text and action controls on every bind.
                updateOrderState(holder, orderInfo);
            }
        }


        return convertView;
    }

    /**
     * 更新报名成功和失败状态
     */
    private void updateOrderState(OrderViewHolder holder, final ToeflRegInfo orderInfo) {
        // The button and hint start hidden and inert on every bind, because a recycled row may
        // still show another order's controls.
        holder.actionButton.setVisibility(View.GONE);
        holder.actionButton.setFocusable(false);
        holder.actionButton.setClickable(false);
        holder.hintImage.setVisibility(View.INVISIBLE);
        // Status 2 gets text only, status 3 gets the success text and a grab-again button, and
        // status 4 gets the error text from rtnMsg. Other statuses leave the state text unchanged.
        if (orderInfo.status == 2) {
            holder.stateView.setText(R.string.order_ing);
        } else if (orderInfo.status == 3) {
            holder.stateView.setText(R.string.order_regist_success);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(R.string.grap_again);
            holder.actionButton.setOnClickListener(new GrabAgainClickListener(this));
        } else if (orderInfo.status == 4) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.stateView.setText(ToeflRegInfo.RegisterError.printErrorMsg(orderInfo.rtnMsg));

            // The password error code gets a verify-password action; every other failure code gets
            // a retry action.
            if (ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(orderInfo.rtnMsg)) {
                holder.actionButton.setText(R.string.validation_password);
                holder.actionButton.setOnClickListener(new PasswordVerifyClickListener(this));
            } else {
                holder.actionButton.setText(R.string.grap_again);
                holder.actionButton.setOnClickListener(new RetryGrabClickListener(this));
            }
            // These three codes match the three cases ErrorDialogClickListener handles, so only
            // they show the hint image. Other codes get a no-op listener on the hidden image.
            if (ToeflRegInfo.RegisterError.NO_MONEY.code.equals(orderInfo.rtnMsg) || ToeflRegInfo.RegisterError.PASSWROD_ERROR.code.equals(orderInfo.rtnMsg) || ToeflRegInfo.RegisterError.ORDER_LOCK.code.equals(orderInfo.rtnMsg)) {
                holder.hintImage.setVisibility(View.VISIBLE);
                holder.hintImage.setOnClickListener(new ErrorDialogClickListener(this, orderInfo));
            } else {
                holder.hintImage.setOnClickListener(new EmptyClickListener(this));
            }
        }
    }


    public void showErrorDialog(String title, String msg) {
        // A new dialog is created per call, and the field is overwritten with it.
        dialog = new CustomizedButtonsWindowDialog(context);
        dialog.setPrefixText(title);
        dialog.setMessageText(msg);
        // The confirm button closes this dialog through the field, via DismissDialogClickListener.
        dialog.setOrangeButton(R.string.confirm, new DismissDialogClickListener(this));
        dialog.show();
    }

    /**
     * Static, so holders keep no reference to the adapter; it caches a row's views between binds.
     */
    static class OrderViewHolder {
        TextView orderNumView;
        TextView testView;
        TextView provinceView;
        TextView timeView;
        TextView centNameView; //考点名
        TextView stateView;
        Button actionButton;
        ImageView hintImage;
    }

}
