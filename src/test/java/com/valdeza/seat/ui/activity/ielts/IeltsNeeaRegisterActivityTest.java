/*
 * Tests registering an IELTS NEEA account through the agency. openRegister logs in on IELTS and
 * builds NeeaRegisterActivity directly, which forwards to IeltsNeeaRegisterActivity. It fills
 * every field with valid values, so each test changes only what it checks. One test submits and
 * expects the waiting screen together with a signup record on the server; the other blanks the
 * first name and expects a toast with no record.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.ui.activity.toefl.NeeaRegisterActivity;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering an IELTS NEEA account through the agency (NeeaRegisterActivity on IELTS). */
@RunWith(RobolectricTestRunner.class)
public class IeltsNeeaRegisterActivityTest {

    /**
     * Replaced in setUp for each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Logged in on IELTS, the register screen NeeaNotBindActivity's "register" opens */
    IeltsNeeaRegisterActivity openRegister(State.Account account) {
        // "2" is the home argument this file's IELTS logins use; the password "secret" matches the
        // md5 stored in each test.
        AppRun.loggedInHome(account, "secret", "2");
        // The register activity is built on its own rather than reached through the not-bound
        // screen; AppRun.next then takes the IELTS screen it starts.
        Activity register = Robolectric.buildActivity(NeeaRegisterActivity.class).setup().get();
        IeltsNeeaRegisterActivity ielts = (IeltsNeeaRegisterActivity) AppRun.next(register);
        ielts.lastNameEt.setText("李");
        ielts.lastNamePinyinEt.setText("LI");
        ielts.firstNameEt.setText("华");
        ielts.firstNamePinyinEt.setText("HUA");
        // rb_female is the choice the server records as sex "F".
        ielts.sexGroup.check(R.id.rb_female);
        ielts.prefixTv.setText("Miss");
        ielts.birthdayTv.setText("1999-05-04");
        ielts.idCardEt.setText("110101199905041228");
        // The phone is the account's own number.
        ielts.phoneEt.setText(account.account);
        ielts.emailEt.setText("lihua@example.com");
        ielts.pwdEt.setText("ielts123");
        ielts.pwdConfirmEt.setText("ielts123");
        return ielts;
    }

    @Test
    public void theSignUpWaitsForNeea() {
        State.Account account = server.state.addAccount("13800050001", Md5Hasher.md5("secret"));
        IeltsNeeaRegisterActivity register = openRegister(account);

        register.registerBtn.performClick();

        // ValidateWaitGifActivity following the tap shows that the request was sent and accepted.
        assertTrue(AppRun.next(register) instanceof ValidateWaitGifActivity);
        IeltsNeeaSignupInfo signup = server.state.ielts.signupOf(account);
        // 2 is the signup status the server holds straight after this request.
        assertEquals(2, signup.status);
        assertEquals("110101199905041228", signup.idCard);
        assertEquals("F", signup.sex);
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() {
        State.Account account = server.state.addAccount("13800050002", Md5Hasher.md5("secret"));
        IeltsNeeaRegisterActivity register = openRegister(account);
        // Only the first name is cleared; every other field stays valid, so the toast checked
        // below comes from this one rule.
        register.firstNameEt.setText("");

        register.registerBtn.performClick();

        // The toast is read right after the click, with no idle wait, so the check runs before any
        // request is made.
        assertEquals(register.getString(R.string.enter_first_name), ShadowToast.getTextOfLatestToast());
        // A null signup shows that nothing was sent to the server.
        assertNull(server.state.ielts.signupOf(account));
    }
}
