/*
 * Robolectric tests of the screen shown once a SAT order is paid, run against a fresh stub server
 * that setUp starts for each test. success() creates an account, links a CollegeBoard account and
 * books an order through the real form, using CbOrderRegisterActivityTest's helpers. It then marks
 * that order paid on the server and launches the success screen with the order as its
 * "REGIST_DATA" extra. The tests check the order number text and the intent to the order detail,
 * then the toasts the share dialog gives for WeChat and QQ.
 */
package com.valdeza.seat.ui.activity.order;

import android.content.Intent;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivityTest;
import com.valdeza.seat.ui.activity.sat.cborderdetail.CbOrderDetailActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen after a paid SAT order: its order, the way to its detail, sharing. */
@RunWith(RobolectricTestRunner.class)
public class OrderSuccessActivityTest {

    StubServer server;
    /**
     * Set by success() and read by the tests, which compare the screen and the started intent with
     * its regID.
     */
    RegistInfo order;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The success screen of an order booked through the form and paid, with the order the form hands it */
    OrderSuccessActivity success(String phone) {
        // The stored password is the MD5 of "pw" + phone, the same plain password loggedInHome is
        // given below, so the login succeeds.
        State.Account account = server.state.addAccount(phone, Md5Hasher.md5("pw" + phone));
        server.state.sat.linkCollegeBoard(account);
        order = CbOrderRegisterActivityTest.submitted(server, account,
                CbOrderRegisterActivityTest.orderForm(AppRun.loggedInHome(account, "pw" + phone, "0"))).get(0);
        // Payment is recorded on the server directly, so no pay flow runs; the screen is launched
        // by hand below instead of following the form.
        server.state.sat.paid(order.regID, BigDecimal.ZERO, order.userPayMTotal, BigDecimal.ZERO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSuccessActivity.class);
        intent.putExtra("REGIST_DATA", order);
        return Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOrderAndLeadsToItsDetail() {
        // Each test uses its own phone, so its account and orders stay apart from the other
        // test's.
        OrderSuccessActivity success = success("13800089001");
        assertTrue(AppRun.texts(success).contains(success.getString(R.string.order_pay_success_order_no, String.valueOf(order.regID))));

        success.findViewById(R.id.btn_order_detail).performClick();

        // Robolectric records rather than starts the activity, so the click's intent is read back
        // here.
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(CbOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Default 0 would show up as a mismatch if the extra were missing.
        assertEquals(order.regID, next.getLongExtra("regId", 0));
    }

    @Test
    public void sharingShowsTheRefusalsOfWeChatAndQQ() {
        OrderSuccessActivity success = success("13800089002");

        // The right image button opens the share dialog, so it is clicked again before each
        // choice.
        success.findViewById(R.id.img_btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_weixin).performClick();
        assertEquals(success.getString(R.string.share_weixin_didnot_exsit), ShadowToast.getTextOfLatestToast());

        success.findViewById(R.id.img_btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_qq).performClick();
        // The QQ answer arrives asynchronously, so the test idles until the latest toast reads
        // "error" rather than asserting at once.
        AppRun.idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
