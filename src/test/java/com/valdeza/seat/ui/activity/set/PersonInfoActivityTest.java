/*
 * Robolectric tests that drive a logged-in home screen against the stub server: the profile is
 * opened from the Me tab, the nickname is changed through a child edit screen, and the avatar is
 * changed by an album pick followed by a crop. Each test adds its own account to the server and
 * logs it in. It then waits with idleUntil for the asynchronous updates, and checks both the
 * server's account record and what the screens or preferences show. Robolectric does not route
 * activity results between screens, so each child screen's result is handed back by hand with
 * receiveResult.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: PersonInfoActivity from the Me tab's avatar, the nickname (PersonInfoChangeActivity) and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /**
     * The stub server of the current test; its state is where accounts are added and where the
     * outcome is checked.
     */
    StubServer server;

    @Before
    public void setUp() {
        // Each test starts from a new process and server, so accounts and preferences from an
        // earlier test do not carry over.
        server = AppRun.newProcess();
    }

    /** The Me tab of the SAT home, and the profile its avatar opens */
    static PersonInfoActivity openProfile(MainActivity main) {
        main.findViewById(R.id.me).performClick();
        // The avatar view exists only once the Me tab's content has been built, which can happen
        // after the click returns, so the test waits for it before clicking.
        AppRun.idleUntil(() -> main.findViewById(R.id.img_head) != null);
        main.findViewById(R.id.img_head).performClick();
        // The screen that the home started next; the avatar click is what opens the profile, so
        // the cast holds.
        return (PersonInfoActivity) AppRun.next(main);
    }

    @Test
    public void aNewNicknameShowsOnReturnAndInTheMeHeader() {
        State.Account account = server.state.addAccount("13900074001", Md5Hasher.md5("secret78"));
        MainActivity main = AppRun.loggedInHome(account, "secret78", "0");
        PersonInfoActivity info = openProfile(main);

        info.findViewById(R.id.account_manage_userinfo_name_nick_ll).performClick();
        // The nickname row opens the edit screen, taken here as the screen the profile started
        // next.
        PersonInfoChangeActivity change = (PersonInfoChangeActivity) AppRun.next(info);
        ((EditText) change.findViewById(R.id.change_value)).setText("小明");
        change.findViewById(R.id.btn_right).performClick();
        // The edit screen finishes only after the new name has been sent, and its result code is
        // set by then.
        AppRun.idleUntil(() -> change.isFinishing());
        // The result is handed to the profile with the edit screen's own starting intent, so the
        // profile's result handling runs as if the edit screen had returned.
        shadowOf(info).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        // The profile refreshes its name asynchronously, so the test waits for the text rather
        // than reading it at once.
        AppRun.idleUntil(() -> "小明".equals(info.nickNameView.getText().toString()));

        // The server's account record must also hold the new name, not just the screen.
        assertEquals("小明", account.nameNick);
        // back on the Me tab, as the system resumes the home
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        AppRun.idleUntil(() -> "小明".equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    @Test
    public void aCroppedPhotoFromTheAlbumBecomesTheAvatar() throws Exception {
        State.Account account = server.state.addAccount("13900074002", Md5Hasher.md5("secret79"));
        MainActivity main = AppRun.loggedInHome(account, "secret79", "0");
        PersonInfoActivity info = openProfile(main);
        // Both storage permissions are granted up front so that the album choice goes straight on
        // to start the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        info.findViewById(R.id.account_manage_userinfo_head_imageview).performClick();
        // The test takes item 0 of the avatar dialog's list as the album choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picked image is an empty temporary file; the profile only receives its file Uri as
        // the album result.
        File picked = File.createTempFile("picked", ".jpg");
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Accepting the album result makes the profile start the crop step, whose request is read
        // here.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // The crop result carries a 32 by 32 bitmap under the "data" extra, which is where the
        // profile reads the cropped image.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is done once the server holds a photo URL and the profile's userInfo shows
        // that same URL.
        AppRun.idleUntil(() -> account.photoUrl != null && account.photoUrl.equals(info.userInfo.photoUrl));

        assertTrue(account.photoUrl.startsWith("http://www.examportal.example/FileCenter/photo/"));
        // The new avatar URL is also saved in preferences under login_face_path.
        assertEquals(account.photoUrl, PreferenceHelper.getInstance().getString("login_face_path"));
    }
}
