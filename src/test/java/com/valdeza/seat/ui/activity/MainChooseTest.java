/*
 * Robolectric test of the test-type choice screen in a fresh process. It waits until the success
 * count from the stub server is shown, picks the drawer child at index 1, which stores test type
 * "1", and follows to MainActivity. There it waits for the TOEFL home fragment and checks that its
 * fifth tab moves the pager to page 4.
 */
package com.valdeza.seat.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.fragment.toefl.ToeflHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainChooseTest {

    @Test
    public void showsTheServersCountAndOpensTheChosenHomeWhoseTabsSwitch() {
        AppRun.newProcess();
        MainChooseActivity choose = Robolectric.buildActivity(MainChooseActivity.class).setup().get();
        TextView count = (TextView) choose.findViewById(R.id.num_success);

        // The count arrives from the stub server asynchronously, so the looper is idled until the
        // expected text appears.
        AppRun.idleUntil(() -> "4740".equals(count.getText().toString()));

        ((ViewGroup) choose.findViewById(R.id.ll_test_choose)).getChildAt(1).performClick();
        assertEquals("1", PreferenceHelper.getInstance().getString("test_type"));
        MainActivity main = (MainActivity) AppRun.next(choose);
        // The home fragment is added after MainActivity starts, so the looper is idled until the
        // tag can be found.
        AppRun.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("toeflHomeFragment") != null);
        ToeflHomeFragment home = (ToeflHomeFragment) main.getSupportFragmentManager().findFragmentByTag("toeflHomeFragment");

        ((ViewGroup) home.getView().findViewById(R.id.tab_ll)).getChildAt(4).performClick();

        // Tab index 4 maps to pager page 4, so the tabs and pages are in the same order.
        assertEquals(4, ((ViewPager) home.getView().findViewById(R.id.toefl_viewpager)).getCurrentItem());
    }
}
