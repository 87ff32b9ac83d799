/*
 * Tests the NEEA password reset that the IELTS sign-up guard starts while the linked password is
 * unverified. After login, tapping sign-up on the first centre opens
 * IeltsNeeaPasswordVerifyActivity instead of the sign-up form. The test answers its dialog, types
 * the same new password twice and resets. It then checks that the server holds the new password
 * with status 1, and that the same entry now leads to IeltsSignUpActivity.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Resetting the IELTS NEEA password: from the sign-up guard while the password is unverified. */
@RunWith(RobolectricTestRunner.class)
public class IeltsNeeaPasswordVerifyActivityTest {

    /**
     * Set in setUp for every test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void aResetPasswordLetsTheSignUpOn() {
        State.Account account = IeltsSignUpActivityTest.linkedAccount(server, "13800040001", "110101199001011234");
        // Linking again with status 0 replaces the 1 that linkedAccount set, so the guard treats
        // the password as unverified.
        server.state.ielts.link(account, "ys13800040001", 0);
        MainActivity main = AppRun.loggedInHome(account, "secret", "2");
        // The guard reads the NEEA info from the application, so the sign-up tap waits until it is
        // loaded.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getIeltsNeeaInfo() != null);

        // startFromTheFirstCentre returns whatever screen the sign-up leads to; here the cast
        // fails unless the guard sent the user to the verify screen.
        IeltsNeeaPasswordVerifyActivity verify = (IeltsNeeaPasswordVerifyActivity) IeltsSignUpActivityTest.startFromTheFirstCentre(main);
        // The dialog field is filled only after the screen has checked the account, so the test
        // waits for it before tapping its orange button.
        AppRun.idleUntil(() -> verify.dialog != null);
        verify.dialog.findViewById(R.id.dialog_btn_orange).performClick();
        verify.passwordView.setText("newpwd22");
        verify.againPasswordView.setText("newpwd22");
        verify.resetButton.performClick();
        // The screen finishing marks the end of a successful reset; the server state is read only
        // after it.
        AppRun.idleUntil(verify::isFinishing);

        assertEquals(1, server.state.ielts.linkOf(account).pwdStatus);
        assertEquals("newpwd22", server.state.ielts.linkOf(account).pwd);
        // The same route, taken a second time, now reaches the sign-up form, because the password
        // status changed on the server.
        assertTrue(IeltsSignUpActivityTest.startFromTheFirstCentre(main) instanceof IeltsSignUpActivity);
    }
}
