/*
 * Tests IELTS sign-up from the first centre of tab 0. linkedAccount builds a login with a verified
 * NEEA link, and startFromTheFirstCentre taps the centre's sign-up and continues past the hint
 * dialog. subForm and returnResult stand in for the sign-up form's startActivityForResult round
 * trip: the first builds the activity that a row asked for from the recorded intent, the second
 * feeds that activity's result back into onActivityResult. The tests cover an adult with email and
 * second-phone sub-forms, a minor with the guardian sub-form and its uploaded document, and a
 * submit with the required sub-forms left empty.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.IeltsRegInfoDetail;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.image.PhotoViewActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IELTS sign-up: a centre of IELTS tab 0, the confirmation form with its sub-forms, the submission. */
@RunWith(RobolectricTestRunner.class)
public class IeltsSignUpActivityTest {

    /**
     * Set anew in setUp for each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** A login with a linked IELTS NEEA account (password verified) */
    public static State.Account linkedAccount(StubServer server, String phone, String idCard) {
        // Every account made here has the password "secret", which is why the login helpers pass
        // that word.
        State.Account account = server.state.addAccount(phone, Md5Hasher.md5("secret"));
        // The NEEA account's name is "ys" plus the phone; the password test links that same name
        // again.
        IeltsNeeaInfo neea = server.state.ielts.addNeeaAccount("ys" + phone, "neeapwd1", idCard);
        neea.nameCnLast = "王";
        neea.nameCnFirst = "小明";
        neea.sex = "M";
        // These three address ids are the province, city and district that the info test expects
        // to see displayed as its region.
        neea.addrProvin = 669336070453764096L;
        neea.addrCity = 669336070453764101L;
        neea.addrCountry = 669336070453764111L;
        neea.mobile = phone;
        neea.address = "北京市海淀区学院路1号";
        neea.idCardValidTime = "2030-01-01";
        // Status 1 marks the password as verified, so the sign-up guard lets the user through to
        // the form.
        server.state.ielts.link(account, neea.neeaAccount, 1);
        return account;
    }

    /** Logged in on IELTS, from tab 0 the first centre's sign-up button and the hint's "continue" */
    public static IeltsSignUpActivity signUpFromTheFirstCentre(State.Account account) {
        MainActivity main = AppRun.loggedInHome(account, "secret", "2");
        // The guard looks at the NEEA info held by the application, so the first centre is tapped
        // only after that info has loaded.
        AppRun.idleUntil(() -> ISATApplication.getInstance().getIeltsNeeaInfo() != null);
        return signUpFromTheFirstCentre(main);
    }

    public static IeltsSignUpActivity signUpFromTheFirstCentre(MainActivity main) {
        // The cast throws ClassCastException when the guard opens another screen, such as the
        // password reset.
        return (IeltsSignUpActivity) startFromTheFirstCentre(main);
    }

    /** The screen the first centre's sign-up leads to */
    public static Activity startFromTheFirstCentre(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.test_list);
        // The centre list fills after a load, so the test waits for a first row before looking up
        // its button.
        AppRun.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.btn_test_select_cent).performClick();
        // dialogShowing returns the grag_hint dialog; its blue button continues to the screen that
        // the sign-up leads to.
        AppRun.dialogShowing(main.getString(R.string.grag_hint)).findViewById(R.id.dialog_btn_blue).performClick();
        return AppRun.next(main);
    }

    /** Opens the sub-form a row of the sign-up form starts, and hands its result back */
    static <T extends Activity> T subForm(IeltsSignUpActivity signUp, int row) {
        signUp.findViewById(row).performClick();
        // The sub-form is read from the for-result queue so that its intent can be rebuilt here.
        ShadowActivity.IntentForResult started = shadowOf(signUp).getNextStartedActivityForResult();
        // Robolectric also records the same start in the plain started-activities queue; taking it
        // off here means later next-activity reads see only what comes after the sub-form.
        shadowOf(signUp).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(started.intent.getComponent().getClassName());
            // The sub-form is built with the original intent so that it gets the same extras; it
            // is not tied to signUp, which is why returnResult exists.
            return Robolectric.buildActivity(type, started.intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test rather than leaking a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static void returnResult(IeltsSignUpActivity signUp, Activity form, int requestCode) {
        // The sub-form must have finished, or there is no result to pass on.
        assertTrue(form.isFinishing());
        // The request code must be the one the sign-up form uses for that row: 5 for email, 4 for
        // the second phone and 10 for the guardian in these tests.
        signUp.onActivityResult(requestCode, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void anAdultSignsUpWithTheSubForms() {
        State.Account account = linkedAccount(server, "13800010001", "110101199001011234");
        IeltsSignUpActivity signUp = signUpFromTheFirstCentre(account);
        // The first centre's name shows on the form, so the centre was carried over from tab 0.
        assertTrue(AppRun.texts(signUp).contains("北京语言大学"));

        EmailActivity email = subForm(signUp, R.id.rl_email);
        ((EditText) email.findViewById(R.id.info)).setText("xiaoming@example.com");
        // The title bar's right button saves the sub-form and finishes it with its result.
        email.titleView.findViewById(R.id.btn_right).performClick();
        returnResult(signUp, email, 5);
        PhoneNumber2Activity phone2 = subForm(signUp, R.id.rl_phone_num2);
        ((EditText) phone2.findViewById(R.id.info)).setText("010-62345678");
        phone2.titleView.findViewById(R.id.btn_right).performClick();
        returnResult(signUp, phone2, 4);

        signUp.findViewById(R.id.btn_sure).performClick();
        // The tap goes straight to the success screen; unlike the minor's case, no confirm dialog
        // is answered first.
        IeltsSuccessActivity success = (IeltsSuccessActivity) AppRun.next(signUp);

        List<IeltsRegInfoDetail> regs = server.state.ielts.regsOf(account);
        assertEquals(1, regs.size());
        // The success screen carries the registration id the server assigned, as a string.
        assertEquals(String.valueOf(regs.get(0).regId), success.regId);
        // The date and centre id are those the stub server gives the first centre.
        assertEquals("2027-01-16", regs.get(0).testDate);
        assertEquals(8101, regs.get(0).centId);
        assertEquals("xiaoming@example.com", regs.get(0).email);
        assertEquals("010-62345678", regs.get(0).mobile2);
    }

    @Test
    public void aMinorSignsUpWithTheGuardiansDocument() throws IOException {
        // This ID card carries a later birth date than the adult tests' card, for the minor case.
        State.Account account = linkedAccount(server, "13800010003", "110101201201011234");
        // The email is stored on the link beforehand, so the required contact is present and the
        // guardian sub-form is the only one filled in.
        server.state.ielts.linkOf(account).email = "xiaoming@example.com";
        IeltsSignUpActivity signUp = signUpFromTheFirstCentre(account);

        YoungStudentActivity guardian = subForm(signUp, R.id.rl_gra_rel);
        guardian.guardianNameInput.setText("王大明");
        guardian.guardianPhoneInput.setText("13900010003");
        guardian.guardianRelationInput.setText(guardian.getString(R.string.parents));
        guardian.sureButton.performClick();
        // The first confirm, made without a document, stops at the please_enter_grad_file toast.
        assertEquals(guardian.getString(R.string.please_enter_grad_file), ShadowToast.getTextOfLatestToast());

        File scan = new File(guardian.getCacheDir(), "guardian.jpg");
        // Four arbitrary bytes are enough, since the file is only picked, previewed and uploaded,
        // never decoded.
        Files.write(scan.toPath(), new byte[]{1, 2, 3, 4});
        guardian.guardianDocText.performClick();
        // Item 0 of the chooser is the album, as the ACTION_PICK intent checked next shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_PICK, shadowOf(guardian).getNextStartedActivity().getAction());
        // The album's answer is delivered by hand with the screen's albumRequestCode and the
        // file's URI.
        guardian.onActivityResult(guardian.albumRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        guardian.guardianDocText.performClick();
        // With a document now set, tapping the same text opens a preview instead of the chooser.
        assertTrue(AppRun.next(guardian) instanceof PhotoViewActivity);
        guardian.sureButton.performClick();
        // A second confirm asks upload_gua; its blue button starts the upload.
        AppRun.dialogShowing(guardian.getString(R.string.upload_gua)).findViewById(R.id.dialog_btn_blue).performClick();
        // The guardian screen finishes only after the upload, so its result is handed back once it
        // has closed.
        AppRun.idleUntil(guardian::isFinishing);
        returnResult(signUp, guardian, 10);

        signUp.findViewById(R.id.btn_sure).performClick();
        // For this account the submit first asks ielts_submit, and only the blue button sends it.
        AppRun.dialogShowing(signUp.getString(R.string.ielts_submit)).findViewById(R.id.dialog_btn_blue).performClick();
        assertTrue(AppRun.next(signUp) instanceof IeltsSuccessActivity);

        assertEquals(1, server.state.ielts.regsOf(account).size());
        // The server stores the upload as /upload/gd/ followed by the link's userId, a dash and
        // the file name, here "guardian.jpg".
        assertEquals("/upload/gd/" + server.state.ielts.linkOf(account).userId + "-guardian.jpg",
                server.state.ielts.linkOf(account).guardianFile);
        assertEquals("王大明", server.state.ielts.linkOf(account).guardianName);
    }

    @Test
    public void aRequiredSubFormLeftEmptyKeepsTheFormBack() {
        State.Account account = linkedAccount(server, "13800010002", "110101199001011234");
        IeltsSignUpActivity signUp = signUpFromTheFirstCentre(account);

        // No sub-form has been filled and the link carries no email, so the check that the toast
        // names fails.
        signUp.findViewById(R.id.btn_sure).performClick();

        assertEquals("手机号1或者邮箱不能为空", ShadowToast.getTextOfLatestToast());
        // No registration exists, so the form stopped before sending anything.
        assertEquals(0, server.state.ielts.regsOf(account).size());
    }
}
