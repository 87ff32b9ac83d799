/*
 * Checks the SAT test-location tab against a fresh stub server. It covers the test dates and
 * regions the tab loads, the Subject Test path that opens SubjectTestListActivity, and booking a
 * region with no free seat, which goes to the order form with an automatic centre. locations polls
 * until the SAT home's first page exists and its region adapter has rows, then returns that page.
 * The first test also opens a second main screen to check what it shows from storage.
 */
package com.valdeza.seat.ui.fragment.main;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivityTest;
import com.valdeza.seat.ui.activity.seat.SeatCityCentListActivityTest;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SAT tab 0: the test dates, the regions with their seats, the Subject Test list. */
@RunWith(RobolectricTestRunner.class)
public class TestLocationFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The SAT home's first tab, once its regions are listed */
    static TestLocationFragment locations(MainActivity main) {
        // An array of one element lets the polling lambda hand the page it found back to the
        // caller.
        TestLocationFragment[] tab = new TestLocationFragment[1];
        AppRun.idleUntil(() -> {
            SatHomeFragment home = (SatHomeFragment) main.getSupportFragmentManager().findFragmentByTag("satHomeFragment");
            // The SAT home may not be attached yet during the first polls, so a missing home
            // leaves the slot null and the polling goes on.
            tab[0] = home == null ? null : (TestLocationFragment) home.fragments.get(0);
            // Rows in the region adapter show that both the dates and the regions have arrived.
            return tab[0] != null && tab[0].regionAdapter != null && tab[0].regionAdapter.getCount() > 0;
        });
        return tab[0];
    }

    @Test
    public void listsTheServersDatesAndTheSeatsPerRegionThenReadsThemStored() {
        State.Account account = server.state.addAccount("13800081001", Md5Hasher.md5("sat81001"));
        TestLocationFragment tab = locations(AppRun.loggedInHome(account, "sat81001", "0"));

        assertEquals(2, tab.testTimeAdapter.getCount());
        String shown = AppRun.texts(tab.getActivity());
        assertTrue(shown, shown.contains("香港") && shown.contains("新加坡"));
        assertEquals("香港", tab.regionAdapter.getRegion(0).regName);
        assertEquals(2, tab.regionAdapter.getRegion(0).centNumber);
        // Waiting for the stamp before looking up centre 9001 in the local database gives the
        // stored centres time to be written.
        AppRun.idleUntil(() -> PreferenceHelper.getInstance().getString("cent_time_stamp") != null);
        assertNotNull(SatDao.getInstance().findCentById(9001));

        // a second open: the server has nothing newer than the stamps, the screen shows what is stored
        TestLocationFragment again = locations(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The second main screen must show the same count and order as the first load, which shows
        // the stored copy matches what the server sent.
        assertEquals(2, again.testTimeAdapter.getCount());
        assertEquals("新加坡", again.regionAdapter.getRegion(1).regName);
    }

    @Test
    public void theSubjectTestListShowsTheCheckedSubjectsAndTheRegionsOfTheDate() {
        State.Account account = server.state.addAccount("13800081002", Md5Hasher.md5("sat81002"));
        MainActivity main = AppRun.loggedInHome(account, "sat81002", "0");
        TestLocationFragment tab = locations(main);
        tab.layoutTestType.performClick();
        // The test-type picker is a popup window held by the tab, so its button is reached through
        // the window's content view.
        tab.testTypeWindow.getContentView().findViewById(R.id.btn_sat_subject_test).performClick();
        // The Subject Test type also lists two dates in this data.
        assertEquals(2, tab.testTimeAdapter.getCount());

        tab.btnNext.performClick();
        // With no subject ticked, Next shows a hint asking for one to three subjects.
        assertEquals(main.getString(R.string.hint_select_1_3_subject), ShadowToast.getTextOfLatestToast());

        AdapterView<?>[] grid = new AdapterView<?>[1];
        // The subject grid fills in after the type changes, so the test waits until the grid has
        // children.
        AppRun.idleUntil(() -> (grid[0] = tab.getView().findViewById(R.id.gv_subject_detail)) != null
                && grid[0].getChildCount() > 0);
        // Ticks the subject at position 1; the list screen then names that subject in its first
        // slot.
        grid[0].performItemClick(grid[0].getChildAt(1), 1, 1);
        tab.btnNext.performClick();
        SubjectTestListActivity list = (SubjectTestListActivity) AppRun.next(main);

        assertEquals("Math Level 2", ((TextView) list.findViewById(R.id.btn_selected_item1)).getText().toString());
        // For this date, three regions are listed with the same region first, against two regions
        // on the plain SAT list in the first test.
        AppRun.idleUntil(() -> list.regionAdapter.getCount() == 3);
        assertEquals("香港", list.regionAdapter.getRegion(0).regName);
        assertTrue(AppRun.texts(list).contains("新加坡"));
    }

    @Test
    public void aRegionWithoutFreeSeatsBooksWithAnAutomaticCentre() {
        State.Account account = server.state.addAccount("13800081003", Md5Hasher.md5("sat81003"));
        server.state.sat.linkCollegeBoard(account);
        MainActivity main = AppRun.loggedInHome(account, "sat81003", "0");
        TestLocationFragment tab = locations(main);
        // Picks the essay option before a date is chosen.
        tab.essayYesButton.performClick();
        // Once laid out, the horizontal date list has two children; the test chooses the second
        // date.
        AppRun.idleUntil(() -> tab.horizontalListView.getChildCount() == 2);
        tab.horizontalListView.performItemClick(tab.horizontalListView.getChildAt(1), 1, 1);
        long[] frames = {0};
        // The counter makes the condition fail for values 0 to 10 and pass on its twelfth check,
        // which gives the region list looper rounds to refresh for the chosen date.
        AppRun.idleUntil(() -> frames[0]++ > 10);

        // row finds the region row whose name view reads the given name; the test name says this
        // region has no free seats.
        SeatCityCentListActivityTest.row(tab.regionListView, R.id.tv_region_name, "新加坡").performClick();

        Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CbOrderRegisterActivity.class.getName(), next[0].getComponent().getClassName());
        // The order travels in the intent as a Parcelable under the key ORDER_DATA.
        OrderInfo order = next[0].getParcelableExtra("ORDER_DATA");
        assertTrue(order.autoCent);
        assertEquals("SG", order.selectRegion.regCode);
        // The order's date code must match the second date, the one picked in the horizontal list.
        assertEquals(tab.testTimeAdapter.getTestTime(1).testCode, order.selectSatTestTime.testCode);

        // the form starts with the automatic centre ticked, and the order it submits has it
        CbOrderRegisterActivity form = Robolectric.buildActivity(CbOrderRegisterActivity.class, next[0]).setup().get();
        assertTrue(((CheckBox) form.findViewById(R.id.ck_auto_cent)).isChecked());
        // On the stub side the submitted order stores the automatic centre as the int 1.
        assertEquals(1, CbOrderRegisterActivityTest.submitted(server, account, form).get(0).autoCent);
    }
}
