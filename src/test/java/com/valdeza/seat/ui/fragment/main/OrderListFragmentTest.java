/*
 * Books a SAT order through the form helpers of CbOrderRegisterActivityTest. It then checks that
 * the SAT orders tab lists that order with its id and its unpaid state.
 */
package com.valdeza.seat.ui.fragment.main;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivityTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SAT tab 1: the login's orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** SAT tab 1, chosen, once it lists the count of orders */
    public static OrderListFragment orders(MainActivity main, int count) {
        SatHomeFragment home = (SatHomeFragment) main.getSupportFragmentManager().findFragmentByTag("satHomeFragment");
        home.getView().findViewById(R.id.order).performClick();
        // fragments.get(1) is the page that the order button selects. The test reads it after the
        // click so it can poll that page's adapter.
        OrderListFragment tab = (OrderListFragment) home.fragments.get(1);
        // The test waits for exactly count items, so it does not read a list that is still empty
        // or not yet filled.
        AppRun.idleUntil(() -> tab.adapter != null && tab.adapter.getItemCount() == count);
        return tab;
    }

    @Test
    public void listsTheOrderBooked() {
        State.Account account = server.state.addAccount("13800087001", Md5Hasher.md5("sat87001"));
        server.state.sat.linkCollegeBoard(account);
        MainActivity main = AppRun.loggedInHome(account, "sat87001", "0");
        // The first entry that submitted returns is the order that the list is later checked
        // against.
        RegistInfo order = CbOrderRegisterActivityTest.submitted(server, account, CbOrderRegisterActivityTest.orderForm(main)).get(0);

        OrderListFragment tab = orders(main, 1);

        // The first row shown must carry the same registration id as the booked order.
        assertEquals(order.regID, tab.displayedList.get(0).regID);
        String shown = AppRun.texts(main);
        assertTrue(shown, shown.contains(String.valueOf(order.regID)) && shown.contains(main.getString(R.string.order_alipay_state_unpaid)));
    }
}
