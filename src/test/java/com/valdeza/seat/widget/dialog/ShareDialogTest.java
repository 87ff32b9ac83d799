/*
 * Robolectric test of the share dialog opened from item 5 of the Me menu list with no one logged
 * in. shareTo clears Robolectric's toast record before opening the dialog, clicks one entry,
 * checks that the dialog closed and reads the latest toast. Each answer therefore belongs to that
 * entry alone, and null means no toast was shown.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.widget.ListView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing the app from the Me menu through WeChat, QQ, QZone and Weibo (none of their apps is here). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    MainActivity main;

    @Before
    public void setUp() {
        // The returned server is not kept, since no test here adds server state.
        AppRun.newProcess();
        AppRun.savedLogin(null, null, "0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // The menu list is looked up only after this wait has seen it.
        AppRun.idleUntil(() -> main.findViewById(R.id.toefl_me_lv) != null);
    }

    /** Shares through the dialog's entry and answers the toast the app shows for it, or null */
    String shareTo(int entry) {
        ShadowToast.reset();
        ((ListView) main.findViewById(R.id.toefl_me_lv)).performItemClick(null, 5, 0);
        // ShadowDialog.getLatestDialog answers the dialog most recently shown, so the assert
        // requires the click to have opened a ShareDialog.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(entry).performClick();
        AppRun.idleUntil(() -> true);
        assertFalse(share.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachShareReportsTheAnswerOfItsSdk() {
        String noWeChat = main.getString(R.string.share_weixin_didnot_exsit);
        // share_to_weixin and share_to_friend_group are expected to give the same string.
        assertEquals(noWeChat, shareTo(R.id.share_to_weixin));
        assertEquals(noWeChat, shareTo(R.id.share_to_friend_group));
        assertEquals("error", shareTo(R.id.share_to_qq));
        // share_to_qzone is clicked outside shareTo. The test waits until the toast reads "error"
        // instead of reading it once, and does not check that the dialog closed.
        ShadowToast.reset();
        ((ListView) main.findViewById(R.id.toefl_me_lv)).performItemClick(null, 5, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_qzone).performClick();
        AppRun.idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        // share_to_sina is expected to show no toast at all.
        assertEquals(null, shareTo(R.id.share_to_sina));
    }
}
