/*
 * Robolectric tests of linking an existing exam-registration account from NeeaNotBindActivity.
 * link logs in, fills the form with the same password twice and submits. It checks that the
 * waiting screen opens, takes the screen of the outcome that follows, and stops the waiting
 * screen's timer. A matching password stores the link on the server and in the app-wide link info,
 * and a wrong one stores none.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragmentTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Linking an existing NEEA account: the request, the wait for the outcome, and the outcome. */
@RunWith(RobolectricTestRunner.class)
public class NeeaNotBindActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Asks to link the NEEA account with the password, and follows to the screen of the outcome */
    static Activity link(State.Account account, String neeaId, String pwd) {
        AppRun.loggedInHome(account, "secret", "1");
        // The link form is built directly on the login from loggedInHome.
        NeeaNotBindActivity notBound = Robolectric.buildActivity(NeeaNotBindActivity.class).setup().get();
        ((EditText) notBound.findViewById(R.id.neea_account)).setText(neeaId);
        ((EditText) notBound.findViewById(R.id.neea_password)).setText(pwd);
        ((EditText) notBound.findViewById(R.id.begin_password)).setText(pwd);
        // The password goes into both password fields, so a mismatch between them is never what is
        // tested.
        notBound.findViewById(R.id.neea_bind).performClick();
        Activity waiting = AppRun.next(notBound);
        assertEquals(ValidateWaitGifActivity.class, waiting.getClass());
        Activity outcome = AppRun.next(waiting);
        // The timer is cancelled only once the outcome screen is in hand.
        stopPolling(waiting);
        return outcome;
    }

    /** The waiting screen polls on a timer of its own until destroyed, which a test doesn't do: stop it */
    static void stopPolling(Activity waiting) {
        ((Timer) ReflectionHelpers.getField(waiting, "timer")).cancel();
    }

    @Test
    public void aNeeaAccountWithItsPasswordIsLinked() {
        State.Account account = server.state.addAccount("13900090601", Md5Hasher.md5("secret"));
        server.state.toefl.addNeeaAccount("NEEA90601", "neea-pw", "孙七");

        Activity outcome = link(account, "NEEA90601", "neea-pw");

        assertEquals(NeeaBindSuccessActivity.class, outcome.getClass());
        // The app-wide link info and the server's record both name the linked ID.
        assertEquals("NEEA90601", ISATApplication.getInstance().getNeeaInfo().neeaId);
        assertEquals("NEEA90601", server.state.toefl.linkOf(account).neeaId);
    }

    @Test
    public void aWrongPasswordFailsTheLink() {
        State.Account account = server.state.addAccount("13900090602", Md5Hasher.md5("secret"));
        server.state.toefl.addNeeaAccount("NEEA90602", "neea-pw", "周八");

        // The account exists on the server, but "not-the-pw" is not its password.
        Activity outcome = link(account, "NEEA90602", "not-the-pw");

        assertEquals(NeeaBindFailedActivity.class, outcome.getClass());
        // A failed attempt leaves no link for the login on the server.
        assertNull(server.state.toefl.linkOf(account));
    }
}
