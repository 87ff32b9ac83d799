/*
 * Robolectric tests of the feedback screen opened from settings. openFeedback logs in, opens
 * settings and follows the feedback entry. A non-empty text, once submitted, is kept by the server
 * against that login and the screen finishes. An empty text is stopped on the device with a toast,
 * and nothing reaches the server.
 */
package com.valdeza.seat.ui.activity.set;

import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /**
     * Logs the account in with its plain password, then builds settings and follows the feedback
     * entry to the screen it starts.
     */
    SuggestionActivity openFeedback(State.Account account, String password) {
        AppRun.loggedInHome(account, password, "0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.suggestion_feedback).performClick();
        return (SuggestionActivity) AppRun.next(settings);
    }

    @Test
    public void theServerKeepsTheFeedbackWithTheLogin() {
        State.Account account = server.state.addAccount("13800001321", Md5Hasher.md5("secret21"));
        SuggestionActivity suggestion = openFeedback(account, "secret21");

        ((EditText) suggestion.findViewById(R.id.suggestion_content)).setText("希望增加考场地图");
        // The title bar's right button submits the text.
        suggestion.findViewById(R.id.btn_right).performClick();

        // The screen finishes only once the feedback has been sent.
        AppRun.idleUntil(suggestion::isFinishing);
        // The server keeps a list of feedback per account, and this login has exactly the one
        // text.
        assertEquals(List.of("希望增加考场地图"), server.state.mo.feedbackOf(account));
    }

    @Test
    public void anEmptyTextIsNotSent() {
        State.Account account = server.state.addAccount("13800001322", Md5Hasher.md5("secret22"));
        SuggestionActivity suggestion = openFeedback(account, "secret22");

        // Submitting without typing anything is the empty case.
        suggestion.findViewById(R.id.btn_right).performClick();

        // The refusal is shown as a toast with the app's "cannot be empty" string.
        assertTrue(ShadowToast.showedToast(suggestion.getString(R.string.suggestion_feedback_cannot_empty)));
        assertFalse(suggestion.isFinishing());
        // An empty list shows that no request reached the server.
        assertEquals(List.of(), server.state.mo.feedbackOf(account));
    }
}
