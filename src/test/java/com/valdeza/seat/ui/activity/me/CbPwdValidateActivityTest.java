/*
 * Tests the CollegeBoard password check reached through SAT Me menu item 1. passwordScreen adds an
 * account, links it to CollegeBoard in the server state, logs in on home "0" and chooses the menu
 * item; tests then take the screen that was started. In one test the password was changed on
 * CollegeBoard, so the check fails and the new password is typed and validated. In the other
 * CollegeBoard cannot be reached and the help screen opens. tearDown turns reachability back on
 * after every test.
 */
package com.valdeza.seat.ui.activity.me;

import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The CollegeBoard password from the SAT Me menu: checked at CollegeBoard, the new one validated. */
@RunWith(RobolectricTestRunner.class)
public class CbPwdValidateActivityTest {

    /**
     * Set by setUp for each test.
     */
    StubServer server;
    /**
     * Set by passwordScreen and read by the tests to change or check its CollegeBoard state.
     */
    State.Account account;
    /**
     * The home screen that passwordScreen leaves behind, from which the tests take the started
     * screen.
     */
    MainActivity main;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @After
    public void tearDown() {
        // whenCollegeBoardDoesNotAnswerItsHelpOpens switches reachability off, and it is switched
        // back on here whatever the test's outcome.
        server.state.sat.collegeBoardReachable(true);
    }

    /** SAT Me menu item 1, chosen by a login with a linked CB account */
    void passwordScreen(String phone) {
        // The login password is "pw" plus the phone, hashed with md5 for storage and passed plain
        // to the login.
        account = server.state.addAccount(phone, Md5Hasher.md5("pw" + phone));
        server.state.sat.linkCollegeBoard(account);
        main = AppRun.loggedInHome(account, "pw" + phone, "0");
        CollegeBoardInfoAcitivityTest.chooseInMeMenu(main, 1);
    }

    @Test
    public void thePasswordChangedOnCollegeBoardIsValidated() throws Exception {
        passwordScreen("13800094001");
        // The password changes on CollegeBoard after the menu tap but before the screen is taken,
        // and the test expects the screen's check to report a wrong account or password.
        server.state.sat.changeCollegeBoardPassword(account, "newCb94001");
        CbPwdValidateActivity screen = (CbPwdValidateActivity) AppRun.next(main);
        // The orange button closes the error dialog and leaves the form open for a new password.
        AppRun.dialogShowing("CollegeBoard账号或密码错误").findViewById(R.id.dialog_btn_orange).performClick();

        ((EditText) screen.findViewById(R.id.et_cb_password)).setText("newCb94001");
        ((EditText) screen.findViewById(R.id.et_cb_password_again)).setText("newCb94001");
        // 310 ms is just past the 300 ms click throttle that CollegeBoardRegisterActivityTest.tap
        // describes.
        Thread.sleep(310);
        screen.findViewById(R.id.btn_confirm_validate).performClick();

        AppRun.dialogShowing(screen.getString(R.string.verify_success));
        // The server now keeps the password that was typed.
        assertEquals("newCb94001", server.state.sat.collegeBoardOf(account).pwd);
    }

    @Test
    public void whenCollegeBoardDoesNotAnswerItsHelpOpens() {
        passwordScreen("13800094002");
        // Turned off before the screen is taken, so its check gets no answer.
        server.state.sat.collegeBoardReachable(false);
        CbPwdValidateActivity screen = (CbPwdValidateActivity) AppRun.next(main);

        // The screen started from the password screen is CBCannotContactActivity.
        assertEquals(CBCannotContactActivity.class, AppRun.next(screen).getClass());
    }
}
