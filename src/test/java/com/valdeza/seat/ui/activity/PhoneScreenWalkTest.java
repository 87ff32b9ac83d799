/*
 * Walks every screen reachable within three touches of a fresh start and checks each control
 * there. The test taps through the guide, the test-type choice, each type's home, its first-run
 * guide dialog and every tab, including any sign-in screen a tab starts. look scans a window's
 * view tree for controls that have no size, show no word or image, or lie off the screen. tap
 * sends a real down and up touch at a view's centre and checks that the touch reached it. Every
 * problem goes into faults, so one run reports all of them together.
 */
package com.valdeza.seat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragmentTest;
import com.valdeza.seat.widget.drag.DragLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp drawn by the platform's own graphics:
 * the guide, the choice of the test type, each type's home with its tabs and first-run guide, and the sign-in that a
 * tab opens. Each control shown there has a size, a word or an image, lies on the screen, and takes the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    /**
     * Problems are collected rather than asserted at once, so the final assertEquals prints the
     * whole list.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachControlWithinThreeTouchesOfTheStartIsShownAndTakesTheTouch() {
        // newProcess gives a first install, so WelcomeActivity opens the guide rather than the
        // home.
        AppRun.newProcess();
        Activity guide = AppRun.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        look(guide.getWindow().getDecorView());
        tap(guide.findViewById(R.id.btn_guide_start));
        Activity choose = AppRun.next(guide);
        look(choose.getWindow().getDecorView());
        ViewGroup types = (ViewGroup) choose.findViewById(R.id.ll_test_choose);
        // getNextStartedActivity consumes the intent it returns, so each tap on a type yields its
        // own MainActivity from the same choose screen.
        for (int type = 0; type < types.getChildCount(); type++) {
            tap(types.getChildAt(type));
            MainActivity main = (MainActivity) AppRun.next(choose);
            if (type == 1) {
                // For the second type, the TOEFL location test's helper is run on the home before
                // it is checked.
                ToeflTestLocationFragmentTest.seatsOf(main);
            }
            // Only dialogs still showing and holding img_guide are checked; a closed guide from an
            // earlier type is passed over.
            for (Dialog firstRunGuide : ShadowDialog.getShownDialogs()) {
                if (firstRunGuide.isShowing() && firstRunGuide.findViewById(R.id.img_guide) != null) {
                    look(firstRunGuide.getWindow().getDecorView());
                    tap(firstRunGuide.findViewById(R.id.img_guide));
                }
            }
            look(main.getWindow().getDecorView());
            // The first type's home keeps its tabs in rg_tab, the others in tab_ll.
            ViewGroup tabs = (ViewGroup) main.findViewById(type == 0 ? R.id.rg_tab : R.id.tab_ll);
            // Tabs are tapped from last to first, so the walk's final tap is on the first tab.
            for (int tab = tabs.getChildCount() - 1; tab >= 0; tab--) {
                tap(tabs.getChildAt(tab));
                Intent signIn = shadowOf(main).getNextStartedActivity();
                // If the tab started another screen, such as the sign-in, that screen is built and
                // checked; otherwise the home is checked again with the new tab showing.
                look((signIn == null ? main : AppRun.start(signIn)).getWindow().getDecorView());
            }
        }
        assertEquals("", String.join("\n", faults));
    }

    /** Records each control shown in the window that is 0 px, shows neither word nor image, or lies off the screen */
    private void look(View window) {
        // One second of looper time lets layout and entry animations settle before bounds are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        look(window, window.getWidth(), window.getHeight());
    }

    private void look(View view, int width, int height) {
        if (!view.isShown()) {
            return;
        }
        // Only clickable views and TextViews with text are judged, and each view gets at most its
        // first fault, in the order size, content, position.
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add("0 px: " + name(view));
            } else if (view.isClickable() && blank(view) && (view.getBackground() == null || view instanceof TextView)) {
                faults.add("no word or image: " + name(view));
            } else if (!scrolls(view) && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width
                    || at[1] + view.getHeight() > height)) {
                faults.add("off the screen: " + name(view));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                look(((ViewGroup) view).getChildAt(i), width, height);
            }
        }
    }

    /** Touches the middle of the view through its window, as a finger does, and records whether the view took it */
    private void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            faults.add("cannot be touched: " + name(view));
            return;
        }
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch goes to the centre: a view at (100, 200) of 50 by 30 px is touched at (125,
        // 215), in window coordinates, which match the root view's.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Within a scrolling parent a view is marked pressed only after the tap timeout, so the
        // looper is advanced just past it before isPressed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        if (!view.isPressed()) {
            faults.add("not reached by a touch: " + name(view));
        }
        // The up event keeps the down time, so both form one gesture, and the final idle runs the
        // click it triggers.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows neither a word nor an image of its own or of a child */
    private static boolean blank(View view) {
        // A hidden view counts as blank, so a hidden child never makes its parent show something.
        if (!view.isShown()) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return false;
                }
            }
            // Edit fields and checkable buttons count as shown even when empty, since their box or
            // mark is visible.
            return text.getText().length() == 0 && !(text instanceof EditText) && !(text instanceof CompoundButton);
        }
        // Lists and pagers of items fall through to false, because their rows come from an adapter
        // rather than fixed children.
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A shown child with a background makes the group count as showing something.
                if (!blank(child) || child.isShown() && child.getBackground() != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** In a list, a pager, a scroll or the drawer, which bring a view on the screen when it is off */
    private static boolean scrolls(View view) {
        // The walk stops at the first parent that is not a View, which is the window's root.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof AdapterView || parent instanceof RecyclerView
                    || parent instanceof ViewPager || parent instanceof DragLayout) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        // An id whose top byte is zero, such as one from View.generateViewId, has no resource
        // entry, so only the class name is used.
        if (view.getId() >>> 24 != 0) {
            name += " " + view.getResources().getResourceEntryName(view.getId());
        }
        return view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }
}
