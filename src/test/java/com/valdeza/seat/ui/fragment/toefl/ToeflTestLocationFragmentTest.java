/*
 * Robolectric tests of the seat list on tab 0 of the TOEFL home, and of reserving from it. The
 * helpers are shared with the other TOEFL tests. seatsOfLinkedLogin adds an account linked to a
 * NEEA account on the stub server, logs in on home type "1", and waits for the app's NEEA info and
 * then a loaded seat list. reserveFirst clicks the first seat and the continue button of the
 * dialog that follows. The tests follow a reservation to its confirm screen, to a refusal toast
 * once the server's seats are gone, and to the password reset when pwdStatus is 0.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;
import android.widget.Toast;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.toefl.ToeflTestConfirmActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** TOEFL tab 0: seats by month and province, and reserving one. */
@RunWith(RobolectricTestRunner.class)
public class ToeflTestLocationFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The TOEFL home of a login whose account is linked to a NEEA account, its seats loaded */
    public static ToeflTestLocationFragment seatsOfLinkedLogin(StubServer server, String phone, String neeaId) {
        // Defaults the link to pwdStatus 1.
        return seatsOfLinkedLogin(server, phone, neeaId, 1);
    }

    /** the same, the agency's copy of the NEEA password working (pwdStatus 1) or not (0) */
    static ToeflTestLocationFragment seatsOfLinkedLogin(StubServer server, String phone, String neeaId, int pwdStatus) {
        State.Account account = server.state.addAccount(phone, Md5Hasher.md5("secret"));
        // The NEEA password is "neea-" followed by the id.
        server.state.toefl.addNeeaAccount(neeaId, "neea-" + neeaId, "张三");
        server.state.toefl.link(account, neeaId, pwdStatus);
        MainActivity main = AppRun.loggedInHome(account, "secret", "1");
        // The app's NEEA info is waited for before the seat list is.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getNeeaInfo() != null);
        return seatsOf(main);
    }

    /** TOEFL tab 0 of the home, its seats loaded */
    public static ToeflTestLocationFragment seatsOf(MainActivity main) {
        // This is the same lookup as ToeflOrderListFragmentTest.home, with the MainActivity type
        // already enforced by the parameter.
        ToeflHomeFragment home = (ToeflHomeFragment) main.getSupportFragmentManager().findFragmentByTag("toeflHomeFragment");
        ToeflTestLocationFragment seats = (ToeflTestLocationFragment) home.fragments.get(0);
        // The wait lasts until at least one seat is in the adapter, so a list with no seats keeps
        // it going.
        AppRun.idleUntil(() -> seats.adapter.getCount() > 0);
        return seats;
    }

    public static void reserveFirst(ToeflTestLocationFragment seats) {
        // The first seat is clicked at position 0 with id 0. The dialog is then found by its
        // continues text before its blue button is clicked.
        seats.testList.performItemClick(null, 0, 0);
        AppRun.dialogShowing(seats.getString(R.string.continues)).findViewById(R.id.dialog_btn_blue).performClick();
    }

    @Test
    public void aSeatIsReservedAndConfirmed() {
        ToeflTestLocationFragment seats = seatsOfLinkedLogin(server, "13900090001", "NEEA90001");
        assertTrue(AppRun.texts(seats.getActivity()).contains("北京语言大学A"));

        reserveFirst(seats);
        Activity confirm = AppRun.next(seats.getActivity());

        assertEquals(ToeflTestConfirmActivity.class, confirm.getClass());
        assertTrue(AppRun.texts(confirm).contains("北京语言大学"));
    }

    @Test
    public void aSeatTheServerNoLongerHasIsRefused() {
        ToeflTestLocationFragment seats = seatsOfLinkedLogin(server, "13900090002", "NEEA90002");
        // Switches to the second location tab and waits for its seat before anything on the server
        // changes.
        seats.locationTab.getChildAt(1).performClick();
        AppRun.idleUntil(() -> AppRun.texts(seats.getActivity()).contains("上海交通大学A"));
        // The seats are taken only after the list shows, so the app still offers the seat and the
        // refusal has to come from the server's answer.
        server.state.toefl.takeAllSeats(20270116, 80021);

        reserveFirst(seats);

        AppRun.idleUntil(() -> "该考场已无考位，请选择其他考场".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPasswordNoLongerWorkingLeadsToItsReset() {
        ToeflTestLocationFragment seats = seatsOfLinkedLogin(server, "13900090003", "NEEA90003", 0);

        reserveFirst(seats);
        // With pwdStatus 0, the reservation is expected to show the neea_pwd_wrong dialog, whose
        // blue button leads to NeeaPasswordVerifyActivity.
        AppRun.dialogShowing(seats.getString(R.string.neea_pwd_wrong)).findViewById(R.id.dialog_btn_blue).performClick();

        assertEquals(NeeaPasswordVerifyActivity.class, AppRun.next(seats.getActivity()).getClass());
    }
}
