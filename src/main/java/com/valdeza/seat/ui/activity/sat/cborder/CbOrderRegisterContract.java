/*
 * Declares the view and presenter roles of the order-confirm screen as two nested interfaces. The
 * view displays totals, coupon discounts, errors, dialogs and the password mask, and receives a
 * payment string through pay. The presenter reads the launching intent and activity results. It
 * exposes the registration, order, user and price data and starts wallet or cent payment.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.content.Intent;

import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.School;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public interface CbOrderRegisterContract {
    interface OrderConfirmView extends ResultCallback<OrderConfirmPresenter> {
        public void showTotal();

        public void showCouponDiscount(BigDecimal couponAmount);

        public void showError(String message);

        public boolean isAutoCentChecked();

        public void pay(String orderInfo);

        public boolean isActive();

        public void showMessageDialog(String message);

        public void hideLoading();

        public void showPasswordMask(String passwordMask);

        public void navigateToSuccess();
    }

    interface OrderConfirmPresenter extends ActionCallback{
        public void handleIntent(Intent intent);

        public void handleActivityResult(int requestCode, int resultCode, Intent data);

        public List<School> loadSchools(String fileName);

        public boolean hasWalletPassword();

        /**
         * The school list is passed in rather than looked up, so a list from loadSchools can be
         * searched repeatedly without reloading.
         */
        public String findSchoolName(String schCode, List<School> schools);

        public String getCountryName(String country);

        /**
         * AutoCentCheckListener writes autoCent straight into the returned object, so callers can
         * mutate it and expect the presenter to see the change.
         */
        public RegistInfo getRegistInfo();

        public OrderInfo getOrderInfo();

        public CBUserInfo getUserInfo();

        public HashMap<String, String> getSubjectMap();

        public BigDecimal getTotalPrice();

        /**
         * Gates whether checkbox changes are written at all; when it returns false, the
         * registration's autoCent stays unchanged.
         */
        public boolean isAutoCentEnabled();

        public BigDecimal getCouponAmount();

        public BigDecimal getBalance();

        public BigDecimal getPayAmount();

        public String getWalletPassword();

        public void payByWallet();

        public void payByCent();
    }
}
