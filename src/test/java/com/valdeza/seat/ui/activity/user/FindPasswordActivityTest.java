/*
 * Drives the forgotten-password flow against a stub server that is new for each test. forgot opens
 * the login screen, types the account, taps the forget link and then taps the next button on the
 * account screen, which asks the server for a code. The reset test reads the code the stub
 * recorded for that phone, enters a new password and checks that the stored hash changed. The
 * refusal test checks that an unknown account gets a toast and no code.
 */
package com.valdeza.seat.ui.activity.user;

import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password: LoginActivity "forgot" → FindPasswordEnterAccountActivity → FindPasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    /**
     * The test uses this field to seed accounts and to read back the codes the server recorded as
     * sent.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // The saved state starts with no account and no password, so the flow begins logged out.
        AppRun.savedLogin(null, null, "0");
    }

    static FindPasswordEnterAccountActivity forgot(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.collegeboard_account)).setText(account);
        login.findViewById(R.id.btn_login_button_forget).performClick();
        FindPasswordEnterAccountActivity enter = (FindPasswordEnterAccountActivity) AppRun.next(login);
        // Returns right after the tap without waiting, so each caller waits for the server's
        // answer in its own way.
        enter.findViewById(R.id.btn_right).performClick();
        return enter;
    }

    @Test
    public void theCodeSetsANewPassword() {
        State.Account account = server.state.addAccount("13900072001", Md5Hasher.md5("old75"));

        FindPasswordActivity reset = (FindPasswordActivity) AppRun.next(forgot("13900072001"));
        ((EditText) reset.findViewById(R.id.find_auth_code)).setText(server.state.codeSentTo("13900072001"));
        ((EditText) reset.findViewById(R.id.find_new_password)).setText("new75");
        reset.findViewById(R.id.btn_right).performClick();
        // Waits for a started activity rather than a toast, because the jump back to the login
        // screen is what shows the server took the code.
        AppRun.idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.state.passwordIs(account, Md5Hasher.md5("new75")));
        assertFalse(server.state.passwordIs(account, Md5Hasher.md5("old75")));
    }

    @Test
    public void anUnknownAccountIsRefused() {
        FindPasswordEnterAccountActivity enter = forgot("13900072999");
        // On refusal the account screen stays open, so the test waits for the server's message
        // instead of a next screen.
        AppRun.idleUntil(() -> "该账号不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertNull(shadowOf(enter).getNextStartedActivity());
        // Checks that no code was recorded for the unknown phone.
        assertNull(server.state.codeSentTo("13900072999"));
    }
}
