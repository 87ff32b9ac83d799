/*
 * Keeps link navigation inside the message detail WebView: each requested URL is loaded in the
 * same view, and returning true stops default handling.
 */
package com.valdeza.seat.ui.activity.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageDetailWebViewClient extends WebViewClient {
    final MessageDetailActivity activity;

    MessageDetailWebViewClient(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
