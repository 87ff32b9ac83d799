/*
 * Backs the list of candidate test centres shown during registration, drawing each
 * RegionSatCentDetail as a row whose button shows one of three states: already chosen, open for
 * the chosen test time, or waiting. The activity must supply the order through setOrderInfo and
 * the centres through setDetails before the list is drawn. Row taps go through
 * SeatRowClickListener, which writes the tapped button and centre into the package-visible fields
 * and then calls selectSeat. That method edits the order's intended centre list and then either
 * redraws the list or opens the registration screen.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionSatCentDetail;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名流程，选择考位列表
 */
public class SeatSelectAdapter extends BaseAdapter {
    private static final String TAG = SeatSelectAdapter.class.getSimpleName();

    /**
     * Package-visible so the click listeners can reach the activity, the current selection and the
     * order.
     */
    BaseActivity activity;
    View selectedView;// 当前选择的button
    RegionSatCentDetail selectedDetail;// 当前选择的条目
    private List<RegionSatCentDetail> details = new ArrayList<>();
    /**
     * Must be set before getView or selectSeat runs, because both read its intended centre list
     * with no null check.
     */
    OrderInfo orderInfo;

    public SeatSelectAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * A null argument is ignored and the current list is kept, so details only ever holds a
     * non-null list.
     */
    public void setDetails(List<RegionSatCentDetail> details) {
        if (details != null) {
            this.details = details;
        }
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    public RegionSatCentDetail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeatViewHolder vh = null;
        // On first use the row is inflated and its child views are cached in a holder; a recycled
        // row gets its holder back from the view's plain tag.
        if (convertView == null) {
            vh = new SeatViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_test_seat, parent, false);
            vh.nameEn = (TextView) convertView.findViewById(R.id.tv_test_seat_name_value_en);
            vh.nameCn = (TextView) convertView.findViewById(R.id.tv_test_seat_name_value_cn);
            vh.addressLabel = (TextView) convertView.findViewById(R.id.tv_location_address);
            vh.addressDetail = (TextView) convertView.findViewById(R.id.tv_location_address_detail);
            vh.selectButton = (Button) convertView.findViewById(R.id.btn_test_select_cent);
            convertView.setTag(vh);
        } else {
            vh = (SeatViewHolder) convertView.getTag();
        }
        RegionSatCentDetail detail = details.get(position);
        vh.nameEn.setText(detail.nameEN);
        vh.nameCn.setText(detail.nameCN);

        // Joins the English and Chinese addresses with the Chinese one on a new line; with only a
        // Chinese address the text starts with a line break.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(detail.adrEN)) {
            sb.append(detail.adrEN);
        }
        if (!TextUtils.isEmpty(detail.adrCN)) {
            sb.append("\n" + detail.adrCN);
        }
        vh.addressDetail.setText(sb.toString());
        // Under separate keys, the label stores the detail view and a false flag, then gets a new
        // AddressToggleClickListener on every bind.
        vh.addressLabel.setTag(R.id.tv_location_address_detail, vh.addressDetail);
        vh.addressLabel.setTag(R.id.about_title, false);
        vh.addressLabel.setOnClickListener(new AddressToggleClickListener(SeatSelectAdapter.this));
        // Width, background and text are set on every bind because a recycled row still carries
        // the previous row's look.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.selectButton.getLayoutParams();
        // If the centre is already in the intended list, the button uses the wider width and the
        // checked look.
        if (orderInfo.intentionTestSatCents.contains(detail)) {
            params.width = activity.getResources().getDimensionPixelOffset(R.dimen.btn_selected_seat_width);
            vh.selectButton.setLayoutParams(params);
            vh.selectButton.setBackgroundResource(R.drawable.btn_checked_mark_selector);
            vh.selectButton.setText(R.string.test_location_selected);
        } else if (detail.state == 1 && orderInfo.selectSatTestTime.testCode.equals(detail.testCode)) {
            params.width = activity.getResources().getDimensionPixelOffset(R.dimen.btn_normal_seat_width);
            vh.selectButton.setLayoutParams(params);
            vh.selectButton.setBackgroundResource(R.drawable.btn_general_transparent_stroke_red_selector);
            vh.selectButton.setText(R.string.test_location_select);
            ColorStateList csl = activity.getResources().getColorStateList(
                    R.color.font_general_red_selctor);
            vh.selectButton.setTextColor(csl);
        } else {
            params.width = activity.getResources().getDimensionPixelOffset(R.dimen.btn_normal_seat_width);
            vh.selectButton.setLayoutParams(params);
            vh.selectButton.setBackgroundResource(R.drawable.btn_general_transparent_stroke_red_selector);
            vh.selectButton.setText(R.string.test_location_go_wait);
        }
        // Keeps the button from taking focus, so the row itself can still receive taps.
        vh.selectButton.setFocusable(false);
        // The button's plain tag holds the centre number; the holder stays on the row's own tag.
        vh.selectButton.setTag(detail.centNumber);
        vh.selectButton.setOnClickListener(new SeatSelectClickListener(SeatSelectAdapter.this, detail));
        // SeatRowClickListener reads this keyed tag to find the button that belongs to the tapped
        // row.
        convertView.setTag(R.id.btn_test_select_cent, vh.selectButton);
        convertView.setOnClickListener(new SeatRowClickListener(SeatSelectAdapter.this, detail));
        return convertView;
    }

    /**
     * Child views of one row, kept on the row's tag so a recycled row skips the lookups.
     */
    class SeatViewHolder {
        TextView nameEn, nameCn;
        TextView addressLabel, addressDetail;
        Button selectButton;
    }

    /**
     * 已选中则取消该考位，否则选中该考位并进入报名页面
     */
    public void selectSeat() {
        // To cancel, the centre is removed and every row is redrawn; the saved button's text is
        // also set directly.
        if (orderInfo.intentionTestSatCents.contains(selectedDetail)) {// 取消
            orderInfo.intentionTestSatCents.remove(selectedDetail);
            notifyDataSetChanged();
            ((Button) selectedView).setText(R.string.test_location_select);
        } else {
            // With three centres already intended, a toast refuses the choice. Otherwise the list
            // is cleared to hold only this centre (for example, an empty list becomes just the
            // tapped centre) and the registration screen opens with orderInfo.
            if (orderInfo.intentionTestSatCents.size() == 3) {
                ErrorUtil.makeToast(activity, R.string.test_location_selected_seat_only3);
            } else {
                orderInfo.intentionTestSatCents.clear();
                orderInfo.intentionTestSatCents.add(selectedDetail);
                CbOrderRegisterActivity.startForOrder(activity, orderInfo);
            }
        }
    }
}
