/*
 * Marks offer 1003 as a favourite for a new account on the stub server and opens the favourites
 * list from the grab Me menu. It checks that the offer is listed and that its detail shows the
 * collected label. The find, clickItem and tab helpers come from GrabLocationFragmentTest and
 * locate views by the text given.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivity;
import com.valdeza.seat.ui.fragment.me.MeFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.clickItem;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.find;
import static com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My favourite offers, from the grab Me menu. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void myFavouritesAreListedAndOpenTheirDetail() {
        State.Account account = server.state.addAccount("13800001501", Md5Hasher.md5("grab1501"));
        server.state.grab.toggleFavourite(account.userId, 1003);
        MainActivity main = AppRun.loggedInHome(account, "grab1501", "3");
        ((ViewGroup) main.findViewById(R.id.tab_ll)).getChildAt(3).performClick();
        ListView menu = (ListView) tab(main, MeFragment.class).getView().findViewById(R.id.toefl_me_lv);
        // Unlike fromMeMenu in the wallet test, the item view comes from the adapter for position
        // 1, so the click does not depend on what the list has laid out.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, menu.getItemIdAtPosition(1));

        CollectActivity collect = (CollectActivity) AppRun.next(main);
        // The list is filled from the server, so the offer's row is awaited before its text is
        // checked.
        AppRun.idleUntil(() -> find(collect.getWindow().getDecorView(), "香港SAT十二月考位团") != null);
        assertTrue(AppRun.texts(collect).contains("广州出发"));

        clickItem(collect.getWindow().getDecorView(), "香港SAT十二月考位团");
        GrabDetailActivity detail = (GrabDetailActivity) AppRun.next(collect);
        AppRun.idleUntil(() -> AppRun.texts(detail).contains("由广州启德提供"));
        // The label reads yes_clooect because toggleFavourite marked this offer above.
        assertEquals(detail.getString(R.string.yes_clooect), ((TextView) detail.findViewById(R.id.txt_collect)).getText().toString());
    }
}
