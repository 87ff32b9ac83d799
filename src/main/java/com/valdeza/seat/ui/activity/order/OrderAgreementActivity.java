/*
 * Shows one of five agreement or description pages in a web view, chosen by the integer "type"
 * extra, under a title bar whose back button closes the screen. Callers launch it through start,
 * which puts the position into that extra. onCreate sets up the window, injects the views, then
 * calls loadContent, which reads the extra and picks the title string and the page to load. A type
 * outside 0 to 4 leaves both the title and the web view untouched.
 */
package com.valdeza.seat.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint({"HandlerLeak", "SetJavaScriptEnabled"})
public class OrderAgreementActivity extends BaseActivity {
    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;
    @ViewInject(R.id.webview)
    WebView webView;

    // The constants 0 to 3 name the first four page types; the fifth type is matched by the
    // literal 4 in loadContent.
    private final int typeFirst = 0;
    private final int typeSecond = 1;
    private final int typeThird = 2;
    private final int typeFourth = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because the platform
        // rejects features requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_app_brower);

        // Injection fills titleView and webView, so it must run before loadContent uses them.
        x.view().inject(this);

        this.loadContent();
    }

    private void loadContent() {
        titleView.setLeftImgButtonClickListener(new OrderAgreementFinishListener(this));
        // A missing extra falls back to typeFirst, so launching this screen without start shows
        // the first page.
        int position = getIntent().getIntExtra("type", typeFirst);
        if(position == typeFirst){//代订条款
            titleView.setTitleText(R.string.order_test_proxy_statement_no_line);
            // Each branch turns JavaScript on before loadUrl so the page's scripts can run as it
            // loads.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://trial.seatbooking.example/kaowei/paymentPlan.html");
        }else if(position == typeSecond){
            titleView.setTitleText(R.string.cece_user_deal);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://trial.seatbooking.example/kaowei/userAgreeMent.html");
        }else if(position == typeThird){//预定考位
            titleView.setTitleText(R.string.order_desc_title_no_sign);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://www.seatbooking.example/kaowei/orderdescription.html");
        }else if(position == typeFourth){//代报名
            titleView.setTitleText(R.string.cece_consignment_agreement);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://www.seatbooking.example/kaowei/consignmentagreement.html");
        }else if(position == 4){//代注册
            titleView.setTitleText(R.string.ielts_cece_neea_register_title);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://www.seatbooking.example/regielts/doc/agency%E4%BB%A3%E6%B3%A8%E5%86%8CNEEA%20ID%E5%A7%94%E6%89%98%E5%8D%8F%E8%AE%AE.htm");
        }
    }

    // position becomes the "type" value that loadContent checks; for example, start(context, 3)
    // shows the fourth page.
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, OrderAgreementActivity.class);
        intent.putExtra("type", position);
        context.startActivity(intent);
    }
}
