/*
 * Robolectric tests of binding a phone to a login account that has none, reached by logging in
 * with an email account. A code is requested for the typed phone and read back from the stub
 * server's record of sent codes. Once the code is entered and submitted, the screen binds the
 * phone, finishes and opens CollegeBoardBindActivity. An empty phone is refused with a toast, and
 * no key is set. tearDown cancels the code countdown timer of the screen kept in the field.
 */
package com.valdeza.seat.ui.activity.user;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone to an account that has none: the login opens BindPhoneActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    StubServer server;
    /**
     * Kept in a field so that tearDown can reach its timer.
     */
    BindPhoneActivity bind;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // A saved login with no account or password, so the app starts from the login screen.
        AppRun.savedLogin(null, null, "0");
        LoginActivityTest.grantPhoneState();
    }

    /** The countdown of a sent code runs on a timer of its own; it ends with this test's screens */
    @After
    public void tearDown() {
        if (bind != null && bind.timer != null) {
            bind.timer.cancel();
        }
    }

    @Test
    public void theCheckedCodeBindsThePhoneAndGoesOnToTheCollegeBoardAccount() {
        State.Account account = server.state.addAccount("bind76@example.com", Md5Hasher.md5("secret76"));
        // An account that has no phone opens the binding screen right after login.
        bind = (BindPhoneActivity) AppRun.next(LoginActivityTest.logIn("bind76@example.com", "secret76"));

        bind.phoneEdit.setText("13900073001");
        // Requesting a code needs the phone typed just before.
        bind.findViewById(R.id.send_verification_code).performClick();
        // The key is set only when the code request has been answered.
        AppRun.idleUntil(() -> bind.key != null);
        assertEquals("验证码已发送至13900073001", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The code is the one the stub server recorded as sent to that phone.
        bind.codeEdit.setText(server.state.codeSentTo("13900073001"));
        // Waits 500 before submitting the code.
        LoginActivityTest.aMoment(500);
        bind.findViewById(R.id.register).performClick();
        AppRun.idleUntil(() -> bind.isFinishing());

        // The server's account record now holds the bound phone.
        assertEquals("13900073001", account.phone);
        // no CollegeBoard account is linked to this login
        assertEquals(CollegeBoardBindActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        server.state.addAccount("bind77@example.com", Md5Hasher.md5("secret77"));
        BindPhoneActivity bind = (BindPhoneActivity) AppRun.next(LoginActivityTest.logIn("bind77@example.com", "secret77"));

        // No phone has been typed, so the request is refused before anything is sent.
        bind.findViewById(R.id.send_verification_code).performClick();

        assertEquals(bind.getString(R.string.phone_error), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A null key shows that no code request was made.
        assertNull(bind.key);
    }
}
