/*
 * Robolectric tests of the first two items of the TOEFL Me menu, each on a new login linked to a
 * NEEA account on the stub server. The menu helper sets the link's pwdStatus, opens tab 4 of the
 * TOEFL home, clicks an item and answers the activity that click starts. The tests read that
 * activity's texts, or drive the password reset and compare the pwdStatus kept by the server with
 * the one kept by the app.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.toefl.NeeaInfoActivity;
import com.valdeza.seat.ui.activity.toefl.NeeaPasswordVerifyActivity;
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

/** TOEFL Me menu 0 and 1: the linked NEEA account, and the NEEA password the agency holds. */
@RunWith(RobolectricTestRunner.class)
public class ToeflMeFragmentTest {

    StubServer server;
    /**
     * Set by menu, so a test can look up the server's link for the same account afterwards.
     */
    State.Account account;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Menu item of TOEFL Me for a login linked to a NEEA account whose password the agency holds (pwdStatus) */
    Activity menu(String phone, String neeaId, int pwdStatus, int item) {
        // The NEEA password is "neea-pw" for every account made here, and the reset tests type it
        // or a wrong one.
        account = server.state.addAccount(phone, Md5Hasher.md5("secret"));
        server.state.toefl.addNeeaAccount(neeaId, "neea-pw", "郑十");
        server.state.toefl.link(account, neeaId, pwdStatus);
        ToeflHomeFragment home = ToeflOrderListFragmentTest.home(AppRun.loggedInHome(account, "secret", "1"));
        // The Me tab is opened only after the app holds its NEEA info, which the reset test reads
        // again at the end.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getNeeaInfo() != null);
        home.tabLayout.getChildAt(4).performClick();
        ((ToeflMeFragment) home.fragments.get(4)).menuList.performItemClick(null, item, item);
        return AppRun.next(home.getActivity());
    }

    @Test
    public void theLinkedNeeaAccountIsShown() {
        Activity info = menu("13900090801", "NEEA90801", 1, 0);

        assertEquals(NeeaInfoActivity.class, info.getClass());
        assertTrue(AppRun.texts(info).contains("NEEA90801"));
        assertTrue(AppRun.texts(info).contains("郑十"));
    }

    @Test
    public void theNeeaPasswordIsResetAndWorksAgain() {
        // pwdStatus 0 with item 1 is expected to open the reset screen.
        Activity reset = menu("13900090802", "NEEA90802", 0, 1);
        assertEquals(NeeaPasswordVerifyActivity.class, reset.getClass());

        ((EditText) reset.findViewById(R.id.neea_password)).setText("neea-pw");
        reset.findViewById(R.id.btn_reset).performClick();

        // The reset activity finishing is the point the test waits for, and the server's link is
        // checked only after it.
        AppRun.idleUntil(reset::isFinishing);
        assertEquals(1, server.state.toefl.linkOf(account).pwdStatus);
        // the app's link knows it too, so a reservation goes on at once
        assertEquals(1, ISATApplication.getInstance().getNeeaInfo().pwdStatus);
    }

    @Test
    public void aWrongNeeaPasswordIsRefused() {
        Activity reset = menu("13900090803", "NEEA90803", 0, 1);

        ((EditText) reset.findViewById(R.id.neea_password)).setText("not-the-pw");
        reset.findViewById(R.id.btn_reset).performClick();

        // A wrong password must give that toast and leave the server's pwdStatus at 0.
        AppRun.idleUntil(() -> "NEEA密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.toefl.linkOf(account).pwdStatus);
    }
}
