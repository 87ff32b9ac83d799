/*
 * Robolectric tests of registering a new exam-registration account from the link screen. form logs
 * in, opens the registration form from the link screen, and fills every field except the birthday.
 * That includes picking the first security question from its dialog and typing an answer.
 * Submitting with a birthday sends the signup and opens the waiting screen. Without a birthday, a
 * toast refuses it and nothing reaches the server.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.ui.activity.user.ValidateWaitGifActivity;
import com.valdeza.seat.ui.fragment.toefl.ToeflTestLocationFragmentTest;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registering a NEEA account through the agency, from the screen of linking one. */
@RunWith(RobolectricTestRunner.class)
public class NeeaRegisterActivityTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** The registration form of a login, reached from the screen of linking a NEEA account, filled but the birthday */
    static NeeaRegisterActivity form(State.Account account) {
        // The seat list of the logged-in home is opened before the link screen is built.
        ToeflTestLocationFragmentTest.seatsOf(AppRun.loggedInHome(account, "secret", "1"));
        NeeaNotBindActivity notBound = Robolectric.buildActivity(NeeaNotBindActivity.class).setup().get();
        // The register entry on the link screen opens the form as the next started screen.
        notBound.findViewById(R.id.neeaid_register).performClick();
        NeeaRegisterActivity form = (NeeaRegisterActivity) AppRun.next(notBound);
        type(form, R.id.name_cn, "吴九");
        type(form, R.id.name_cn_xin, "吴");
        type(form, R.id.name_cn_ming, "九");
        type(form, R.id.id_card, "110101200001011234");
        // The phone field takes the login's own account value.
        type(form, R.id.phone1, account.account);
        type(form, R.id.email, "wujiu@mail.example");
        type(form, R.id.addr_cn, "北京市海淀区学院路1号");
        type(form, R.id.pwd, "Neea2027");
        type(form, R.id.pwd_confirm, "Neea2027");
        // The security-question row opens a dialog whose dict_list is the list of questions.
        form.findViewById(R.id.hit_que_ll).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dict_list)).performItemClick(null, 0, 0);
        // The answer to the chosen question is typed after the pick, so the question is set when
        // the form is submitted.
        type(form, R.id.hit_ans, "李");
        return form;
    }

    /**
     * Sets the text of the EditText with the given id; the id must name an EditText on that
     * screen.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aRegistrationIsSentAndAwaited() {
        State.Account account = server.state.addAccount("13900090701", Md5Hasher.md5("secret"));
        NeeaRegisterActivity form = form(account);
        // The birthday row opens a popup, and confirming it straight away keeps the date it shows
        // first.
        form.findViewById(R.id.birthday_ll).performClick();
        PopupWindow birthday = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        birthday.getContentView().findViewById(R.id.userinfo_time_confirm).performClick();

        // The title bar's right button submits the form.
        form.titleView.findViewById(R.id.btn_right).performClick();

        Activity waiting = AppRun.next(form);
        // The waiting screen's polling is stopped at once; this test checks only the request that
        // was sent.
        NeeaNotBindActivityTest.stopPolling(waiting);
        assertEquals(ValidateWaitGifActivity.class, waiting.getClass());
        NeeaSignupInfo signup = server.state.toefl.signupOf(account);
        // Once received, the signup record holds status 2.
        assertEquals(2, signup.status);
        assertEquals("吴九", signup.nameCn);
        // The question at position 0 of the dialog's list is stored as hitQue "1".
        assertEquals("1", signup.hitQue);
        // The stored birthday matches the text the form shows after the confirm, whatever date the
        // popup offered.
        assertEquals(form.birthdayText.getText().toString(), signup.birthday);
    }

    @Test
    public void noBirthdayIsRefused() {
        State.Account account = server.state.addAccount("13900090702", Md5Hasher.md5("secret"));
        NeeaRegisterActivity form = form(account);

        // Submitting with every field filled except the birthday is the refused case.
        form.titleView.findViewById(R.id.btn_right).performClick();

        assertEquals(form.getString(R.string.enter_birth), ShadowToast.getTextOfLatestToast());
        // No signup record means the refusal happened before any request was sent.
        assertNull(server.state.toefl.signupOf(account));
    }
}
