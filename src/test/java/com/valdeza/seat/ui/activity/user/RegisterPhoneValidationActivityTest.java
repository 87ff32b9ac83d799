/*
 * Registers a new account through the phone form that the login screen's register button opens,
 * against a fresh stub server. fillIn enters the phone and asks for a code. It waits until the
 * stub has recorded a code and the form holds its codeKey, types the password, and pauses half a
 * second so the next tap is not dropped. One test enters the recorded code and expects the main
 * screen, a login and the new password hash on the server. The other enters a different code and
 * expects no account.
 */
package com.valdeza.seat.ui.activity.user;

import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with a phone and its SMS code, from LoginActivity's "register". */
@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneValidationActivityTest {

    StubServer server;
    /**
     * tearDown uses this field to cancel the timer of the form the test opened; it stays null if a
     * test fails before the form opens.
     */
    RegisterPhoneValidationActivity form;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        AppRun.savedLogin(null, null, "0");
        LoginActivityTest.grantPhoneState();
    }

    /** The countdown of a sent code runs on a timer of its own; it ends with this test's screens */
    @After
    public void tearDown() {
        // Both checks cover a test that failed early or never asked for a code, which leaves no
        // timer to cancel.
        if (form != null && form.timer != null) {
            form.timer.cancel();
        }
    }

    /** Opens the form from the login screen, asks for a code to the phone and fills in the rest */
    RegisterPhoneValidationActivity fillIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_button_register).performClick();
        form = (RegisterPhoneValidationActivity) AppRun.next(login);
        form.phoneInput.setText(phone);
        form.findViewById(R.id.send_verification_code).performClick();
        // Waits on both values: the stub's record gives the test the code to type, and a non-null
        // codeKey shows the form has the server's answer.
        AppRun.idleUntil(() -> server.state.codeSentTo(phone) != null && form.codeKey != null);
        form.passwordInput.setText(password);
        // 500 ms is more than the 300 ms window in which a repeated click is dropped, so the
        // register tap that follows is counted.
        LoginActivityTest.aMoment(500);
        return form;
    }

    @Test
    public void theCodeSentToThePhoneRegistersAndLogsIn() {
        RegisterPhoneValidationActivity form = fillIn("13900071001", "secret73");
        form.codeInput.setText(server.state.codeSentTo("13900071001"));
        form.findViewById(R.id.register).performClick();
        AppRun.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ISATApplication.isLoggedIn());
        assertTrue(server.state.passwordIs(server.state.accountOf("13900071001"), Md5Hasher.md5("secret73")));
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegisterPhoneValidationActivity form = fillIn("13900071002", "secret74");
        // Picks any code other than the one sent: if 1111 was sent it types 2222, and for anything
        // else it types 1111.
        form.codeInput.setText(server.state.codeSentTo("13900071002").equals("1111") ? "2222" : "1111");
        form.findViewById(R.id.register).performClick();
        // A refusal gives no screen change to wait for, so the test lets two seconds pass before
        // checking that nothing happened.
        LoginActivityTest.aMoment(2000);

        assertNull(server.state.accountOf("13900071002"));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(ISATApplication.isLoggedIn());
    }
}
