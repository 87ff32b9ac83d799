/*
 * Drives the checkout pay-password screen against the stub server. Each test creates its own
 * account whose stored pay password is the MD5 of 246810 followed by the salt string, then types a
 * password and presses confirm. A match finishes the screen with RESULT_OK and the typed digits in
 * plain form under pwd. A mismatch leaves the screen open and shows a toast.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The pay password at checkout (started by the SAT and grab order screens), set through the wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletPswActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Logs in with a pay password set in the wallet, and opens the screen as the order screens do */
    WalletPswActivity checkout(String phone) {
        State.Account account = server.state.addAccount(phone, Md5Hasher.md5("checkout"));
        // The server holds the salted hash, not the digits, so the screen must hash the typed text
        // the same way for 246810 to match.
        server.state.pay.setPayPwd(account, Md5Hasher.md5("246810" + "http://paysalt.example"));
        AppRun.loggedInHome(account, "checkout", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletPswActivity.class);
        intent.putExtra("pwdStatus", true);
        return Robolectric.buildActivity(WalletPswActivity.class, intent).setup().get();
    }

    @Test
    public void theRightPayPasswordReturnsToTheOrder() {
        WalletPswActivity psw = checkout("13900001241");

        ((EditText) psw.findViewById(R.id.psw)).setText("246810");
        psw.findViewById(R.id.make_sure).performClick();

        // The check goes through the server, so the finish is awaited rather than asserted at
        // once.
        AppRun.idleUntil(psw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(psw).getResultCode());
        assertEquals("246810", shadowOf(psw).getResultIntent().getStringExtra("pwd"));
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        WalletPswActivity psw = checkout("13900001242");

        ((EditText) psw.findViewById(R.id.psw)).setText("246811");
        psw.findViewById(R.id.make_sure).performClick();

        // 246811 differs from the stored password in its last digit; the wait ends on the error
        // toast, then isFinishing shows the screen stayed open.
        AppRun.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(psw.isFinishing());
    }
}
