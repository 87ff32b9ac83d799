/*
 * Lets the user edit the guardian's name for the IELTS sign-up form. The screen is prefilled from
 * the "gra_name" extra, and the title-bar listeners are built around this activity. returnResult
 * sends the typed name back under the key "name" with result code 6, so the caller must read a
 * different key from the one it sent.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 监护人姓名
 */
public class GraNameActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.info)
    EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult);
        x.view().inject(this);
        loadName();
        initTitleBar();
    }

    /**
     * If the intent has no "gra_name" extra, the input stays at its layout default.
     */
    private void loadName() {
        String grName = getIntent().getStringExtra("gra_name");
        if (grName != null) {
            inputView.setText(grName);
        }
    }

    private void initTitleBar() {
        titleView.setTitleText("监护人姓名");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new GraNameRightClickListener(this));
        titleView.setLeftImgButtonClickListener(new GraNameBackClickListener(this));
    }

    /**返回
     *
     */
    void returnResult(){
        String name = inputView.getText().toString();
        Intent confirmIntent = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        confirmIntent.putExtra("name", name);
        // Code 6 marks the guardian name among the results the sign-up form receives. setResult
        // precedes finish so the data reaches the caller.
        setResult(6, confirmIntent);
        finish();
    }
}
