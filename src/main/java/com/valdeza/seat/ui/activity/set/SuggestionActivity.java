/*
 * Feedback form: a title bar with submit and back buttons over a single text box. queId is read
 * from the launching intent, and is 0 when the extra is absent. Submission and navigation are done
 * by the listeners attached in initViews().
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Bundle;
import android.widget.EditText;

import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

/**
 * 设置-意见反馈界面
 */
public class SuggestionActivity extends BaseActivity {

    CustomTitleView titleView;
    EditText contentEdit;
    long queId = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Read before initViews(), so queId is already set when the listeners are built.
        queId = getIntent().getLongExtra("queId", 0);
        initViews();
        initData();
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.suggestion_content);
        titleView = (CustomTitleView) findViewById(R.id.suggestion_title);
        titleView.setRightTextButton(R.string.submit);
        // 提交意见
        titleView.setRightTextButtonClickListener(new SuggestionSubmitListener(SuggestionActivity.this));
        titleView.setTitleText(R.string.suggestion_feedback);
        titleView.setLeftImgButtonClickListener(new SuggestionBackListener(SuggestionActivity.this));
    }

    private void initData() {
    }

    @Override
    protected void onPause() {
        // Hiding the keyboard in onPause covers both leaving the screen and covering it with
        // another activity.
        super.onPause();
        UiHelper.hideKeyboard(SuggestionActivity.this);
    }


}
