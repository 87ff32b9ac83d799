/*
 * Robolectric tests of the About screen, opened from Settings with no login saved. setUp starts a
 * fresh process, opens Settings, clicks its about row and keeps the AboutActivity it started. One
 * test checks the version line and that the guide closes without starting another screen; the
 * other checks the toast for following the WeChat account.
 */
package com.valdeza.seat.ui.activity.set;

import android.app.Activity;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.ui.activity.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About: its version, the guide, and following the WeChat account (its version check is UpdateManagerTest's). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    AboutActivity about;

    @Before
    public void setUp() {
        AppRun.newProcess();
        // Null user and password save no login, so the screens run logged out.
        AppRun.savedLogin(null, null, "0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about).performClick();
        about = (AboutActivity) AppRun.next(settings);
    }

    @Test
    public void theGuideOpensFromAboutAndClosesBackToIt() {
        // The version line is the version_code string followed by the app's version name.
        assertTrue(AppRun.texts(about).contains(about.getString(R.string.version_code) + DeviceUtil.getVersionName(about)));

        about.findViewById(R.id.newbie_guide).performClick();
        Activity guide = AppRun.next(about);
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_guide_start).performClick();

        assertTrue(guide.isFinishing());
        // Finishing with no next activity means the guide returns to About rather than opening
        // another screen.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void followingTheWeChatAccountSaysThatWeChatIsMissing() {
        about.findViewById(R.id.layout_we_chat_cece).performClick();

        // showedToast looks at every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast(about.getString(R.string.no_wechat)));
    }
}
