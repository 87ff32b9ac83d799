/*
 * Robolectric tests of the reservation tab, the child at index 1 of the TOEFL home's tabLayout.
 * One test reserves the first seat through ToeflTestLocationFragmentTest, finishes the confirm
 * screen, then finds the order in the list and opens its detail. The other starts on an unlinked
 * login and expects DoCheckBindActivity, with the home left on tab 0. The home helper is shared
 * with the other TOEFL tests.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.ui.activity.toefl.ToeflOrderDetailActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TOEFL tab 1: the reservations of the linked NEEA account, and the detail of one. */
@RunWith(RobolectricTestRunner.class)
public class ToeflOrderListFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    static ToeflHomeFragment home(Activity main) {
        // Finds the TOEFL home by the tag "toeflHomeFragment". The argument must be a MainActivity
        // or the cast throws, and the result is null if no fragment has that tag.
        return (ToeflHomeFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("toeflHomeFragment");
    }

    @Test
    public void theReservationIsListedAndItsDetailShown() {
        ToeflTestLocationFragment seats = ToeflTestLocationFragmentTest.seatsOfLinkedLogin(server, "13900090301", "NEEA90301");
        ToeflTestLocationFragmentTest.reserveFirst(seats);
        // The confirm screen that the reservation opened is finished before the tabs are switched
        // on the home.
        AppRun.next(seats.getActivity()).finish();
        ToeflHomeFragment home = home(seats.getActivity());

        home.tabLayout.getChildAt(1).performClick();
        ToeflOrderListFragment orders = (ToeflOrderListFragment) home.fragments.get(1);
        // There are two waits: first for one order in the adapter, then for the seat's name on
        // screen. After them the row must also show the order_ing text.
        AppRun.idleUntil(() -> orders.adapter.getCount() == 1);
        AppRun.idleUntil(() -> AppRun.texts(seats.getActivity()).contains("北京语言大学A"));
        assertTrue(AppRun.texts(seats.getActivity()).contains(seats.getString(R.string.order_ing)));

        // The single order is clicked at list position 1 with id 0.
        orders.orderList.performItemClick(null, 1, 0);
        Activity detail = AppRun.next(seats.getActivity());

        assertEquals(ToeflOrderDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).contains("北京语言大学"));
        assertTrue(AppRun.texts(detail).contains("2027年1月16日"));
    }

    @Test
    public void withoutANeeaLinkTheLinkIsCheckedFirst() {
        State.Account account = server.state.addAccount("13900090302", Md5Hasher.md5("secret"));
        ToeflHomeFragment home = home(AppRun.loggedInHome(account, "secret", "1"));

        home.tabLayout.getChildAt(1).performClick();

        assertEquals(DoCheckBindActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The tab click is expected to leave currentTab at 0.
        assertEquals(0, home.currentTab);
    }
}
