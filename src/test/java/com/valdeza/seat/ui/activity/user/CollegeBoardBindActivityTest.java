/*
 * Robolectric tests of linking an existing exam account from the profile area. bindScreen adds and
 * logs in an account, fills the account and a fixed password, and submits. A non-empty account is
 * stored on the server at once and opens the waiting screen. The waiting screen keeps asking until
 * the account has been checked, and then opens CollegeBoardInfoAcitivity. An empty account is
 * refused with a toast, and no screen opens.
 */
package com.valdeza.seat.ui.activity.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Linking an existing CollegeBoard account: the link, the wait for CollegeBoard's check, the profile. */
@RunWith(RobolectricTestRunner.class)
public class CollegeBoardBindActivityTest {

    StubServer server;
    /**
     * The account made by the latest bindScreen call, kept so that tests can look it up on the
     * server.
     */
    State.Account account;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    CollegeBoardBindActivity bindScreen(String phone, String cbAccount) {
        // The password is "pw" followed by the phone digits; its MD5 is what the server stores,
        // and the same plain text is used to log in.
        account = server.state.addAccount(phone, Md5Hasher.md5("pw" + phone));
        AppRun.loggedInHome(account, "pw" + phone, "0");
        CollegeBoardBindActivity bind = Robolectric.buildActivity(CollegeBoardBindActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.collegeboard_account)).setText(cbAccount);
        ((EditText) bind.findViewById(R.id.collegeboard_password)).setText("cbSecret1");
        // The form is submitted at once, so the returned screen has already sent the link or
        // refused it.
        bind.findViewById(R.id.collegeboard_validation).performClick();
        return bind;
    }

    @Test
    public void theLinkedAccountOnceCheckedLeadsToItsProfile() {
        CollegeBoardBindActivity bind = bindScreen("13800091001", "mei.han@mail.example");
        CollegeBoardUserinfoWaitingActivity waiting = (CollegeBoardUserinfoWaitingActivity) AppRun.next(bind);
        // The link is stored on the server as soon as the waiting screen opens, before any check.
        assertEquals("mei.han@mail.example", server.state.sat.collegeBoardOf(account).account);

        // The check is marked done on the server only now, so earlier answers to the waiting
        // screen are without it.
        server.state.sat.checkCollegeBoard(account, "Mei", "Han");

        // the screen asks again 30 s after each answer without the check, the first one included
        Intent[] next = new Intent[1];
        // Each round moves the main looper 30 seconds ahead, so the waiting screen's next request
        // runs. The loop stops when the waiting screen has started a screen, which the one-element
        // array keeps for the lambda to fill.
        AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return (next[0] = shadowOf(waiting).getNextStartedActivity()) != null;
        });
        assertEquals(CollegeBoardInfoAcitivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void anEmptyAccountIsRefused() {
        CollegeBoardBindActivity bind = bindScreen("13800091002", "");

        // With an empty account the refusal toast appears and no link is sent.
        AppRun.idleUntil(() -> "请输入CollegeBoard账号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Null means no waiting screen was started.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
