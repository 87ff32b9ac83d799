/*
 * Checks the grab home's departure tab and provides view helpers that the other grab tests import.
 * find searches the view tree depth first for a shown TextView with exactly the given text. tab
 * picks a child fragment of the grab home by class, and clickItem climbs from a text up to the
 * first ancestor that has a click listener. The test picks another departure from the popup and
 * checks that both the offer list and the stored departure options reload.
 */
package com.valdeza.seat.ui.fragment.grab.location;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.GrabDao;
import com.valdeza.seat.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grab tab 0: offers by departure, destination and test date. */
@RunWith(RobolectricTestRunner.class)
public class GrabLocationFragmentTest {

    @Before
    public void setUp() {
        AppRun.newProcess();
    }

    /** The view under root that shows the text */
    public static View find(View root, String text) {
        // contentEquals compares the CharSequence from getText character by character, so styled
        // text still matches. isShown skips views that are hidden themselves or sit under a hidden
        // parent.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search goes depth first in child order, so when several views show the same
                // text the first one in that order wins.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grab home's tab of that type */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Looks only among the child fragments of the fragment tagged grabHomeFragment. If that
        // tag is not found, this line throws a NullPointerException before the AssertionError
        // below can be reached.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("grabHomeFragment").getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Clicks the list item that shows the text */
    public static void clickItem(View root, String text) {
        View item = find(root, text);
        // If find returned null, this line throws at once; otherwise the loop climbs until it
        // reaches a view that has a listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void anotherDepartureGivesAnotherList() {
        AppRun.savedLogin(null, null, "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idleUntil(() -> AppRun.texts(main).contains("香港SAT十月考位团"));
        assertTrue(AppRun.texts(main).contains("澳门SAT十月考位团"));

        GrabLocationFragment location = tab(main, GrabLocationFragment.class);
        // Waits until the tab has loaded its departures, then keeps that object so the reload can
        // later be seen as a different reference.
        AppRun.idleUntil(() -> ReflectionHelpers.getField(location, "fromLocationOptions") != null);
        Object firstOptions = ReflectionHelpers.getField(location, "fromLocationOptions");
        main.findViewById(R.id.grab_go).performClick();
        // The departure picker opens as a popup window, so its views are found through the
        // application's shadow and not through the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.idleUntil(() -> find(popup, "上海") != null);
        find(popup, "上海").performClick();

        AppRun.idleUntil(() -> !AppRun.texts(main).contains("香港SAT十月考位团"));
        assertTrue(AppRun.texts(main).contains("澳门SAT十月考位团"));
        assertEquals("上海", ((TextView) main.findViewById(R.id.txt_go)).getText().toString());
        // the choice reloads the departures too, and they are stored again before the screen gets them
        AppRun.idleUntil(() -> ReflectionHelpers.getField(location, "fromLocationOptions") != firstOptions);
        // Checks that the stored departures now map the chosen name to a region code.
        assertEquals("310000", GrabDao.getInstance().getFromRegCode("上海"));
        assertFalse(AppRun.texts(main).contains("香港SAT十二月考位团"));
    }
}
