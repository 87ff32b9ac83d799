/*
 * Cancel-order button on the detail screen. It compares the order's full-refund deadline with
 * refundCalendar and asks for confirmation with either a partial-refund or a full-refund message,
 * each wired to its own confirm listener.
 */
package com.valdeza.seat.ui.activity.grab;

import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.MoneyUtil;

import java.math.BigDecimal;
import java.util.Calendar;

class RefundConfirmListener implements View.OnClickListener {

    final GrabOrderDetailFragment grabCancelFragment;
    final Calendar refundCalendar;

    RefundConfirmListener(GrabOrderDetailFragment grabOrderDetailFragment, Calendar refundCalendar) {
        this.grabCancelFragment = grabOrderDetailFragment;
        this.refundCalendar = refundCalendar;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = DateUtils.parseIsoDateToCalendar(grabCancelFragment.order.fullRefundTime);
        // A deadline earlier than refundCalendar means a partial refund, and refundRate is the
        // percentage kept. With refundRate 20, orderMoney 500 and couponMoney 100, the rate is
        // (100-20)/100 = 0.8 and the amount is (500-100)*0.8 = 320 before MoneyUtil.format, so the
        // text shows 80 and 320. Otherwise the full refund is offered.
        if (cal.before(refundCalendar)) {
            BigDecimal rate = MoneyUtil.format(new BigDecimal(100 - grabCancelFragment.order.refundRate).divide(new BigDecimal(100)));
            BigDecimal amount = MoneyUtil.format(grabCancelFragment.order.orderMoney.subtract(grabCancelFragment.order.couponMoney).multiply(rate));
            grabCancelFragment.showTwoButtonDialog(grabCancelFragment.getString(R.string.order_cancel_refound_confirm, String.valueOf(100 - grabCancelFragment.order.refundRate), amount), R.string.cancel_confirm, new PartialRefundConfirmListener(RefundConfirmListener.this), R.string.im_think);
        } else {
            grabCancelFragment.showTwoButtonDialog(grabCancelFragment.getString(R.string.order_cancel_all_refound_confirm), R.string.cancel_confirm, new FullRefundConfirmListener(RefundConfirmListener.this), R.string.im_think);
        }
    }
}
