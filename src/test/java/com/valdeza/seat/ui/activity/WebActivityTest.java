/*
 * Starts WebActivity the way another screen would, with a title extra and a url extra in the
 * Intent. It checks that the url reaches the web view's load call and that the title text appears
 * on screen.
 */
package com.valdeza.seat.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.valdeza.seat.AppRun;
import com.valdeza.seat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageItIsGiven() {
        AppRun.newProcess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("title", "优惠券使用规则");
        intent.putExtra("url", "http://www.examportal.example/coupon/rule.html");

        // setup() runs create, start and resume, so the load has been requested by the time the
        // shadow reports the last loaded url.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("http://www.examportal.example/coupon/rule.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(AppRun.texts(web).contains("优惠券使用规则"));
    }
}
