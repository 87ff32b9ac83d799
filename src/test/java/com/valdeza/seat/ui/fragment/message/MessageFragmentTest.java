/*
 * Robolectric tests of the message tab against the stub server that AppRun.newProcess answers.
 * Each test adds an account and its messages to server.state, logs in through AppRun with a home
 * type string, and reads the screen back through AppRun.texts and the badges walk. The badge
 * checks compare the whole list of visible badges, so they also require exactly one badge to be
 * showing. Every test that adds server state does so before the login, and each check waits on an
 * AppRun.idleUntil condition before asserting.
 */
package com.valdeza.seat.ui.fragment.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valdeza.lib.widget.textview.BadgeView;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.me.MessageDetailActivity;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.widget.listview.swiperecycle.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message tab of a home: its list, a message's detail, and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    StubServer server;

    @Before
    public void setUp() {
        // setUp runs before every test, so each test reaches server.state through the server this
        // call answered for it.
        server = AppRun.newProcess();
    }

    /** The counts the badges on the screen show */
    static List<String> badges(View view) {
        List<String> counts = new ArrayList<>();
        // The walk goes parent first, then the children in index order, so the list follows the
        // view tree's order. Only the badge's own visibility is checked, so a visible badge under
        // a hidden parent is still counted.
        if (view instanceof BadgeView && view.getVisibility() == View.VISIBLE) {
            counts.add(((BadgeView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                counts.addAll(badges(((ViewGroup) view).getChildAt(i)));
            }
        }
        return counts;
    }

    static MainActivity openMessages(State.Account account, String password) {
        // Logs in on home type "0" and switches to the message tab with the rb_message button.
        // Callers still have to wait for the list themselves.
        MainActivity main = AppRun.loggedInHome(account, password, "0");
        main.findViewById(R.id.rb_message).performClick();
        return main;
    }

    @Test
    public void theHomeListsOnlyItsOwnMessages() {
        State.Account account = server.state.addAccount("13800001301", Md5Hasher.md5("secret01"));
        server.state.addMessage(account, 141005, "SAT考位已确认", "您的SAT考位已确认");
        server.state.addMessage(account, 141006, "TOEFL成绩已发布", "您的TOEFL成绩已发布");

        MainActivity main = openMessages(account, "secret01");

        // Nothing is asserted until the wait sees the first title. After that the body of that
        // message must be there, and the message added with the other number must not.
        AppRun.idleUntil(() -> AppRun.texts(main).contains("SAT考位已确认"));
        assertTrue(AppRun.texts(main).contains("您的SAT考位已确认"));
        assertFalse(AppRun.texts(main).contains("TOEFL成绩已发布"));
    }

    @Test
    public void theGrabHomeListsOnlyItsOwnMessages() {
        State.Account account = server.state.addAccount("13800001304", Md5Hasher.md5("secret04"));
        server.state.addMessage(account, 141008, "抢考团成团通知", "您参加的抢考团已成团");
        server.state.addMessage(account, 141007, "IELTS报名成功", "您的IELTS报名成功");
        // Home type "3" is logged into directly, and its message tab is reached through the child
        // at index 2 of tab_ll rather than rb_message.
        MainActivity main = AppRun.loggedInHome(account, "secret04", "3");

        ((ViewGroup) main.findViewById(R.id.tab_ll)).getChildAt(2).performClick();

        AppRun.idleUntil(() -> AppRun.texts(main).contains("抢考团成团通知"));
        assertFalse(AppRun.texts(main).contains("IELTS报名成功"));
    }

    @Test
    public void withoutALoginTheListSaysSo() {
        // The login is saved with a null phone and password, and the activity is built directly
        // rather than through loggedInHome, so no account is logged in.
        AppRun.savedLogin(null, null, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.rb_message).performClick();

        AppRun.idleUntil(() -> AppRun.texts(main).contains("未登陆"));
    }

    @Test
    public void theBadgeCountsTheUnreadMessagesOfTheHomesType() {
        State.Account account = server.state.addAccount("13800001302", Md5Hasher.md5("secret02"));
        server.state.addMessage(account, 141005, "SAT考位已确认", "您的SAT考位已确认");
        server.state.addMessage(account, 141005, "SAT成绩已发布", "您的SAT成绩已发布");
        server.state.addMessage(account, 141007, "IELTS报名成功", "您的IELTS报名成功");

        MainActivity main = AppRun.loggedInHome(account, "secret02", "0");

        // Two of the three messages share the number 141005. The test expects exactly one visible
        // badge reading 2, without the message tab being opened.
        AppRun.idleUntil(() -> badges(main.getWindow().getDecorView()).equals(List.of("2")));
    }

    @Test
    public void readingAMessageMarksItReadAndTheBadgeCountsOneLess() {
        State.Account account = server.state.addAccount("13800001303", Md5Hasher.md5("secret03"));
        server.state.addMessage(account, 141005, "SAT考位已确认", "您的SAT考位已确认");
        server.state.addMessage(account, 141005, "SAT成绩已发布", "您的SAT成绩已发布");
        MainActivity main = openMessages(account, "secret03");
        // Both conditions are waited on together, so the click below hits a filled list and the
        // badge starts from 2.
        AppRun.idleUntil(() -> AppRun.texts(main).contains("SAT成绩已发布")
                && badges(main.getWindow().getDecorView()).equals(List.of("2")));

        ((SuperRecyclerView) main.findViewById(R.id.message_listview)).getRecycler().getChildAt(0).performClick();
        // The first recycler child is expected to be the later-added message, since the detail
        // must show its title. Reading it should take the badge from 2 to 1.
        Activity detail = AppRun.next(main);

        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertTrue(AppRun.texts(detail).contains("SAT成绩已发布"));
        AppRun.idleUntil(() -> badges(main.getWindow().getDecorView()).equals(List.of("1")));
    }
}
