/*
 * Tests an offer's detail screen under Robolectric. openOffer logs in, waits for the offer's title
 * to appear in the home list, taps it, and returns the detail once its provider line has loaded.
 * The first test stars the offer, waits for the label and the server's favourites to change, then
 * starts an order. The second test records an earlier order straight into the server state and
 * checks that the grab tap only raises a confirmation dialog. openOffer is public static and is
 * also used by the order-form tests.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.app.Activity;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.dto.GrabOrderSubmitRequest;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.grab.GrabActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.clickItem;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An offer's detail: its tabs, the favourite and the start of an order. */
@RunWith(RobolectricTestRunner.class)
public class GrabDetailActivityTest {

    /**
     * A fresh server comes from setUp for each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The grab home of a new login, and the detail of the offer chosen in its list */
    public static GrabDetailActivity openOffer(State.Account account, String password, String offer) {
        // "3" is the home argument under which this login shows the grab offer list.
        MainActivity main = AppRun.loggedInHome(account, password, "3");
        // The list loads after login, so the title is searched for in the decor view until it
        // exists; a click made before that would find no row.
        AppRun.idleUntil(() -> find(main.getWindow().getDecorView(), offer) != null);
        clickItem(main.getWindow().getDecorView(), offer);
        GrabDetailActivity detail = (GrabDetailActivity) AppRun.next(main);
        // Any text containing "提供" means the provider line has loaded, so callers get a detail
        // whose data is already in place.
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("提供"));
        return detail;
    }

    @Test
    public void theFavouriteIsKeptAndTheOrderStarts() {
        State.Account account = server.state.addAccount("13800001101", Md5Hasher.md5("grab1101"));
        GrabDetailActivity detail = openOffer(account, "grab1101", "香港SAT十月考位团");
        // The provider line and the seat count are the values the stub server holds for this
        // offer.
        assertTrue(AppRun.texts(detail).contains("由北京新航道提供"));
        assertTrue(AppRun.texts(detail).contains("仅剩18席"));

        detail.findViewById(R.id.ll_collect).performClick();
        // The label switching to yes_clooect is the signal that the favourite request came back.
        AppRun.idleUntil(() -> detail.getString(R.string.yes_clooect).equals(((TextView) detail.findViewById(R.id.txt_collect)).getText().toString()));
        // 1001 is the ktId of the offer opened above; it must be the only favourite of the new
        // account.
        assertEquals(Collections.singletonList(1001L), server.state.grab.favouritesOf(account));
        // The test waits for this notice text before tapping grab, so the detail is fully drawn
        // when the order starts.
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("报名前请确认CB账户可用"));

        detail.findViewById(R.id.txt_grab).performClick();
        Activity order = AppRun.next(detail);
        assertEquals(GrabActivity.class, order.getClass());
        // GrabActivity shows the offer title, which shows that the offer was passed along with the
        // intent.
        assertTrue(AppRun.texts(order).contains("香港SAT十月考位团"));
    }

    @Test
    public void anOfferAlreadyOrderedAsksBeforeOrderingAgain() {
        State.Account account = server.state.addAccount("13800001102", Md5Hasher.md5("grab1102"));
        GrabOrderSubmitRequest earlier = new GrabOrderSubmitRequest();
        earlier.ktId = 1001;
        earlier.name = "张三";
        // The earlier order for ktId 1001 is written into the server state before login, so the
        // detail loads already knowing it.
        server.state.grab.order(account, earlier);
        GrabDetailActivity detail = openOffer(account, "grab1102", "香港SAT十月考位团");

        detail.findViewById(R.id.txt_grab).performClick();
        // With an order already placed, the grab tap only shows the once_again_pay_confirm dialog.
        AppRun.dialogShowing(detail.getString(R.string.once_again_pay_confirm));

        // No activity was started, so nothing moves on until the dialog is answered.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
