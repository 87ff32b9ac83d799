/*
 * Shows a web page in a WebView under a title bar whose right button closes the screen. Callers
 * use launch to pass the title and URL as intent extras. onCreate reads the extras before
 * initViews, because initViews branches on title, and then loads the page. WebPageClient keeps
 * link clicks inside the same WebView.
 */
package com.valdeza.seat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.title.CustomTitleView;

public class WebActivity extends BaseActivity {

    WebView webView;
    CustomTitleView titleBar;

    String url;

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Either extra may be null. A null url leaves the view blank.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initViews();
        loadPage();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));

        titleBar = (CustomTitleView) findViewById(R.id.titleBar);

        titleBar.hideLeftButtons();
        // A null or empty title shows the default instructions heading and leaves zoom off. Only a
        // caller-supplied title turns on zoom and the built-in zoom controls.
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitleText(R.string.instructions);
        } else {
            titleBar.setTitleText(title);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
        }
        titleBar.setRightImageButtonRes(R.drawable.img_iclose);
        titleBar.setRightImgButtonClickListener(new CloseClickListener(this));
    }

    public void loadPage() {
        if(url!=null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Both values travel as intent extras, and onCreate decides how a missing title or url is
     * shown.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
