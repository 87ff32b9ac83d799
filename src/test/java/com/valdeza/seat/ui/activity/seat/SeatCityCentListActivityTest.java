package com.valdeza.seat.ui.activity.seat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardBindActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.ui.fragment.main.SatHomeFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A region row of SAT tab 0 → its centres → booking one: where it leads depends on the CollegeBoard account. */
@RunWith(RobolectricTestRunner.class)
public class SeatCityCentListActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The list row (a child of the list) that shows the text in the view of that id */
    public static View row(ViewGroup list, int id, String text) {
        // The one-element array carries the match out of the lambda. The list fills
        // asynchronously, so each poll rescans the children and stops at the first match. Only
        // rows laid out as children are searched.
        View[] found = new View[1];
        AppRun.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                View shown = list.getChildAt(i).findViewById(id);
                if (shown instanceof TextView && text.equals(((TextView) shown).getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The SAT home's region "香港" on the first date, SAT with essay, opened */
    public static SeatCityCentListActivity hongKongCentres(MainActivity main) {
        View[] tab = new View[1];
        AppRun.idleUntil(() -> {
            SatHomeFragment home = (SatHomeFragment) main.getSupportFragmentManager().findFragmentByTag("satHomeFragment");
            // Waits for the SAT home fragment to be added and for its first tab to have a view.
            return home != null && (tab[0] = home.fragments.get(0).getView()) != null;
        });
        // the centres' names come from the tab's centre sync (basCent); the list reads them once, when it opens
        AppRun.idleUntil(() -> PreferenceHelper.getInstance().getString("cent_time_stamp") != null);
        // The essay choice is made before the region is opened.
        tab[0].findViewById(R.id.rb_eassy_yes).performClick();
        row((ViewGroup) tab[0].findViewById(R.id.listview_region), R.id.tv_region_name, "香港").performClick();
        return (SeatCityCentListActivity) AppRun.next(main);
    }

    /** Picks the centre of that English name */
    public static void pickCentre(SeatCityCentListActivity centres, String nameEn) {
        row(centres.listView, R.id.tv_test_seat_name_value_en, nameEn).findViewById(R.id.btn_test_select_cent).performClick();
    }

    /** Books the centre with seats; answers the screen that opens next */
    static String bookFirstCentre(SeatCityCentListActivity centres) {
        pickCentre(centres, "Hong Kong International School");
        Intent[] next = new Intent[1];
        // Polls because the next screen starts only after the login and CollegeBoard checks have
        // run.
        AppRun.idleUntil(() -> (next[0] = shadowOf(centres).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void withALinkedCompleteCollegeBoardAccountTheOrderFormOpens() {
        State.Account account = server.state.addAccount("13800082001", Md5Hasher.md5("sat82001"));
        server.state.sat.linkCollegeBoard(account);
        SeatCityCentListActivity centres = hongKongCentres(AppRun.loggedInHome(account, "sat82001", "0"));
        // The list's header repeats the chosen region.
        assertEquals("香港", ((TextView) centres.findViewById(R.id.tv_region_name)).getText().toString());

        assertEquals(CbOrderRegisterActivity.class.getName(), bookFirstCentre(centres));
    }

    @Test
    public void withoutACollegeBoardAccountItsBindScreenOpens() {
        State.Account account = server.state.addAccount("13800082002", Md5Hasher.md5("sat82002"));
        SeatCityCentListActivity centres = hongKongCentres(AppRun.loggedInHome(account, "sat82002", "0"));

        assertEquals(CollegeBoardBindActivity.class.getName(), bookFirstCentre(centres));
    }

    @Test
    public void withoutALoginTheLoginOpens() {
        // No saved login, so the home is built directly instead of through loggedInHome.
        AppRun.savedLogin(null, null, "0");
        SeatCityCentListActivity centres = hongKongCentres(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(LoginActivity.class.getName(), bookFirstCentre(centres));
    }
}
