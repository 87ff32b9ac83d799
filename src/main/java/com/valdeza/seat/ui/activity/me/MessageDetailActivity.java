/*
 * Shows one message that arrives as a Parcelable intent extra under the key "message", which start
 * writes and onCreate reads. With no message, the activity shows a toast and finishes. Otherwise
 * bindData fills in the title and a friendly date. It then either renders the message's own HTML
 * in one WebView or, when a link is present, loads that link in a second WebView with JavaScript
 * enabled and makes it visible. In both cases the message is then marked read by its id.
 */
package com.valdeza.seat.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Desc: 消息详情
 *
 */
public class MessageDetailActivity extends BaseActivity {
    // --- 变量定义-------------------------------
    // --- View---------------------------------------
    @ViewInject(R.id.title)
    CustomTitleView titleView;// 标题栏
    @ViewInject(R.id.tv_message_date)
    TextView dateView;
    @ViewInject(R.id.tv_message_content)
    WebView contentView;
    @ViewInject(R.id.webview_message_detail)
    WebView detailWebView;

    // --- DB/binder,etc
    MessageCenter message;


    // --- 方法定义-------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Injection must come after setContentView, because the annotated fields are looked up in
        // the layout that was just inflated.
        x.view().inject(this);
        message = getIntent().getParcelableExtra("message");
        if (message == null) {
            ErrorUtil.makeToast(this, R.string.message_not_exsit);
            finish();
        } else {
            bindData();
        }

    }

    /**
     * Callers hand the message over here so that it reaches onCreate under the same key. A null
     * message makes the activity close with a toast.
     */
    public static void start(Context context, MessageCenter message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    private void bindData() {
        titleView.setLeftImgButtonClickListener(new MessageDetailBackListener(this));

        if (message != null) {

            LogUtil.i(">>>>>>>>>" + message.toString());

            titleView.setTitleText(message.ti);
            dateView.setText(DateUtils.formatFriendlyDateTime(message.d));
            // A null or empty u selects the inline HTML held in t; any non-empty u loads the link
            // instead.
            if(TextUtils.isEmpty(message.u)){
                // 只有本地内容
                contentView.loadDataWithBaseURL(null, message.t, "text/html", "utf-8", null);
            }else{
                // 外链接内容
                showDetailUrl(message.u);
            }
            // This runs for both inline and linked messages, so opening the detail is what marks a
            // message read.
            MessageManager.getInstance().markMessageRead(message.id);

        }
    }

    /**
     * 显示第二信息页
     */
    private void showDetailUrl(String url) {
        // 设置WebView能够执行javascript脚本
        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);// 可以缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕
        webSettings.setUseWideViewPort(true);// 支持html画面的尺寸，包括屏幕的尺寸
        webSettings.setLoadWithOverviewMode(true);// 适应屏幕大小,拓展
        detailWebView.loadUrl(url);
        detailWebView.setVisibility(View.VISIBLE);
        detailWebView.setWebViewClient(new MessageDetailWebViewClient(this));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
