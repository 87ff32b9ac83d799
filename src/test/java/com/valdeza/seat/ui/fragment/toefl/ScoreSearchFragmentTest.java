/*
 * Robolectric tests of the score tab, the child at index 2 of the TOEFL home's tabLayout, on home
 * type "1". One test links the login to a NEEA account that has a score on the stub server and
 * reads the total back. The other has no link and expects the button shown then to start
 * DoCheckBindActivity.
 */
package com.valdeza.seat.ui.fragment.toefl;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TOEFL tab 2: the scores of the linked NEEA account. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSearchFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    @Test
    public void theScoresOfTheLinkedAccountAreShown() {
        State.Account account = server.state.addAccount("13900090401", Md5Hasher.md5("secret"));
        server.state.toefl.addNeeaAccount("NEEA90401", "neea-pw", "李四");
        // The third argument is the pwdStatus, 1 here.
        server.state.toefl.link(account, "NEEA90401", 1);
        server.state.toefl.addScore("NEEA90401", "2026-11-14", "北京语言大学", 28, 27, 24, 26);
        ToeflHomeFragment home = ToeflOrderListFragmentTest.home(AppRun.loggedInHome(account, "secret", "1"));

        home.tabLayout.getChildAt(2).performClick();
        ScoreSearchFragment scores = (ScoreSearchFragment) home.fragments.get(2);

        // 105 is the sum of the four part scores added above: 28 + 27 + 24 + 26. The adapter check
        // keeps the wait going while the fragment has none.
        AppRun.idleUntil(() -> scores.adapter != null && AppRun.texts(home.getActivity()).contains("105"));
        assertTrue(AppRun.texts(home.getActivity()).contains("考试时间:2026-11-14"));
    }

    @Test
    public void withoutANeeaLinkItLeadsToTheLinkCheck() {
        State.Account account = server.state.addAccount("13900090402", Md5Hasher.md5("secret"));
        ToeflHomeFragment home = ToeflOrderListFragmentTest.home(AppRun.loggedInHome(account, "secret", "1"));
        home.tabLayout.getChildAt(2).performClick();
        ScoreSearchFragment scores = (ScoreSearchFragment) home.fragments.get(2);

        scores.getView().findViewById(R.id.btn_noLoginAndBind).performClick();

        // getNextStartedActivity reads the intent Robolectric recorded for the start. Only its
        // component's class name is compared.
        assertEquals(DoCheckBindActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
