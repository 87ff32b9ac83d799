/*
 * Robolectric tests of changing the login password from the settings against the stub server.
 * changePassword logs in, opens settings and the password screen, fills the three fields and
 * submits. On success the screen finishes, opens the login screen, and the server holds the new
 * password's MD5. With a wrong old password, a toast appears, the screen stays open and the stored
 * password is unchanged.
 */
package com.valdeza.seat.ui.activity.set;

import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.user.LoginActivity;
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

/** Changing the login password: SettingActivity → SecurityActivity. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /**
     * oldPassword is typed into the old field and newPassword into both the new and confirm
     * fields, so the confirmation always matches and only the old password differs between tests.
     * The screen is returned right after submit, before any server answer.
     */
    SecurityActivity changePassword(State.Account account, String password, String oldPassword, String newPassword) {
        AppRun.loggedInHome(account, password, "0");
        // Settings is built directly on top of the login that loggedInHome set up, rather than
        // reached through the home's UI.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.change_pwd).performClick();
        SecurityActivity security = (SecurityActivity) AppRun.next(settings);
        ((EditText) security.findViewById(R.id.layout_settings_account_password_old)).setText(oldPassword);
        ((EditText) security.findViewById(R.id.layout_settings_account_password_new)).setText(newPassword);
        ((EditText) security.findViewById(R.id.layout_settings_account_password_confirm)).setText(newPassword);
        security.findViewById(R.id.btn_right).performClick();
        return security;
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        State.Account account = server.state.addAccount("13900077001", Md5Hasher.md5("old81"));

        // Logging in with "old81", typing "old81" as the old password and "new81" as the new one
        // is the successful case.
        SecurityActivity security = changePassword(account, "old81", "old81", "new81");
        AppRun.idleUntil(() -> security.isFinishing());

        // A finished change opens the login screen next, so the user signs in again with the new
        // password.
        assertEquals(LoginActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        // passwordIs is given an MD5 of the plain text, the same form addAccount was given, so the
        // old hash must no longer match and the new one must.
        assertTrue(server.state.passwordIs(account, Md5Hasher.md5("new81")));
        assertFalse(server.state.passwordIs(account, Md5Hasher.md5("old81")));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        State.Account account = server.state.addAccount("13900077002", Md5Hasher.md5("old82"));

        // The login itself uses the right password; only the old-password field gets "wrong82".
        SecurityActivity security = changePassword(account, "old82", "wrong82", "new82");
        // Waits until the latest toast is the refusal text before checking that nothing else
        // happened.
        AppRun.idleUntil(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(security.isFinishing());
        // Null means no screen was started, so there is no route to the login screen.
        assertNull(shadowOf(security).getNextStartedActivity());
        assertTrue(server.state.passwordIs(account, Md5Hasher.md5("old82")));
    }
}
