/*
 * Seeds the stub server with three coupons for one account and opens the coupon picker with the
 * same type extra the order-confirm screen sends. It checks that only one coupon is offered, and
 * that choosing it finishes the screen with that coupon's id and amount in the result. setUp gives
 * each test a fresh stub server through the field.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.sat.cborder.OrderConfirmFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a coupon at checkout (started by the SAT and grab order screens). */
@RunWith(RobolectricTestRunner.class)
public class PayCouponActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void theChosenCouponGoesBackToTheOrder() {
        State.Account account = server.state.addAccount("13900001231", Md5Hasher.md5("checkout01"));
        // Only this coupon's id is kept, because the result must carry exactly this id, as a
        // string, under couponIds.
        long sat = server.state.pay.addCoupon(account, "20", 110002, 1, "SAT报名立减20元");
        server.state.pay.addCoupon(account, "30", 110003, 1, "抢考位立减30元");
        server.state.pay.addCoupon(account, "15", 110, 0, "通用立减15元");
        AppRun.loggedInHome(account, "checkout01", "0");

        // as OrderConfirmFragment.openCouponPage starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCouponActivity.class);
        // With this type, only the coupon made with 110002 and status 1 is listed, while the
        // 110003 coupon and the status-0 coupon stay hidden.
        intent.putExtra("type", OrderConfirmFragment.class.getSimpleName());
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, intent).setup().get();
        // The list fills after a server call, so the shown coupon is awaited first; checking the
        // absent ones before that would pass on an empty screen.
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains("SAT报名立减20元"));
        assertFalse(AppRun.texts(coupons).contains("抢考位立减30元"));
        assertFalse(AppRun.texts(coupons).contains("通用立减15元"));

        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler);
        View item = list.getChildAt(0);
        assertEquals("SAT报名立减20元", ((TextView) item.findViewById(R.id.where_use)).getText().toString());
        item.performClick();
        coupons.findViewById(R.id.btn_right).performClick();

        assertTrue(coupons.isFinishing());
        assertEquals(102, shadowOf(coupons).getResultCode());
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals(String.valueOf(sat), result.getStringExtra("couponIds"));
        // compareTo is used because BigDecimal.equals also compares scale, so 20 and 20.00 would
        // not be equal.
        assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) result.getSerializableExtra("couponMoney")));
    }
}
