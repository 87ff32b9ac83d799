/*
 * A Robolectric test of the confirm screen after reserving a seat with a login that is already
 * linked. The test reserves the first seat and then opens the share dialog. One share target ends
 * in an error toast. The detail entry then opens ToeflOrderDetailActivity, whose texts load
 * asynchronously and are checked for the venue, the in-progress status string and the address.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragment;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragmentTest;
import com.valdeza.seat.widget.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reservation confirmed: sharing it, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ToeflTestConfirmActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void theConfirmedSeatIsSharedAndLeadsToItsDetail() {
        // A login with a stored link is used, so reserving goes straight to the confirm screen
        // without the link check.
        ToeflTestLocationFragment seats = ToeflTestLocationFragmentTest.seatsOfLinkedLogin(server, "13900090201", "NEEA90201");
        ToeflTestLocationFragmentTest.reserveFirst(seats);
        Activity confirm = AppRun.next(seats.getActivity());

        confirm.findViewById(R.id.go_dese).performClick();
        // The share button shows the share dialog as the latest dialog.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_to_qq).performClick();
        // The share attempt is expected to end in a toast reading "error", after which the confirm
        // screen is still there for the next step.
        AppRun.idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));

        confirm.findViewById(R.id.test_detail).performClick();
        Activity detail = AppRun.next(confirm);

        assertEquals(ToeflOrderDetailActivity.class, detail.getClass());
        // The detail's texts arrive asynchronously, so the test waits for the venue name before
        // checking the other texts.
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("北京语言大学"));
        // The detail shows the app's order-in-progress string.
        assertTrue(AppRun.texts(detail).contains(confirm.getString(R.string.order_ing)));
        assertTrue(AppRun.texts(detail).contains("北京市海淀区学院路15号"));
    }
}
