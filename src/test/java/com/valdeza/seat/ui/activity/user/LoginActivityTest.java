package com.valdeza.seat.ui.activity.user;

import android.Manifest;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from LoginActivity, as a login-required action opens it (the Me tab without a login). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // Nothing is saved as a login, and test type is "0".
        AppRun.savedLogin(null, null, "0");
        grantPhoneState();
    }

    /** The login asks for the device's identity; the user has allowed it */
    static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Lets the main looper run for a while, as a user takes a moment before the next tap (xUtils' @Event drops a
     * click that comes within 300 ms of the one before) */
    public static void aMoment(long millis) {
        // The wait is timed on System.currentTimeMillis, so it is real time; for example,
        // aMoment(500) returns after at least 500 ms.
        long until = System.currentTimeMillis() + millis;
        AppRun.idleUntil(() -> System.currentTimeMillis() > until);
    }

    static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.collegeboard_account)).setText(account);
        ((EditText) login.findViewById(R.id.collegeboard_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void aLoginWithABoundPhoneGoesOnToTheCollegeBoardAccount() {
        State.Account account = server.state.addAccount("13900070001", Md5Hasher.md5("secret71"));

        LoginActivity login = logIn("13900070001", "secret71");
        // A successful login finishes its screen.
        AppRun.idleUntil(() -> login.isFinishing());

        // no CollegeBoard account is linked to this login
        assertEquals(CollegeBoardBindActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ISATApplication.isLoggedIn());
        // The user id is kept as a string under "login_userid".
        assertEquals(String.valueOf(account.userId), PreferenceHelper.getInstance().getString("login_userid"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        server.state.addAccount("13900070002", Md5Hasher.md5("secret72"));

        LoginActivity login = logIn("13900070002", "wrong72");
        // The toast shows the text the server sent, not one of the app's own strings.
        AppRun.idleUntil(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(login.isFinishing());
        // A refused login starts no screen, and it leaves the app logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ISATApplication.isLoggedIn());
    }
}
