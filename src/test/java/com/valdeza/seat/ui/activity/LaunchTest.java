/*
 * Robolectric tests of what the app opens at launch, each in a fresh process with its own stub
 * server. A first start with nothing saved shows the guide, whose start button leads to the
 * test-type choice. A saved account with the right password logs in and opens the saved home. A
 * wrong password still reaches MainActivity, but logged out and with an error toast. With no saved
 * account the choice screen opens.
 */
package com.valdeza.seat.ui.activity;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /**
     * Builds WelcomeActivity and returns the activity it opens next.
     */
    Activity launch() {
        return AppRun.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    @Test
    public void firstStartShowsTheGuideWhosePagesLeadIntoTheChoice() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);

        guide.findViewById(R.id.btn_guide_start).performClick();

        assertTrue(AppRun.next(guide) instanceof MainChooseActivity);
    }

    @Test
    public void savedAccountLogsInByItselfAndOpensTheStoredHome() {
        State.Account account = server.state.addAccount("13800000001", Md5Hasher.md5("secret1"));
        // The saved value "1" is the one that leads to the home holding toeflHomeFragment, which
        // the last assertion checks.
        AppRun.savedLogin(account, "secret1", "1");

        MainActivity main = (MainActivity) launch();

        assertTrue(ISATApplication.isLoggedIn());
        assertEquals(account.userId, ISATApplication.getUserInfo().userId);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("toeflHomeFragment").isAdded());
    }

    @Test
    public void savedAccountWithAWrongPasswordStaysLoggedOut() {
        State.Account account = server.state.addAccount("13800000002", Md5Hasher.md5("secret2"));
        // The saved password differs from the one the server stores, so the automatic login is
        // refused.
        AppRun.savedLogin(account, "not-secret2", "0");

        Activity shown = launch();

        assertTrue(shown instanceof MainActivity);
        assertFalse(ISATApplication.isLoggedIn());
        // The toast text comes from the server's error reply for the refused login.
        assertTrue(ShadowToast.showedToast("账号或密码错误"));
    }

    @Test
    public void noSavedAccountOpensTheChoice() {
        // Saves nothing, so no automatic login is tried.
        AppRun.savedLogin(null, null, null);

        assertTrue(launch() instanceof MainChooseActivity);
    }
}
