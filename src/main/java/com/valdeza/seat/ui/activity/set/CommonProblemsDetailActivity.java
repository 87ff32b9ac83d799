/*
 * Shows one question and its answer, passed in as the "title" and "content" intent extras and both
 * rendered as HTML. Links in the answer become tappable, and the back button finishes the screen.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonProblemsDetailActivity extends BaseActivity {
    @ViewInject(R.id.common_problems_title)
    TextView titleText;
    @ViewInject(R.id.common_problems_content)
    TextView contentText;
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems_detail);
        x.view().inject(this);
        initView();
    }
    private void initView(){
        titleText.setText(Html.fromHtml(getIntent().getStringExtra("title")));
        contentText.setText(Html.fromHtml(getIntent().getStringExtra("content")));
        // If the raw answer contains "1350", only email addresses are auto-linked. Any other
        // answer gets every link kind that Linkify.ALL covers, such as web URLs and phone numbers.
        if(getIntent().getStringExtra("content").contains("1350")){
            contentText.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        }else{
            contentText.setAutoLinkMask(Linkify.ALL);
        }
        // LinkMovementMethod makes taps on link spans open them, instead of the links only being
        // styled text.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setLeftImgButtonClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText(R.string.common_problems);
    }
}
