/*
 * Opens the SAT scores tab in three states: logged in with a linked CollegeBoard account and one
 * stored score, not logged in, and logged in with an email account that has no phone bound. scores
 * waits for the SAT home fragment, taps its score button and waits until the third page has a
 * view. The first test checks the score row. The other two check where the tab's one button leads:
 * to the login screen or to binding a phone.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.scoresearch.SatUserScore;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SAT tab 2: the scores of the login's CollegeBoard account. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSearchFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    static ScoreSearchFragment scores(MainActivity main) {
        // A one-element array lets the lambda given to idleUntil store the fragment it finds,
        // because a lambda cannot assign a local variable.
        SatHomeFragment[] home = new SatHomeFragment[1];
        AppRun.idleUntil(() -> (home[0] = (SatHomeFragment) main.getSupportFragmentManager().findFragmentByTag("satHomeFragment")) != null);
        home[0].getView().findViewById(R.id.score_search).performClick();
        // Waiting for the page's view keeps callers from touching the page's fields before it is
        // laid out.
        AppRun.idleUntil(() -> home[0].fragments.get(2).getView() != null);
        return (ScoreSearchFragment) home[0].fragments.get(2);
    }

    @Test
    public void showsTheScoresOfTheLinkedAccount() {
        State.Account account = server.state.addAccount("13800090001", Md5Hasher.md5("sat90001"));
        server.state.sat.linkCollegeBoard(account);
        SatUserScore score = new SatUserScore();
        score.testType = "SAT";
        score.dateTest = "2026-10-03";
        score.hasScore = "已出分";
        score.subA = "Reading and Writing";
        score.scoreA = "680";
        score.subB = "Math";
        score.scoreB = "720";
        score.scoreTotal = "1400";
        // The score is stored in the stub for this account, so the tab shows it once it asks the
        // server.
        server.state.sat.addScore(account, score);

        ScoreSearchFragment tab = scores(AppRun.loggedInHome(account, "sat90001", "0"));

        // Waits for one row, the score added above; the shown text must then hold the total and
        // the second subject's score.
        AppRun.idleUntil(() -> tab.adapter != null && tab.adapter.getCount() == 1);
        String shown = AppRun.texts(tab.getActivity());
        assertTrue(shown, shown.contains("1400") && shown.contains("720"));
    }

    @Test
    public void withoutALoginItsButtonLeadsToTheLogin() {
        AppRun.savedLogin(null, null, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScoreSearchFragment tab = scores(main);
        // With no login, the tab shows the same layout as it does when no phone is bound; only the
        // button's target differs between the two cases.
        assertEquals(View.VISIBLE, tab.noLoginLayout.getVisibility());

        tab.noLoginButton.performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoPhoneBoundItsButtonLeadsToBindingOne() {
        // An account named by an email gives a login that has no phone bound to it.
        State.Account account = server.state.addAccount("scores@example.com", Md5Hasher.md5("sat90002"));
        MainActivity main = AppRun.loggedInHome(account, "sat90002", "0");
        ScoreSearchFragment tab = scores(main);
        assertEquals(View.VISIBLE, tab.noLoginLayout.getVisibility());

        tab.noLoginButton.performClick();

        assertEquals(BindPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
