/*
 * Signs up for an IELTS test at the first centre, using helpers from IeltsSignUpActivityTest. It
 * then opens the IELTS orders tab and checks the listed sign-up and its detail screen. Opening the
 * tab first starts a check screen. The test passes that screen's result back to the main screen by
 * hand, after which the list appears.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsOrderDetailActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsSignUpActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsSignUpActivityTest;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IELTS tab 1: my sign-ups and their detail. */
@RunWith(RobolectricTestRunner.class)
public class IeltsOrderListFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void theSignUpIsListedWithItsCentreAndDate() {
        State.Account account = IeltsSignUpActivityTest.linkedAccount(server, "13800020001", "110101199001011234");
        // Sets an email on the account's link in the stub before the home screen is opened.
        server.state.ielts.linkOf(account).email = "xiaoming@example.com";
        MainActivity main = AppRun.loggedInHome(account, "secret", "2");
        // The sign-up uses the linked info that the app fetches after login, so the test waits
        // until that info is present.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getIeltsNeeaInfo() != null);
        IeltsSignUpActivity signUp = IeltsSignUpActivityTest.signUpFromTheFirstCentre(main);
        signUp.findViewById(R.id.btn_sure).performClick();
        // Confirms the sign-up, then taps the continue button on the screen that opens next.
        AppRun.next(signUp).findViewById(R.id.tv_continue_grap_seat).performClick();

        IeltsHomeFragment home = (IeltsHomeFragment) main.getSupportFragmentManager().findFragmentByTag("IeltsHomeFragment");
        home.tabLayout.getChildAt(1).performClick();
        // the tab checks the NEEA link first (DoCheckBindActivity), which hands back to the tab
        Activity check = AppRun.next(main);
        AppRun.idleUntil(check::isFinishing);
        // receiveResult gives the check screen's intent and result code to the main activity,
        // which lets the tab go on to list the orders.
        shadowOf(main).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
        AppRun.idleUntil(() -> AppRun.texts(main).contains("2027年1月16日"));
        // the grab runs for a day from the sign-up's publishing
        assertTrue(AppRun.texts(main).contains(main.getString(R.string.order_ing) + " (23小时"));

        ((SuperRecyclerView) main.findViewById(R.id.order_listview)).getRecycler().getChildAt(0).performClick();
        Activity detail = AppRun.next(main);

        assertTrue(detail instanceof IeltsOrderDetailActivity);
        String shown = AppRun.texts(detail);
        assertTrue(shown, shown.contains("北京语言大学") && shown.contains("2027年1月16日") && shown.contains("北京"));
    }
}
