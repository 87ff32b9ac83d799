/*
 * Robolectric tests of a SAT order's detail screen, opened the way a user opens it from the order
 * list. paidOrder books an order through the real form and marks it paid on the server. It then
 * opens the first row of the order list and waits until the detail shows the order number, keeping
 * the account, home screen and order in fields for the tests. The tests cancel with a refund,
 * change the centre, and after marking the order registered on the server, reopen the detail to
 * check the centre shown and the ticket download.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppConstants;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.grab.GrabConfirmOrderFragmentTest;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivityTest;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivity;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivityTest;
import com.valdeza.seat.ui.fragment.main.OrderListFragmentTest;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.util.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail of a SAT order from the order list: cancel, change the centre, download the admission ticket. */
@RunWith(RobolectricTestRunner.class)
public class CbOrderDetailActivityTest {

    StubServer server;
    State.Account account;
    MainActivity main;
    /**
     * account, main and order are set by paidOrder and read by the tests and their wait
     * conditions.
     */
    RegistInfo order;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** An order booked through the form and paid, opened from the order list */
    CbOrderDetailActivity paidOrder(String phone) {
        account = server.state.addAccount(phone, Md5Hasher.md5("pw" + phone));
        server.state.sat.linkCollegeBoard(account);
        main = AppRun.loggedInHome(account, "pw" + phone, "0");
        order = CbOrderRegisterActivityTest.submitted(server, account, CbOrderRegisterActivityTest.orderForm(main)).get(0);
        // Payment is recorded on the server directly, so the account's wallet stays at zero until
        // a refund.
        server.state.sat.paid(order.regID, BigDecimal.ZERO, order.userPayMTotal, BigDecimal.ZERO);
        ViewGroup list = OrderListFragmentTest.orders(main, 1).getView().findViewById(R.id.order_listview);
        // A one-element array lets the lambda store the row it finds, since lambdas can only
        // capture effectively final locals.
        View[] item = new View[1];
        // The list fills asynchronously; the first row carries tag 0.
        AppRun.idleUntil(() -> (item[0] = list.findViewWithTag(0)) != null);
        item[0].performClick();
        CbOrderDetailActivity detail = (CbOrderDetailActivity) AppRun.next(main);
        // The detail loads its data after it opens, so the wait lasts until the order number is
        // shown.
        AppRun.idleUntil(() -> AppRun.texts(detail).contains(String.valueOf(order.regID)));
        return detail;
    }

    @Test
    public void cancellingThePaidOrderRefundsIt() {
        CbOrderDetailActivity detail = paidOrder("13800088001");
        // A paid, unregistered order shows the order_ing state.
        assertTrue(AppRun.texts(detail).contains(detail.getString(R.string.order_ing)));

        detail.findViewById(R.id.btn_order_cancel).performClick();
        AppRun.dialogShowing("确定要取消吗").findViewById(R.id.dialog_btn_orange).performClick();
        // The detail closes itself once the server accepts the cancellation.
        AppRun.idleUntil(detail::isFinishing);

        // On the server a cancelled order has status 3 and refund status 1.
        assertEquals(3, server.state.sat.ordersOf(account).get(0).status);
        assertEquals(1, server.state.sat.ordersOf(account).get(0).userRefundStatus);
        // the prepaid registration fee, as the dialog announced, back into the wallet
        assertEquals(0, new BigDecimal(830).compareTo(server.state.pay.balanceOf(account)));
    }

    @Test
    public void changingTheCentreMovesTheOrder() {
        CbOrderDetailActivity detail = paidOrder("13800088002");

        detail.findViewById(R.id.btn_order_change_cent).performClick();
        // After confirming, the test reaches the centre list again from the home screen it keeps
        // in main.
        AppRun.dialogShowing("确定要更换吗").findViewById(R.id.dialog_btn_orange).performClick();
        SeatCityCentListActivity centres = SeatCityCentListActivityTest.hongKongCentres(main);
        SeatCityCentListActivityTest.pickCentre(centres, "American International School");
        CbOrderRegisterActivity form = (CbOrderRegisterActivity) AppRun.next(centres);
        // A form opened to change a centre labels its confirm button order_test_change_cent
        // instead of the usual confirm.
        assertEquals(form.getString(R.string.order_test_change_cent),
                ((TextView) form.findViewById(R.id.btn_confirm)).getText().toString());
        GrabConfirmOrderFragmentTest.click(form, R.id.btn_confirm);

        // 9002 is the id of American International School, the newly picked centre.
        AppRun.idleUntil(() -> server.state.sat.ordersOf(account).get(0).centA == 9002);
        // The same regID shows the order was moved, not replaced by a new one.
        assertEquals(order.regID, server.state.sat.ordersOf(account).get(0).regID);
    }

    @Test
    public void aRegisteredOrderShowsTheCentreItGot() {
        CbOrderDetailActivity detail = paidOrder("13800088004");
        // registered marks the order as registered on the server, which makes the detail offer the
        // ticket.
        server.state.sat.registered(order.regID);
        // CollegeBoard gave the seat at another centre than the first choice
        server.state.sat.ordersOf(account).get(0).centID = 9002;
        // The detail is closed and opened again from the list, so it reloads the changed order.
        detail.finish();
        ViewGroup list = OrderListFragmentTest.orders(main, 1).getView().findViewById(R.id.order_listview);
        list.findViewWithTag(0).performClick();
        CbOrderDetailActivity registered = (CbOrderDetailActivity) AppRun.next(main);
        // The ticket link appears only once the registered order has loaded.
        AppRun.idleUntil(() -> registered.findViewById(R.id.tv_order_download_ticket).getVisibility() == View.VISIBLE);

        assertTrue(AppRun.texts(registered).contains("American International School"));
        assertFalse(AppRun.texts(registered).contains("Hong Kong International School"));
    }

    @Test
    public void theAdmissionTicketDownloadsIntoTheDownloadFolder() {
        CbOrderDetailActivity detail = paidOrder("13800088003");
        server.state.sat.registered(order.regID);
        detail.finish();
        ViewGroup list = OrderListFragmentTest.orders(main, 1).getView().findViewById(R.id.order_listview);
        list.findViewWithTag(0).performClick();
        CbOrderDetailActivity registered = (CbOrderDetailActivity) AppRun.next(main);
        AppRun.idleUntil(() -> registered.findViewById(R.id.tv_order_download_ticket).getVisibility() == View.VISIBLE);

        registered.findViewById(R.id.tv_order_download_ticket).performClick();
        // Robolectric records started services without running them, so the test builds
        // DownloadService and calls onStartCommand itself.
        Intent download = shadowOf(registered).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Service service = Robolectric.buildService(DownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);

        // The file name is built from downloadDir, "collegeboard_ticket", the order's testCode,
        // the user id and ".pdf".
        File ticket = new File(AppConstants.downloadDir + "collegeboard_ticket" + order.testCode + account.userId + ".pdf");
        AppRun.idleUntil(ticket::exists);
        // A non-zero length shows content was written, not just an empty file created.
        assertTrue(ticket.length() > 0);
    }
}
