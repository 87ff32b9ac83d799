/*
 * Robolectric tests of the filter drawer over the TOEFL seat list, on a login linked to a NEEA
 * account through ToeflTestLocationFragmentTest. The helpers open the drawer from the title, look
 * its fragment up afresh by container id, tap choices by their exact text and confirm from the
 * drawer's title. Each test checks the choices stored in PreferenceHelper under toefl_months and
 * toefl_provinces, and then either the narrowed location tabs or the refusal toast.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The filter drawer of TOEFL tab 0: the months and provinces chosen there narrow the seats and are kept. */
@RunWith(RobolectricTestRunner.class)
public class ToeflFilterFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Opens the drawer with the title's filter button; the drawer slides in frames, drawn here as the screen would */
    static void openFilter(ToeflTestLocationFragment seats) {
        seats.titleView.findViewById(R.id.img_btn_right).performClick();
        View screen = seats.getActivity().getWindow().getDecorView();
        // The bitmap is sized once from the decor view, before the wait, so the screen must
        // already be laid out: Bitmap.createBitmap throws for a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        AppRun.idleUntil(() -> {
            // Each check draws the whole screen again before looking for the filter. The wait ends
            // only when a filter is there and its region adapter has entries.
            screen.draw(canvas);
            ToeflFilterFragment filter = filter(seats);
            return filter != null && filter.regionAdapter != null && filter.regionAdapter.getCount() > 0;
        });
    }

    /** the filter in the drawer (each opening of the drawer puts a new one there) */
    static ToeflFilterFragment filter(ToeflTestLocationFragment seats) {
        // The lookup goes through the parent fragment's child manager, and it answers null until
        // openFilter has run.
        return (ToeflFilterFragment) seats.getParentFragment().getChildFragmentManager().findFragmentById(R.id.choose_fl);
    }

    static void confirm(ToeflTestLocationFragment seats) {
        // The drawer must be open, since filter(seats) is null before that.
        filter(seats).titleView.findViewById(R.id.btn_right).performClick();
    }

    /** Taps the view that shows the text */
    static void tap(ToeflTestLocationFragment seats, String text) {
        // A one-element array lets the lambda store the view it found, because a lambda may
        // capture only effectively final locals.
        View[] found = new View[1];
        // The tree is searched again on each check until a view with the text shows up.
        AppRun.idleUntil(() -> (found[0] = find(seats.getActivity().getWindow().getDecorView(), text)) != null);
        found[0].performClick();
        AppRun.idleUntil(() -> true);
    }

    private static View find(View view, String text) {
        // The text must equal the whole string, so a label with a suffix such as "上海(1)" must be
        // given exactly as shown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth first in child order, and the first match wins, so a text
                // shown twice is found in the earlier branch.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenMonthsAndProvincesNarrowTheSeats() {
        ToeflTestLocationFragment seats = ToeflTestLocationFragmentTest.seatsOfLinkedLogin(server, "13900090101", "NEEA90101");
        openFilter(seats);

        tap(seats, "2月");
        tap(seats, "上海(1)");
        tap(seats, "广东(2)");
        confirm(seats);

        // Each chosen month is stored followed by a comma. The tests expect the first month to be
        // chosen already when the drawer opens, so tapping the second gives two entries.
        assertEquals("202701,202702,", PreferenceHelper.getInstance().getString("toefl_months"));
        // Provinces are stored by id in the same comma-ended form, and the two ids are compared as
        // given.
        assertEquals("618290410149683200,618290703187140608,", PreferenceHelper.getInstance().getString("toefl_provinces"));
        // The test waits for a seat of the added month before counting tabs. It expects two
        // location tabs, with the province tapped second at index 1.
        AppRun.idleUntil(() -> AppRun.texts(seats.getActivity()).contains("2027.02.20"));
        assertEquals(2, seats.locationTab.getChildCount());
        assertEquals("广东", ((TextView) seats.locationTab.getChildAt(1).findViewById(R.id.test_location)).getText().toString());
    }

    @Test
    public void noMonthIsRefused() {
        ToeflTestLocationFragment seats = ToeflTestLocationFragmentTest.seatsOfLinkedLogin(server, "13900090102", "NEEA90102");
        openFilter(seats);

        // Tapping the month that was already chosen is expected to leave none chosen. Confirming
        // then shows the months_at_least toast and keeps the stored months.
        tap(seats, "1月");
        confirm(seats);

        assertEquals(seats.getString(R.string.months_at_least), ShadowToast.getTextOfLatestToast());
        assertEquals("202701", PreferenceHelper.getInstance().getString("toefl_months"));
    }
}
