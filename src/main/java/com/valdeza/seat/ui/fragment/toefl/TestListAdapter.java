/*
 * Binds each ToeflTest row of the location list: the centre label, the fee in whole yuan and the
 * look of the grab button. The button is drawn disabled while the fragment holds a selectedTest
 * and with its normal selectors otherwise. A row only shows a change of selection when it is bound
 * again.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.content.Context;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.toefl.ToeflTest;
import com.valdeza.seat.widget.adapter.ItemViewHolder;
import com.valdeza.seat.widget.adapter.SimpleListAdapter;

class TestListAdapter extends SimpleListAdapter<ToeflTest> {

    final ToeflTestLocationFragment fragment;

    TestListAdapter(ToeflTestLocationFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, ToeflTest test) {
        holder.setText2(R.id.cent_name, test.getCentName() + test.getCentCode().substring(test.getCentCode().length() - 1, test.getCentCode().length()));
        // The int cast truncates the fee, so 350.9 shows as ¥350.
        holder.setText2(R.id.test_money, "¥" + (int) test.getMoney());
        TextView view = (TextView) holder.findView(R.id.btn_grab);
        if (fragment.selectedTest != null) {
            view.setBackgroundResource(R.drawable.grab_un_enabled);
            view.setTextColor(fragment.getResources().getColor(R.color.global_content));
        } else {
            view.setBackgroundResource(R.drawable.btn_test_grab_selector);
            view.setTextColor(fragment.getResources().getColorStateList(R.color.txt_color_red_white_selector));
        }
    }
}
