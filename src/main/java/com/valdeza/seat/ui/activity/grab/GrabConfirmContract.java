/*
 * Defines the two sides of the payment-confirmation screen: GrabConfirmOrderFragment implements
 * View2, and Presenter exposes the order, price, coupon, balance and wallet-password state.
 * Because View2 extends ResultCallback<Presenter>, the view receives its presenter through
 * onResult instead of creating it. The fragment forwards resumes, clicks and activity results to
 * the presenter, and the presenter answers through the View2 display methods.
 */
package com.valdeza.seat.ui.activity.grab;

import android.content.Intent;

import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.math.BigDecimal;

public class GrabConfirmContract {
    interface View2 extends ResultCallback<Presenter> {
        void startAlipay(String orderString);

        void showCouponAmount(BigDecimal couponAmount);

        void showWalletPasswordStatus(String s);

        void refreshPayAmount();

        void showErrorDialog(String errorMsg);

        void showPayError(String message);

        boolean isActive();

        void onPaySuccess();
    }

    interface Presenter extends ActionCallback {

        void loadOrder(long orderId);

        IstKt getKtInfo();

        void setKtInfo(IstKt ktMainInfo);

        long getOrderId();

        void submitPayment();

        BigDecimal getPayMoney();

        BigDecimal getTotalPrice();

        BigDecimal getCouponMoney();

        BigDecimal getBalance();

        BigDecimal getBalanceAmount();

        boolean hasWalletPassword();

        String getWalletPassword();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
