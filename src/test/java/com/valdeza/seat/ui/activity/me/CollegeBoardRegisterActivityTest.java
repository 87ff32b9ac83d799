/*
 * Tests registering a CollegeBoard account through the agency, starting from the link screen.
 * registerScreen adds and logs in an account, builds CollegeBoardBindActivity and taps its
 * register link. Taps go through tap, which sleeps first to get past the click throttle; type
 * fills fields and pickDate confirms a date popup. The tests cover a full registration, which
 * waits on the server and then moves to the user-info wait; a refused registration started again
 * from its filled data; and an empty form rejected by a toast.
 */
package com.valdeza.seat.ui.activity.me;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.user.CollegeBoardBindActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardUserinfoWaitingActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardWaitingActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering a CollegeBoard account through the agency, from the link screen. */
@RunWith(RobolectricTestRunner.class)
public class CollegeBoardRegisterActivityTest {

    /**
     * Set in setUp before each test.
     */
    StubServer server;
    /**
     * Set by registerScreen so the tests can change or read this account's state on the server.
     */
    State.Account account;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    CollegeBoardRegisterActivity registerScreen(String phone) {
        // The login password is "pw" plus the phone, stored as its md5.
        account = server.state.addAccount(phone, Md5Hasher.md5("pw" + phone));
        AppRun.loggedInHome(account, "pw" + phone, "0");
        // The link screen is built directly after login, not navigated to.
        CollegeBoardBindActivity bind = Robolectric.buildActivity(CollegeBoardBindActivity.class).setup().get();
        bind.findViewById(R.id.collegeboard_register).performClick();
        // The cast fails unless the register link starts CollegeBoardRegisterActivity.
        return (CollegeBoardRegisterActivity) AppRun.next(bind);
    }

    /** A user's pause between taps (xUtils drops a click that follows another within 300 ms of the clock) */
    static void tap(CollegeBoardRegisterActivity screen, int id) {
        try {
            // 310 ms is 10 ms over the 300 ms window, which is enough for the next click to count.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than losing the tap.
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
    }

    static void type(CollegeBoardRegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks the first choice of the date wheels that the row opens */
    static void pickDate(CollegeBoardRegisterActivity screen, int row) {
        tap(screen, row);
        // The popup is taken from the application's shadow; confirming without turning the wheels
        // keeps their first values.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.userinfo_time_confirm).performClick();
    }

    @Test
    public void theRegistrationWaitsForCollegeBoardThenForItsCheck() {
        CollegeBoardRegisterActivity screen = registerScreen("13800092001");
        type(screen, R.id.collegeboard_info_account, "lin.zhou@mail.example");
        type(screen, R.id.collegeboard_info_password, "cbSecret2");
        type(screen, R.id.collegeboard_info_first_name, "Lin");
        type(screen, R.id.collegeboard_info_last_name, "Zhou");
        type(screen, R.id.collegeboard_info_email_address, "lin.zhou@mail.example");
        type(screen, R.id.collegeboard_info_security_answer, "Hangzhou");
        pickDate(screen, R.id.collegeboard_info_birthday_ll);
        pickDate(screen, R.id.collegeboard_info_graduation_date_ll);
        // The question row opens a dialog, not a popup, so the list is found through the latest
        // dialog.
        tap(screen, R.id.collegeboard_info_security_question_ll);
        ListView questions = ShadowDialog.getLatestDialog().findViewById(R.id.dict_list);
        // Item 0 is taken as the security question, its view built by the adapter.
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);

        tap(screen, R.id.college_info_confirm);
        // The waiting screen follows the confirm tap, so the request was accepted.
        CollegeBoardWaitingActivity waiting = (CollegeBoardWaitingActivity) AppRun.next(screen);
        // The server is told the registration is done only after the waiting screen exists, so its
        // first poll finds no account.
        server.state.sat.signupDone(account);
        // the screen asks again 30 s after each answer without the account, the first one included
        AppRun.idleUntil(() -> {
            // Each check advances the main looper by 30 s, which runs the next poll; peek leaves
            // the started activity in place for AppRun.next to take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return shadowOf(waiting).peekNextStartedActivity() != null;
        });

        assertEquals(CollegeBoardUserinfoWaitingActivity.class, AppRun.next(waiting).getClass());
        // The name typed on the form reached the server's CollegeBoard record.
        assertEquals("Lin", server.state.sat.collegeBoardOf(account).nameFirst);
    }

    @Test
    public void aFailedRegistrationGoesAgainAsItWasFilledIn() {
        CollegeBoardRegisterActivity screen = registerScreen("13800092003");
        // what the waiting screen hands back when CollegeBoard refused the registration
        UserCollegeboardRegisterInfo failed = new UserCollegeboardRegisterInfo();
        failed.account = "lin.zhou@mail.example";
        failed.pwd = "cbSecret2";
        failed.email = "lin.zhou@mail.example";
        failed.nameFirst = "Lin";
        failed.nameLast = "Zhou";
        failed.birthday = "2008-05-01 00:00:00";
        failed.dateGrad = "2026-06-01 00:00:00";
        failed.secQuestion = "1";
        failed.secAnswer = "Hangzhou";
        failed.errMsg = "The account is taken";
        // start opens the register screen again with the refused data, the same route the waiting
        // screen takes.
        CollegeBoardRegisterActivity.start(screen, failed);
        CollegeBoardRegisterActivity again = (CollegeBoardRegisterActivity) AppRun.next(screen);

        // Nothing is typed; confirming straight away works only if the screen filled itself from
        // the failed data.
        tap(again, R.id.college_info_confirm);

        // The new screen passed its checks and went on to wait for CollegeBoard again.
        assertEquals(CollegeBoardWaitingActivity.class, AppRun.next(again).getClass());
    }

    @Test
    public void anEmptyAccountIsAskedFor() {
        CollegeBoardRegisterActivity screen = registerScreen("13800092002");

        // With nothing typed, the account field is the check that stops the confirm, and the toast
        // shows which one.
        tap(screen, R.id.college_info_confirm);

        assertEquals(screen.getString(R.string.enter_collegeboard_account), ShadowToast.getTextOfLatestToast());
    }
}
