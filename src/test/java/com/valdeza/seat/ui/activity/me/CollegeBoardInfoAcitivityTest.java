/*
 * Tests the CollegeBoard profile from SAT Me menu item 0. chooseInMeMenu opens the Me page of the
 * SAT home fragment and taps an item; profile returns the screen it starts. The test uploads an ID
 * photo by answering the album and crop requests in turn with answer, changes two address fields
 * and saves, then opens the profile again and waits for the saved address. chooseInMeMenu is
 * reused by CbPwdValidateActivityTest.
 */
package com.valdeza.seat.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.fragment.main.SatHomeFragment;
import com.valdeza.seat.util.Md5Hasher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CollegeBoard profile from the SAT Me menu: the ID photo, the changed fields, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CollegeBoardInfoAcitivityTest {

    /**
     * Set in setUp for every test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
    }

    /** Chooses the item of the SAT Me menu */
    static void chooseInMeMenu(MainActivity main, int item) {
        // The SAT home fragment is found by its tag, so it must already be added by the login on
        // home "0".
        SatHomeFragment home = (SatHomeFragment) main.getSupportFragmentManager().findFragmentByTag("satHomeFragment");
        home.getView().findViewById(R.id.me).performClick();
        // Index 4 of the home's fragments is the Me page; its view exists only after the tap, so
        // the code waits for it.
        AppRun.idleUntil(() -> home.fragments.get(4).getView() != null);
        ListView menu = home.fragments.get(4).getView().findViewById(R.id.toefl_me_lv);
        // The row view comes from the adapter rather than the laid-out list, so the click works
        // even before any rows are drawn.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
    }

    /** SAT Me menu item 0, chosen */
    static CollegeBoardInfoAcitivity profile(MainActivity main) {
        chooseInMeMenu(main, 0);
        // The cast fails if item 0 starts any other screen.
        return (CollegeBoardInfoAcitivity) AppRun.next(main);
    }

    /** The screen's last request for another app (album, crop) answers with the data */
    static void answer(Activity screen, Intent data) {
        // Each call takes the oldest request still queued, so answers must be given in the order
        // the screen asked: album first, then crop.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // RESULT_OK and the data are delivered as if the other app had answered.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, data);
    }

    @Test
    public void thePhotoUploadsAndTheChangedAddressShowsOnTheNextOpen() throws Exception {
        State.Account account = server.state.addAccount("13800093001", Md5Hasher.md5("sat93001"));
        server.state.sat.linkCollegeBoard(account);
        MainActivity main = AppRun.loggedInHome(account, "sat93001", "0");
        CollegeBoardInfoAcitivity info = profile(main);
        // The linked CollegeBoard email is "cb" plus the account's userId at mail.example, so the
        // profile loaded the server's data.
        assertTrue(AppRun.texts(info).contains("cb" + account.userId + "@mail.example"));

        // 310 ms gets past the 300 ms click throttle before the photo tap.
        Thread.sleep(310);
        info.findViewById(R.id.collegeboard_info_photo).performClick();
        // Item 0 of the dialog is the album choice, which the first answer below satisfies.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(info, new Intent().setData(Uri.fromFile(picture(info))));
        // The crop's answer is a 325 x 390 bitmap in "data", half the 650 x 780 album picture in
        // each dimension.
        answer(info, new Intent().putExtra("data", Bitmap.createBitmap(325, 390, Bitmap.Config.ARGB_8888)));
        // The upload runs after the crop, so the test waits until the server holds a photo.
        AppRun.idleUntil(() -> server.state.sat.photoOf(account) != null);

        ((TextView) info.findViewById(R.id.collegeboard_info_city)).setText("Shanghai");
        ((TextView) info.findViewById(R.id.collegeboard_info_street_address1)).setText("88 Century Avenue");
        info.findViewById(R.id.btn_right).performClick();
        // Saving finishes the screen, after which the server's city is checked.
        AppRun.idleUntil(info::isFinishing);
        assertEquals("Shanghai", server.state.sat.collegeBoardOf(account).adrCity);

        CollegeBoardInfoAcitivity again = profile(main);
        // The second profile loads from the server, so the test waits until the street field shows
        // the saved value.
        AppRun.idleUntil(() -> "88 Century Avenue".equals(((TextView) again.findViewById(R.id.collegeboard_info_street_address1)).getText().toString()));
    }

    /** A picture in the album */
    static File picture(Activity screen) throws IOException {
        // The file always has the same name in the cache dir, so each call overwrites the previous
        // one.
        File file = new File(screen.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real JPEG at quality 90 is written, so the screen can decode the album picture
            // before it asks for the crop.
            Bitmap.createBitmap(650, 780, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
