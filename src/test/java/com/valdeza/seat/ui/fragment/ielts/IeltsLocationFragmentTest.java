/*
 * Checks that the IELTS location list loads, that reusing a row for another centre drops its
 * expanded address, and that a month and provinces picked in the drawer narrow the list and are
 * saved as defaults. Each test gets a new AppRun process, logs in, builds MainActivity and waits
 * for the list to fill. Helpers then draw the screen or poll its text until a condition holds.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** IELTS tab 0: centres and dates by month and province, narrowed in the drawer. */
@RunWith(RobolectricTestRunner.class)
public class IeltsLocationFragmentTest {

    @Before
    public void setUp() {
        AppRun.newProcess();
    }

    /** The drawer slides in frames, which Robolectric doesn't draw by itself: draw them as the screen would */
    static void drawUntil(IeltsLocationFragment location, BooleanSupplier condition) {
        View screen = location.getActivity().getWindow().getDecorView();
        // The bitmap only gives draw() a canvas the size of the screen, so each pass can render
        // the next frame of the drawer's slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        AppRun.idleUntil(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen shows the dates, provinces with their seat counts (n: the server's, less the
     * sign-ups of other tests) and centres */
    static void shows(IeltsLocationFragment location, String expected) {
        // Seat counts change between runs, so "北京\n(12)" becomes "北京\n(n)" before the match.
        AppRun.idleUntil(() -> AppRun.texts(location.getActivity()).replaceAll("\\(\\d+\\)", "(n)").contains(expected));
    }

    static IeltsLocationFragment openLocations() {
        AppRun.savedLogin(null, null, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IeltsHomeFragment home = (IeltsHomeFragment) main.getSupportFragmentManager().findFragmentByTag("IeltsHomeFragment");
        IeltsLocationFragment location = (IeltsLocationFragment) home.fragments.get(0);
        // Waiting for a non-empty adapter keeps later lookups off an empty list.
        AppRun.idleUntil(() -> location.adapter != null && location.adapter.getItemCount() > 0);
        return location;
    }

    @Test
    public void aMonthAndProvinceChosenInTheDrawerNarrowTheList() {
        IeltsLocationFragment location = openLocations();
        shows(location, "2027.01.16\n周六 9:00\n2027.02.13\n周六 9:00\n北京\n(n)\n上海\n(n)\n北京语言大学\n查看完整地址\n立即报名\n北京外国语大学\n查看完整地址\n立即报名\n");

        // a row opened to its full address, bound again to another centre as the list scrolls, shows that centre's link
        RecyclerView.ViewHolder row = location.adapter.onCreateViewHolder(location.testList, 0);
        // Binding row 0 and then row 1 to one holder copies a RecyclerView scroll that recycles
        // the holder.
        location.adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.tv_location_address).performClick();
        location.adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_location_address).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_location_address_detail).getVisibility());

        IeltsHomeFragment home = (IeltsHomeFragment) location.getParentFragment();
        location.openMenuButton.performClick();
        // Both the open drawer and the attached filter fragment are needed, since the tag lookups
        // below search views inside that fragment.
        drawUntil(location, () -> home.drawerLayout.isDrawerOpen(home.chooseFrame)
                && home.getChildFragmentManager().findFragmentById(R.id.choose_fl) != null);
        View drawer = home.chooseFrame;
        // Each click toggles a choice: 202701 and the first province id are dropped and the second
        // id is added, as the saved lists below show.
        drawer.findViewWithTag("202701").performClick();
        drawer.findViewWithTag("669336070453764096").performClick();
        drawer.findViewWithTag("669336081234567168").performClick();
        ((MonthFilterListener) home.getChildFragmentManager().findFragmentById(R.id.choose_fl)).titleView
                .findViewById(R.id.btn_right).performClick();
        // The confirm button closes the drawer, and the narrowed list is checked only after that.
        drawUntil(location, () -> !home.drawerLayout.isDrawerOpen(home.chooseFrame));

        shows(location, "2027.02.13\n周六 9:00\n上海\n(n)\n广东\n(n)\n上海外国语大学\n查看完整地址\n立即报名\n");
        assertFalse(AppRun.texts(location.getActivity()).contains("2027.01.16"));
        // Saved choices are ids, each followed by a comma, including the last.
        assertEquals("202702,", PreferenceHelper.getInstance().getString("default_month"));
        assertEquals("669336064028090368,669336081234567168,", PreferenceHelper.getInstance().getString("default_pro"));
    }
}
