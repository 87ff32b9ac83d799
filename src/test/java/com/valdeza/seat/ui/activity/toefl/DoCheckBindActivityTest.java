/*
 * Robolectric tests of the link check screen that starts when a reservation is attempted by a
 * login without a known exam-registration link. reserveWithoutLink logs in, opens the seat list
 * and reserves the first seat, which starts DoCheckBindActivity for a result. The check screen
 * then queries the server when it is created. So whatever the server holds at that moment decides
 * its next screen: a found link returns RESULT_OK and the reservation goes on to the confirm
 * screen, no link opens NeeaNotBindActivity, and a failed earlier link opens
 * NeeaBindFailedActivity.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragment;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragmentTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The check of the NEEA link, as a reservation without a link known to the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DoCheckBindActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The seats of a login the app knows no NEEA link of; reserving one starts the check */
    ToeflTestLocationFragment reserveWithoutLink(State.Account account) {
        // Logs the account in with "secret" and opens the seat list of the home that loggedInHome
        // returns.
        ToeflTestLocationFragment seats = ToeflTestLocationFragmentTest.seatsOf(AppRun.loggedInHome(account, "secret", "1"));
        // Reserving the first seat starts the check screen, but the check screen is not created
        // until the test calls AppRun.next.
        ToeflTestLocationFragmentTest.reserveFirst(seats);
        return seats;
    }

    @Test
    public void aLinkFoundLetsTheReservationGoOn() {
        State.Account account = server.state.addAccount("13900090501", Md5Hasher.md5("secret"));
        ToeflTestLocationFragment seats = reserveWithoutLink(account);
        // The link is added only after reserving, yet before the check screen is created, so the
        // check finds it when it runs.
        server.state.toefl.addNeeaAccount("NEEA90501", "neea-pw", "王五");
        server.state.toefl.link(account, "NEEA90501", 1);

        // The for-result request is read now so that its intent can be used later to hand the
        // result back to the seat list.
        ShadowActivity.IntentForResult check = shadowOf(seats.getActivity()).getNextStartedActivityForResult();
        DoCheckBindActivity checking = (DoCheckBindActivity) AppRun.next(seats.getActivity());
        // The check screen finishes by itself once its query has found the link.
        AppRun.idleUntil(checking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(checking).getResultCode());
        // Results are not routed automatically, so RESULT_OK is handed back to the seat list's
        // activity, and that lets the reservation continue.
        shadowOf(seats.getActivity()).receiveResult(check.intent, Activity.RESULT_OK, null);

        Activity confirm = AppRun.next(seats.getActivity());
        assertEquals(ToeflTestConfirmActivity.class, confirm.getClass());
        // The app-wide holder of the link info now carries the found ID.
        assertEquals("NEEA90501", ISATApplication.getInstance().getNeeaInfo().neeaId);
    }

    @Test
    public void noLinkLeadsToLinkingOne() {
        State.Account account = server.state.addAccount("13900090502", Md5Hasher.md5("secret"));
        ToeflTestLocationFragment seats = reserveWithoutLink(account);

        // With nothing on the server for this login, the check leads to the screen for linking an
        // account.
        DoCheckBindActivity checking = (DoCheckBindActivity) AppRun.next(seats.getActivity());

        assertEquals(NeeaNotBindActivity.class, AppRun.next(checking).getClass());
    }

    @Test
    public void aFailedLinkLeadsToItsFailure() {
        State.Account account = server.state.addAccount("13900090503", Md5Hasher.md5("secret"));
        server.state.toefl.addNeeaAccount("NEEA90503", "neea-pw", "赵六");
        // A link attempt with the wrong password is recorded before the reservation, so the check
        // finds a failed link rather than none.
        server.state.toefl.bind(account, "NEEA90503", "wrong-pw");
        ToeflTestLocationFragment seats = reserveWithoutLink(account);

        DoCheckBindActivity checking = (DoCheckBindActivity) AppRun.next(seats.getActivity());

        Activity failed = AppRun.next(checking);
        assertEquals(NeeaBindFailedActivity.class, failed.getClass());
    }
}
