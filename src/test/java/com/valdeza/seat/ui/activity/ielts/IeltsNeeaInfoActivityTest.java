/*
 * Checks that IELTS Me menu item 0 shows the NEEA account linked to the login. The test builds a
 * linked account with IeltsSignUpActivityTest.linkedAccount, logs in on home "2", and waits for
 * the application to hold the NEEA info. It then opens the menu item through meMenu and reads the
 * texts of the screen that item starts. meMenu is package-static and reused by other IELTS tests.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.view.ViewGroup;
import android.widget.ListView;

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

import static org.junit.Assert.assertTrue;

/** IELTS Me menu 0: the linked NEEA account. */
@RunWith(RobolectricTestRunner.class)
public class IeltsNeeaInfoActivityTest {

    /**
     * Assigned again in setUp for each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** IELTS tab 3 (Me) and an item of its menu */
    static void meMenu(MainActivity main, int item) {
        ((ViewGroup) main.findViewById(R.id.tab_ll)).getChildAt(3).performClick();
        // The Me menu is looked up after the tab tap, because the list lives in the page that the
        // tap brings up.
        ListView menu = (ListView) main.findViewById(R.id.toefl_me_lv);
        // Rows appear as the adapter fills the list; getChildAt would return null for an index not
        // yet laid out, so the code waits for more rows than item.
        AppRun.idleUntil(() -> menu.getChildCount() > item);
        // The row's index is passed as both position and id.
        menu.performItemClick(menu.getChildAt(item), item, item);
    }

    @Test
    public void theLinkedAccountIsShown() {
        State.Account account = IeltsSignUpActivityTest.linkedAccount(server, "13800030001", "110101199001011234");
        MainActivity main = AppRun.loggedInHome(account, "secret", "2");
        // The info screen shows what the application already holds, so the menu is opened only
        // after getIeltsNeeaInfo is set.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getIeltsNeeaInfo() != null);

        meMenu(main, 0);
        IeltsNeeaInfoActivity info = (IeltsNeeaInfoActivity) AppRun.next(main);

        String shown = AppRun.texts(info);
        // The NEEA id is read from the server's link rather than written out here; the region text
        // comes from the three address ids set in linkedAccount.
        assertTrue(shown, shown.contains("王 小明") && shown.contains(server.state.ielts.linkOf(account).neeaId)
                && shown.contains("110101199001011234") && shown.contains("北京 北京市 海淀区"));
    }
}
