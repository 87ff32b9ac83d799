/*
 * Robolectric tests of the update check against the stub server. Each test starts a fresh process
 * and saves no account. One test publishes version 21 and expects the dialog's blue button to
 * download its apk. The other opens About, asks for an update and expects the "no update" toast
 * while the server still publishes its own version.
 */
package com.valdeza.seat.account;

import com.valdeza.seat.AppConstants;
import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.set.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    StubServer server;

    @Before
    public void setUp() {
        server = AppRun.newProcess();
        // No account or password is saved, so the screens open logged out.
        AppRun.savedLogin(null, null, "0");
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        server.state.publishVersion(21, "2.1", "修复了一些问题");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();

            AppRun.dialogShowing("修复了一些问题").findViewById(R.id.dialog_btn_blue).performClick();

            // The apk file is named from the version code, so version 21 is expected as
            // seat-21.apk in the download directory.
            File apk = new File(AppConstants.downloadDir + "seat-21.apk");
            // The download finishes in the background, so the looper is idled until the file has
            // content.
            AppRun.idleUntil(() -> apk.length() > 0);
            assertEquals("seat 2.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Runs in finally, so the server publishes version 20 again even if an assertion
            // fails.
            server.state.publishVersion(20, "2.0", "");
        }
    }

    @Test
    public void noNewerVersionIsSaidWhenTheUserAsks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.check_for_updates).performClick();

        // The check answers asynchronously, so the looper is idled until the toast has been shown
        // before asserting it.
        AppRun.idleUntil(() -> ShadowToast.showedToast(about.getString(R.string.no_update_version)));
        assertTrue(ShadowToast.showedToast(about.getString(R.string.no_update_version)));
    }
}
