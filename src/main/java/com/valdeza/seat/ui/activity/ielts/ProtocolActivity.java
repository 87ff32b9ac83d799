/*
 * Shows the entrustment agreement page in a WebView under a titled header. The back button and
 * page navigation are handled by listener objects given this activity.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.os.Bundle;
import android.webkit.WebView;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 委托协议
 */
public class ProtocolActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.ielts_webView)
    WebView webView;

    /**
     * Fixed page address, loaded unchanged each time the screen opens.
     */
    private String protocolUrl = "http://www.exam-seat.example/regielts/doc/agreement.htm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_protocol);
        x.view().inject(this);
        initView();
    }

    private void initView() {
        titleView.setTitleText("委托协议");
        titleView.setLeftImgButtonClickListener(new ProtocolBackClickListener(this));
        // The page load is started first, and the custom WebViewClient is attached right after it.
        webView.loadUrl(protocolUrl);
        webView.setWebViewClient(new ProtocolWebViewClient(this));
    }
}
