/*
 * Robolectric tests of push handling against the stub server, each in a fresh process. After a
 * login, the server must store the push registration id as the account's push token. Delivering a
 * clicked push message must start WelcomeActivity.
 */
package com.valdeza.seat.receiver;

import android.app.Application;
import android.content.Intent;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ui.activity.WelcomeActivity;
import com.valdeza.seat.util.Md5Hasher;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push: the app registers its push id with the login, and a clicked notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MiMessageReceiverTest {

    StubServer server;
    Application app;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLoginBindsThePushIdOnTheServer() {
        // The server stores the MD5 of the password; the login below uses the plain password.
        State.Account account = server.state.addAccount("13800001311", Md5Hasher.md5("secret11"));

        AppRun.loggedInHome(account, "secret11", "0");

        // The push id is sent after the login finishes, so the looper is idled until the server
        // has a token for the account.
        AppRun.idleUntil(() -> server.state.pushTokenOf(account) != null);
        assertEquals(MiPushClient.getRegId(app), server.state.pushTokenOf(account));
    }

    @Test
    public void aClickedNotificationOpensTheApp() {
        // Clears earlier activity starts, so the start found below comes from the clicked
        // notification.
        shadowOf(app).clearNextStartedActivities();

        MiPushClient.deliverMessage(app, new MiPushMessage("您的SAT考位已确认"), MiPushClient.KIND_CLICKED);

        Intent[] opened = new Intent[1];
        // A one-element array holds the intent because the lambda cannot assign a local variable;
        // it keeps the first started activity it finds.
        AppRun.idleUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WelcomeActivity.class.getName(), opened[0].getComponent().getClassName());
    }
}
