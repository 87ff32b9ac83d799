/*
 * Tests the order form of a grab offer, run under Robolectric against a stub server. Each test
 * adds an account to the server state and opens the form through orderForm, which logs in, opens
 * the offer's detail via openOffer and taps its grab button. The test then fills the form with
 * submit and checks one of two outcomes: the order the server recorded, or the toast and the form
 * left in place. orderForm and submit are public static so that other tests can take the same path
 * to the form.
 */
package com.valdeza.seat.ui.activity.grab;

import android.widget.CheckBox;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivityTest.openOffer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order form of an offer, in GrabActivity. */
@RunWith(RobolectricTestRunner.class)
public class GrabWriteOrderFragmentTest {

    /**
     * Replaced in setUp before every test; accounts are added to its state and orders are read
     * back from it.
     */
    StubServer server;

    @Before
    public void setUp() {
        // The server returned here is the one whose state each test fills in before it logs in.
        server = AppRun.newProcess();
    }

    /** The order form of the offer, opened from its detail by a new login */
    public static GrabActivity orderForm(State.Account account, String password, String offer) {
        // The password must be the plain one whose md5 was stored when the account was added,
        // because openOffer logs in with it.
        GrabDetailActivity detail = openOffer(account, password, offer);
        detail.findViewById(R.id.txt_grab).performClick();
        // AppRun.next gives the activity that the grab tap started; the cast throws
        // ClassCastException if the tap leads anywhere other than GrabActivity.
        return (GrabActivity) AppRun.next(detail);
    }

    /** Fills in the form as a user would and submits it */
    public static void submit(GrabActivity form, String name) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_email)).setText("student@example.com");
        ((EditText) form.findViewById(R.id.et_cb_account)).setText("cb-student");
        ((EditText) form.findViewById(R.id.et_cb_pwdt)).setText("cb-secret");
        ((CheckBox) form.findViewById(R.id.cb_is_read)).setChecked(true);
        // Every field and the read box are set before the click, so a test that passes an empty
        // name checks only the name rule.
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theSubmittedOrderLeadsToPayment() {
        State.Account account = server.state.addAccount("13800001201", Md5Hasher.md5("grab1201"));
        GrabActivity form = orderForm(account, "grab1201", "澳门SAT十月考位团");

        submit(form, "李四");
        // The confirm fragment taking the place of the form in contentFrame marks the end of the
        // submission; the server's orders are read only after that.
        AppRun.idleUntil(() -> form.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof GrabConfirmOrderFragment);

        List<IstOrder> orders = server.state.grab.ordersOf(account);
        assertEquals(1, orders.size());
        // 1002 is the ktId the stub server gives the offer picked by its title in orderForm.
        assertEquals(1002, orders.get(0).ktId);
        assertEquals("李四", orders.get(0).name);
        // The mobile comes from the logged-in account's phone, not from anything typed into the
        // form.
        assertEquals("13800001201", orders.get(0).mobileA);
        assertEquals(1, orders.get(0).status);
    }

    @Test
    public void anEmptyNameIsAskedFor() {
        State.Account account = server.state.addAccount("13800001202", Md5Hasher.md5("grab1202"));
        GrabActivity form = orderForm(account, "grab1202", "澳门SAT十月考位团");

        submit(form, "");
        // The test waits for the name_not_empty toast, not for a fragment change, because on this
        // path the form stays where it is.
        AppRun.idleUntil(() -> form.getString(R.string.name_not_empty).equals(ShadowToast.getTextOfLatestToast()));

        // Both checks show that the empty name stopped the request before any order reached the
        // server.
        assertTrue(server.state.grab.ordersOf(account).isEmpty());
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof GrabWriteOrderFragment);
    }
}
