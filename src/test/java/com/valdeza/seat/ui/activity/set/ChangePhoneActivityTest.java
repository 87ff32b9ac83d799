/*
 * A Robolectric test of changing the bound phone. It logs in, opens the profile and taps the phone
 * row. It verifies the old phone with the SMS code the stub server records, then sends a code to
 * the new phone and submits it. Both screens finish, and the test hands the result back to the
 * profile by hand. tearDown cancels the countdown timer that ChangePhoneActivity starts, which the
 * test keeps in a field so it can be reached after the test.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneChangeActivity;
import com.valdeza.seat.ui.activity.user.LoginActivityTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the bound phone from the profile's phone row: PhoneChangeActivity verifies the old phone by SMS, then
 * ChangePhoneActivity the new one and sends the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    StubServer server;
    ChangePhoneActivity change;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The countdown of a sent code runs on a timer of its own; it ends with this test's screens */
    @After
    public void tearDown() {
        // change stays null if the test fails before reaching that screen, and timer stays null if
        // no code was sent.
        if (change != null && change.timer != null) {
            change.timer.cancel();
        }
    }

    @Test
    public void theVerifiedNewPhoneReplacesTheOld() {
        State.Account account = server.state.addAccount("13900076001", Md5Hasher.md5("secret80"));
        MainActivity main = AppRun.loggedInHome(account, "secret80", "0");
        PersonInfoActivity info = PersonInfoActivityTest.openProfile(main);
        // The profile loads the phone asynchronously and masks it, so only its last digits are
        // matched.
        AppRun.idleUntil(() -> info.phoneView.getText().toString().contains("6001"));

        info.findViewById(R.id.account_manage_userinfo_phone_ll).performClick();
        PhoneChangeActivity verify = (PhoneChangeActivity) AppRun.next(info);
        verify.findViewById(R.id.tv_code_veri).performClick();
        // Tapping tv_code_veri switches the screen to the SMS code form, whose confirm button
        // appears once it is built.
        AppRun.idleUntil(() -> verify.findViewById(R.id.tv_confirm) != null);
        Button send = (Button) verify.findViewById(R.id.send_verification_code);
        // The label is kept so its change can show that the countdown started, that is, that the
        // code was sent.
        String sendText = send.getText().toString();
        send.performClick();
        // the countdown starts when the code is sent
        AppRun.idleUntil(() -> !sendText.equals(send.getText().toString()));
        ((EditText) verify.findViewById(R.id.verification_code)).setText(server.state.codeSentTo("13900076001"));
        verify.findViewById(R.id.tv_confirm).performClick();

        change = (ChangePhoneActivity) AppRun.next(verify);
        change.phoneEdit.setText("13900076002");
        LoginActivityTest.aMoment(500);
        change.findViewById(R.id.send_verification_code).performClick();
        // verificationKey is set when the server answers the code request; submitting before it
        // would leave the code unmatched.
        AppRun.idleUntil(() -> change.verificationKey != null);
        change.verificationCodeEdit.setText(server.state.codeSentTo("13900076002"));
        change.findViewById(R.id.btn_right).performClick();
        // The success dialog's orange button closes the flow.
        AppRun.dialogShowing(change.getString(R.string.change_phone_success)).findViewById(R.id.dialog_btn_orange).performClick();
        AppRun.idleUntil(() -> verify.isFinishing() && change.isFinishing());
        // Robolectric does not deliver activity results by itself, so the profile gets verify's
        // result code by hand and reloads the phone.
        shadowOf(info).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), null);
        AppRun.idleUntil(() -> info.phoneView.getText().toString().contains("6002"));

        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The stub server's account object itself holds the new phone.
        assertEquals("13900076002", account.phone);
        // The profile masks the middle four digits: 139****6002.
        assertTrue(info.phoneView.getText().toString().startsWith("139****6002"));
    }
}
