/*
 * Checks a grab order's detail screen in GrabActivity against the stub server. One test builds a
 * paid order with the helpers of GrabOrderListFragmentTest, opens it from the orders tab and
 * cancels it through the confirm dialog. It then checks the status, refund and balance on the
 * server. The other test opens an unpaid order straight from its id and checks that its status
 * text and id show.
 */
package com.valdeza.seat.ui.activity.grab;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.fragment.grab.orderlist.GrabOrderListFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.clickItem;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.find;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.tab;
import static com.valdeza.seat.ui.fragment.grab.orderlist.GrabOrderListFragmentTest.order;
import static com.valdeza.seat.ui.fragment.grab.orderlist.GrabOrderListFragmentTest.ordersTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A grab order's detail in GrabActivity: its status, and cancelling it with a refund. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderDetailFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void aPaidOrderIsCancelledWithAFullRefund() {
        State.Account account = server.state.addAccount("13800001401", Md5Hasher.md5("grab1401"));
        long orderId = order(server, account, 1002);
        // Marks the order paid with 5900 as the second amount and zero for the others; no deposit
        // is made, so the balance starts at zero.
        server.state.grab.paid(orderId, BigDecimal.ZERO, new BigDecimal(5900), BigDecimal.ZERO);
        MainActivity main = ordersTab(account, "grab1401");
        AppRun.idleUntil(() -> find(tab(main, GrabOrderListFragment.class).getView(), "澳门SAT十月考位团") != null);
        clickItem(tab(main, GrabOrderListFragment.class).getView(), "澳门SAT十月考位团");
        GrabActivity detail = (GrabActivity) AppRun.next(main);
        // grab_yes_order on screen shows the detail picked up the paid status.
        assertTrue(AppRun.texts(detail).contains(detail.getString(R.string.grab_yes_order)));

        detail.findViewById(R.id.btn_order_pay).performClick();
        // For this paid order the click brings up the dialog with the full-refund confirm text,
        // and its blue button confirms.
        AppRun.dialogShowing(detail.getString(R.string.order_cancel_all_refound_confirm)).findViewById(R.id.dialog_btn_blue).performClick();
        // The cancel goes through the server, so the screen finishing is awaited before the toast
        // is read.
        AppRun.idleUntil(detail::isFinishing);

        assertEquals(detail.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
        IstOrder cancelled = server.state.grab.ordersOf(account).get(0);
        assertEquals(4, cancelled.status);
        assertEquals(0, new BigDecimal(5900).compareTo(cancelled.refundMoney));
        // After cancelling, the status is 4 and the 5900 refund lands in the balance: 0 + 5900 =
        // 5900.
        assertEquals(0, new BigDecimal(5900).compareTo(server.state.pay.balanceOf(account)));
    }

    @Test
    public void anOrderOpenedByItsIdShowsItsStatusFromTheServer() {
        State.Account account = server.state.addAccount("13800001402", Md5Hasher.md5("grab1402"));
        long orderId = order(server, account, 1001);
        MainActivity main = AppRun.loggedInHome(account, "grab1402", "3");

        // Only the id is passed, so the offer name, status and id must be fetched; waiting for the
        // offer's name shows the fetch has finished.
        GrabActivity.startOrderById(main, orderId);
        GrabActivity detail = (GrabActivity) AppRun.next(main);
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("香港SAT十月考位团"));

        // The unpaid text shows the status came from the server's record of this order.
        assertTrue(AppRun.texts(detail).contains(detail.getString(R.string.order_alipay_state_unpaid)));
        assertTrue(AppRun.texts(detail).contains(String.valueOf(orderId)));
    }
}
