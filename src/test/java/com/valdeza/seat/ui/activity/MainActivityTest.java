/*
 * Robolectric tests of MainActivity's drawer, expired session and logout, each against a fresh
 * stub server. The drawer helpers open the drawer, click the child at the test-type index and wait
 * for it to close, drawing frames so its slide can finish. The tests check the stored test type
 * and the visible home fragment, that a new intent with a position resets the IELTS pager, that an
 * expired login brings the relogin dialog leading to LoginActivity, and that logging out from
 * settings ends the session and starts LoginActivity.
 */
package com.valdeza.seat.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.set.SettingActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.widget.drag.DragLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: its drawer of test types, the expired session and the logout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The drawer slides in frames, which Robolectric doesn't draw by itself: draw them as the screen would */
    static void slideUntil(MainActivity main, DragLayout.DragState state) {
        // Each idle step draws the whole window onto an off-screen bitmap of the same size, which
        // advances the drawer's slide one frame until it reaches the wanted state.
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        AppRun.idleUntil(() -> {
            screen.draw(canvas);
            return main.dragLayout.getStatus() == state;
        });
    }

    static void chooseInDrawer(MainActivity main, int testType) {
        main.toggleDrawer();
        slideUntil(main, DragLayout.DragState.Open);
        ((ViewGroup) main.findViewById(R.id.ll_test_choose)).getChildAt(testType).performClick();
        slideUntil(main, DragLayout.DragState.Close);
    }

    @Test
    public void theDrawerSwitchesTheTestType() {
        AppRun.savedLogin(null, null, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        chooseInDrawer(main, 3);

        assertEquals("3", PreferenceHelper.getInstance().getString("test_type"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("grabHomeFragment").isVisible());
        // The SAT home is never created on the way to test type 3, so its fragment tag is absent
        // rather than just hidden.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("satHomeFragment"));
    }

    @Test
    public void backToTheHomeOpensThePageOfTheTestTypeShown() {
        AppRun.savedLogin(null, null, "0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Switching to 1 and then 2 brings up the IELTS home, whose pager is moved to page 2
        // below.
        chooseInDrawer(main, 1);
        chooseInDrawer(main, 2);
        ViewPager pages = main.getSupportFragmentManager().findFragmentByTag("IeltsHomeFragment").getView().findViewById(R.id.toefl_viewpager);
        pages.setCurrentItem(2);

        // as the IELTS order detail's home button does
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 0));

        // The new intent's position 0 puts the shown home's pager back on its first page.
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void anExpiredSessionBringsTheReloginDialog() {
        State.Account account = server.state.addAccount("13800000011", Md5Hasher.md5("secret11"));
        MainActivity main = AppRun.loggedInHome(account, "secret11", "0");
        // Expiring the account's logins on the server makes the next authenticated request fail
        // with an auth error.
        server.state.expireLogins(account);

        // Switching test type makes the app send a request, which meets the expired login and
        // brings up the relogin dialog.
        chooseInDrawer(main, 1);
        Dialog relogin = AppRun.dialogShowing(main.getString(R.string.error_auth));

        relogin.findViewById(R.id.dialog_btn_blue).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutLeadsToLogin() {
        State.Account account = server.state.addAccount("13800000012", Md5Hasher.md5("secret12"));
        MainActivity main = AppRun.loggedInHome(account, "secret12", "0");
        // Settings is built as a separate activity while MainActivity stays alive, so the
        // LoginActivity start is checked on MainActivity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.change_account).performClick();
        AppRun.dialogShowing(settings.getString(R.string.logout_hint)).findViewById(R.id.dialog_btn_blue).performClick();
        // Logout finishes the settings screen asynchronously, so the looper is idled until it is
        // finishing before the session is checked.
        AppRun.idleUntil(() -> settings.isFinishing());

        assertFalse(ISATApplication.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
