/*
 * Seeds four coupons with statuses 1, 1, 0 and 2 and opens the coupon list from item 3 of the Me
 * menu. It checks the tab counts, which descriptions are shown, and that the rules button starts
 * WebActivity with an http url.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import android.app.Activity;
import android.content.Intent;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.WebActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivityTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons (Me menu "coupons"), by status, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void theCouponsAreListedByStatus() {
        State.Account account = server.state.addAccount("13900001221", Md5Hasher.md5("coupon01"));
        server.state.pay.addCoupon(account, "20", 110002, 1, "SAT报名立减20元");
        server.state.pay.addCoupon(account, "15", 110, 1, "通用立减15元");
        server.state.pay.addCoupon(account, "30", 110003, 0, "抢考位立减30元");
        server.state.pay.addCoupon(account, "10", 110, 2, "通用立减10元");

        Activity coupons = CeceWalletActivityTest.fromMeMenu(account, "coupon01", 3);

        assertTrue(coupons instanceof CouponActivity);
        // Two coupons share status 1, so the unused tab reads its label plus (2); statuses 0 and 2
        // each count one, giving the expire and used tabs (1).
        String unused = coupons.getString(R.string.coupon_not_use) + "(2)";
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains(unused));
        String texts = AppRun.texts(coupons);
        assertTrue(texts.contains(coupons.getString(R.string.coupon_expire) + "(1)"));
        assertTrue(texts.contains(coupons.getString(R.string.coupon_use) + "(1)"));
        assertTrue(texts.contains("SAT报名立减20元"));
        assertTrue(texts.contains("通用立减15元"));
        // Both status-1 descriptions are on screen, and the status-0 one is not.
        assertFalse(texts.contains("抢考位立减30元"));

        coupons.findViewById(R.id.btn_right).performClick();
        // getNextStartedActivity returns the Intent the click started without launching it, so
        // only its class and url extra are checked.
        Intent rules = shadowOf(coupons).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").startsWith("http"));
    }
}
