/*
 * Robolectric tests of the push switch in settings. Turning push off needs a confirm dialog,
 * stores false under is_receive_pushed, and makes a clicked push message open nothing. Turning it
 * back on takes one click, stores true, and makes a clicked message open WelcomeActivity.
 * notificationClicked delivers a clicked message through the push client and reports which screen,
 * if any, was started.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Application;
import android.content.Intent;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.WelcomeActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings' push switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    Application app;

    @Before
    public void setUp() {
        AppRun.newProcess();
        // A saved login with no account or password, so settings can be opened without going
        // through the login screen.
        AppRun.savedLogin(null, null, "0");
        app = RuntimeEnvironment.getApplication();
    }

    /** A notification clicked now: the screen it opens, or null when none reached the app */
    Intent notificationClicked() {
        // Clears earlier starts so the returned intent can only come from this click.
        shadowOf(app).clearNextStartedActivities();
        MiPushClient.deliverMessage(app, new MiPushMessage("您的SAT考位已确认"), MiPushClient.KIND_CLICKED);
        AppRun.idleUntil(() -> true);
        // Null when the click reached no screen, which the off state expects.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushCanBeTurnedOffAndOnAgain() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.receive_messages_pushed_cb).performClick();
        // Turning push off asks for confirmation first; only the dialog's blue button applies it.
        AppRun.dialogShowing(settings.getString(R.string.stop_recieve_message_hint))
                .findViewById(R.id.dialog_btn_blue).performClick();

        // The default is true, so reading false proves that false was actually stored rather than
        // the key being absent.
        assertFalse(PreferenceHelper.getInstance().getBoolean("is_receive_pushed", true));
        // The switch shows off by being unselected.
        assertFalse(settings.findViewById(R.id.receive_messages_pushed_cb).isSelected());
        assertNull(notificationClicked());

        // Turning push back on takes a single click and no dialog.
        settings.findViewById(R.id.receive_messages_pushed_cb).performClick();

        // The default here is false, so reading true proves that true was stored.
        assertTrue(PreferenceHelper.getInstance().getBoolean("is_receive_pushed", false));
        assertEquals(WelcomeActivity.class.getName(), notificationClicked().getComponent().getClassName());
    }
}
