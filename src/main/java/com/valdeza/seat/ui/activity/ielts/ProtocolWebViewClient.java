/*
 * Keeps link navigation on the protocol page inside the same WebView. It loads each URL itself and
 * returns true, so no external browser is opened.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
