/*
 * Robolectric tests of checking and linking an account for test type 2. link opens the home's
 * fourth tab, taps the first row of its menu, passes through the check screen to the link form,
 * submits the account and password, and follows the waiting screen to the screen of the outcome.
 * With the right password the server stores the link; with a wrong one no link is stored, and the
 * signup record shows status 4.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checking and linking an IELTS NEEA account (test type 2): DoCheckBindActivity, NeeaNotBindActivity, the wait. */
@RunWith(RobolectricTestRunner.class)
public class IeltsNeeaLinkTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Without a link, IELTS Me menu 0 checks the link and offers to link an account; the user links one */
    Activity link(State.Account account, String neeaAccount, String password) {
        // Test type "2" is passed to loggedInHome, so the home is built for this test type.
        MainActivity main = AppRun.loggedInHome(account, "secret", "2");
        ((ViewGroup) main.findViewById(R.id.tab_ll)).getChildAt(3).performClick();
        // The tab at index 3 of tab_ll, clicked just before, shows this menu; its rows are built
        // asynchronously, so the test waits until one exists.
        ListView menu = (ListView) main.findViewById(R.id.toefl_me_lv);
        AppRun.idleUntil(() -> menu.getChildCount() > 0);
        // Clicks row 0, passing 0 for both position and id.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Activity check = AppRun.next(main);
        assertTrue(check instanceof DoCheckBindActivity);
        // With no link on the server, the check screen goes on to the link form.
        NeeaNotBindActivity notBound = (NeeaNotBindActivity) AppRun.next(check);

        notBound.accountInput.setText(neeaAccount);
        notBound.passwordInput.setText(password);
        // The same password goes into the confirm field, so only the server decides the outcome.
        notBound.confirmPasswordInput.setText(password);
        notBound.bindButton.performClick();
        Activity waiting = AppRun.next(notBound);
        // The outcome screen is the one the waiting screen starts after the server answers.
        return AppRun.next(waiting);
    }

    @Test
    public void anAccountWithItsPasswordIsLinked() {
        State.Account account = server.state.addAccount("13800060001", Md5Hasher.md5("secret"));
        // The server knows this exam account and its password, so only the password typed decides
        // the result.
        server.state.ielts.addNeeaAccount("ys13800060001", "neeapwd6", "110101199001011234");

        assertTrue(link(account, "ys13800060001", "neeapwd6") instanceof NeeaBindSuccessActivity);

        assertEquals("ys13800060001", server.state.ielts.linkOf(account).neeaAccount);
        // The stored link carries pwdStatus 1.
        assertEquals(1, server.state.ielts.linkOf(account).pwdStatus);
    }

    @Test
    public void aWrongPasswordFailsTheLink() {
        State.Account account = server.state.addAccount("13800060002", Md5Hasher.md5("secret"));
        server.state.ielts.addNeeaAccount("ys13800060002", "neeapwd6", "110101199001011234");

        assertTrue(link(account, "ys13800060002", "wrongpwd") instanceof NeeaBindFailedActivity);

        assertNull(server.state.ielts.linkOf(account));
        // No link exists, while the signup record for the login has status 4.
        assertEquals(4, server.state.ielts.signupOf(account).status);
    }
}
