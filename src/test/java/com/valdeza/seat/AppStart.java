package com.valdeza.seat;

import android.app.Activity;

import com.valdeza.seat.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host: the server replacement, the application (ISATApplication), WelcomeActivity,
 * then the screen that WelcomeActivity opens; prints what that screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppRun.newProcess();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // AppRun.next answers the screen that WelcomeActivity started, so the output is that
        // screen and not the welcome screen itself.
        Activity shown = AppRun.next(welcome);
        System.out.println("== " + shown.getClass().getSimpleName());
        System.out.print(AppRun.texts(shown));
    }
}
