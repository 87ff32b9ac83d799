/*
 * Pays for a grab order through GrabConfirmOrderFragment against the stub server, reusing the
 * order-form helpers of GrabWriteOrderFragmentTest. checkout sets the pay password, submits an
 * order for the named offer and waits for the confirm fragment to show a price. useCoupon and pay
 * drive the coupon picker and the password screen, then take each child activity's result and feed
 * it back with receiveResult, because Robolectric does not deliver results to the caller by
 * itself. The payment is then made with the submit button.
 */
package com.valdeza.seat.ui.activity.grab;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.activity.grab.grabdetail.GrabPaySuccessActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.activity.grab.GrabWriteOrderFragmentTest.orderForm;
import static com.valdeza.seat.ui.activity.grab.GrabWriteOrderFragmentTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a grab order in GrabActivity (GrabConfirmOrderFragment): coupon, pay password, then the balance or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class GrabConfirmOrderFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // PayTask's flag is static, so it is set to unpaid here in case a test in another class
        // left it on.
        PayTask.setPaid(false);
    }

    /** The account's order of the offer, submitted and at payment, with the pay password set in the wallet */
    GrabActivity checkout(State.Account account, String password) {
        server.state.pay.setPayPwd(account, Md5Hasher.md5("135790" + "http://paysalt.example"));
        GrabActivity grab = orderForm(account, password, "澳门SAT十月考位团");
        submit(grab, "王五");
        // The fragment swaps in after the submit's server call and its price text fills later
        // still, so both are awaited.
        AppRun.idleUntil(() -> grab.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof GrabConfirmOrderFragment
                && ((TextView) grab.findViewById(R.id.pay_money)).length() > 0);
        return grab;
    }

    /** Clicks a view of the screen as a user would: xUtils' @Event handlers drop a click within 300 ms of the last */
    public static void click(Activity grab, int id) {
        // The deadline is fixed before waiting, so this click lands at least 300 ms after any
        // earlier click made through this helper.
        long at = System.currentTimeMillis() + 300;
        AppRun.idleUntil(() -> System.currentTimeMillis() > at);
        grab.findViewById(id).performClick();
    }

    /** Picks the coupon in PayCouponActivity and hands it back */
    public static void useCoupon(Activity grab, String desp) {
        click(grab, R.id.use_coupon);
        Activity coupons = AppRun.next(grab);
        AppRun.idleUntil(() -> AppRun.texts(coupons).contains(desp));
        ((RecyclerView) coupons.findViewById(R.id.recycler)).getChildAt(0).performClick();
        coupons.findViewById(R.id.btn_right).performClick();
        // receiveResult hands the picker's result code and Intent to the grab screen as
        // onActivityResult would see them.
        shadowOf(grab).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    /** Enters the pay password in WalletPswActivity, hands its answer back, and pays with the submit button */
    public static void pay(Activity grab, int submit) {
        click(grab, R.id.wallet);
        Activity psw = AppRun.next(grab);
        ((EditText) psw.findViewById(R.id.psw)).setText("135790");
        psw.findViewById(R.id.make_sure).performClick();
        AppRun.idleUntil(psw::isFinishing);
        // The password answer is handed back the same way, so that the submit button can pay.
        shadowOf(grab).receiveResult(psw.getIntent(), shadowOf(psw).getResultCode(), shadowOf(psw).getResultIntent());
        click(grab, submit);
    }

    @Test
    public void theBalanceAndACouponPayTheOrder() {
        State.Account account = server.state.addAccount("13800001601", Md5Hasher.md5("grab1601"));
        server.state.pay.deposit(account, "6000");
        long coupon = server.state.pay.addCoupon(account, "300", 110003, 1, "抢考位立减300元");
        GrabActivity grab = checkout(account, "grab1601");
        // 6000.00 is the wallet balance shown at checkout.
        assertTrue(AppRun.texts(grab).contains("6000.00"));

        useCoupon(grab, "抢考位立减300元");
        assertTrue(((TextView) grab.findViewById(R.id.tv_coupon)).getText().toString().contains("300"));
        pay(grab, R.id.btn_submit);

        Activity success = AppRun.next(grab);
        IstOrder order = server.state.grab.ordersOf(account).get(0);
        assertTrue(success instanceof GrabPaySuccessActivity);
        assertTrue(AppRun.texts(success).contains(String.valueOf(order.orderId)));
        // The offer costs 5900.00, as the next test shows, so with the 300 coupon 5600.00 is taken
        // from the 6000 balance, leaving 400.
        assertTrue(AppRun.texts(success).contains("5600.00"));
        assertEquals(0, new BigDecimal(400).compareTo(server.state.pay.balanceOf(account)));
        // Paying sets both the used coupon and the order to status 2.
        assertEquals(2, server.state.pay.couponStatus(coupon));
        assertEquals(2, order.status);
        assertEquals(0, new BigDecimal(5600).compareTo(order.ceceMoney));
    }

    @Test
    public void anUnpaidAlipayAnswerLeavesTheOrderUnpaid() {
        State.Account account = server.state.addAccount("13800001602", Md5Hasher.md5("grab1602"));
        GrabActivity grab = checkout(account, "grab1602");
        // There is no balance and no coupon, so the full 5900.00 is due.
        assertEquals("¥5900.00", ((TextView) grab.findViewById(R.id.pay_money)).getText().toString());

        // PayTask is unpaid, so the payment fails and the order should stay at status 1 with no
        // payment recorded.
        pay(grab, R.id.btn_submit);

        AppRun.idleUntil(() -> grab.getString(R.string.order_pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        IstOrder order = server.state.grab.ordersOf(account).get(0);
        assertEquals(1, order.status);
        assertFalse(server.state.pay.isPaid(order.orderId));
        // The failed payment leaves the screen open for another try.
        assertFalse(grab.isFinishing());
    }
}
