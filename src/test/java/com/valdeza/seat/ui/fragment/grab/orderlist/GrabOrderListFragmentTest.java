/*
 * Checks the grab orders tab against a fresh stub server and gives other tests two helpers. order
 * places an order in the stub's grab state with fixed contact details and returns its id.
 * ordersTab logs in and taps the second tab of the grab home. The test seeds one unpaid order and
 * one paid order, then checks the statuses, the countdown text, the cancel label's colour and the
 * detail screen opened from an item.
 */
package com.valdeza.seat.ui.fragment.grab.orderlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitRequest;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.grab.GrabActivity;
import com.valdeza.seat.ui.activity.grab.GrabOrderDetailFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.clickItem;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.find;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Grab tab 1: my orders with their status. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderListFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** An order of the account as the order form places it */
    public static long order(StubServer server, State.Account account, long ktId) {
        GrabOrderSubmitRequest request = new GrabOrderSubmitRequest();
        request.ktId = ktId;
        request.name = "王五";
        request.mobileA = account.account;
        request.mobileB = account.account;
        request.email = "student@example.com";
        // Returns the stub's id for the new order; paid takes this id to mark that order as paid.
        return server.state.grab.order(account, request);
    }

    /** The grab home of a new login, on its orders tab */
    public static MainActivity ordersTab(State.Account account, String password) {
        MainActivity main = AppRun.loggedInHome(account, password, "3");
        ((ViewGroup) main.findViewById(R.id.tab_ll)).getChildAt(1).performClick();
        return main;
    }

    @Test
    public void myOrdersAreListedWithTheirStatus() {
        State.Account account = server.state.addAccount("13800001301", Md5Hasher.md5("grab1301"));
        order(server, account, 1001);
        // Order 1002 is marked paid with 5900 as its second amount and zero for the other two,
        // while order 1001 stays unpaid.
        server.state.grab.paid(order(server, account, 1002), BigDecimal.ZERO, new BigDecimal(5900), BigDecimal.ZERO);
        MainActivity main = ordersTab(account, "grab1301");
        View screen = tab(main, GrabOrderListFragment.class).getView();

        // The cancel text appears only after the list has loaded, so the test waits for it before
        // checking anything else.
        AppRun.idleUntil(() -> find(screen, main.getString(R.string.cancel_order)) != null);
        assertTrue(AppRun.texts(main).contains("待付款"));
        assertTrue(AppRun.texts(main).contains("上海新东方"));
        // the paid trip leaves two days before its test, 300 days from today (data.json): 9 months and 27 days ahead
        assertTrue(AppRun.texts(main), AppRun.texts(main).contains("9个月27天"));
        TextView cancel = (TextView) find(screen, main.getString(R.string.cancel_order));
        // The cancel label must be drawn in a colour other than the title colour.
        assertNotEquals(main.getResources().getColor(R.color.global_title), cancel.getCurrentTextColor());

        // Clicks the row that shows that offer's title, climbing from the text to the view that
        // holds the listener.
        clickItem(screen, "香港SAT十月考位团");
        Activity detail = AppRun.next(main);
        assertEquals(GrabActivity.class, detail.getClass());
        // GrabActivity places the detail fragment in its content frame after it starts, so the
        // test waits for that before reading any text.
        AppRun.idleUntil(() -> ((GrabActivity) detail).getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof GrabOrderDetailFragment);
        assertTrue(AppRun.texts(detail).contains("待付款"));
        // The detail screen shows the name that order filled in.
        assertTrue(AppRun.texts(detail).contains("王五"));
    }
}
