/*
 * Lets the user edit the e-mail field of the IELTS sign-up form, using the same pattern as the
 * other single-field screens in this package. The value is prefilled from the "email" extra, and
 * the title-bar listeners are built around this activity. returnResult sends the text back under
 * the different key "ema" with result code 5.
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
 * 电子邮箱
 */
public class EmailActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.info)
    EditText inputView;

    String emailPattern = "/^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult3);
        x.view().inject(this);
        loadEmail();
        initTitleBar();
    }

    /**
     * Without an "email" extra, the input is left empty rather than set to null.
     */
    private void loadEmail() {
        String email = getIntent().getStringExtra("email");
        if (email != null) {
            inputView.setText(email);
        }
    }

    private void initTitleBar() {
        titleView.setTitleText("电子邮箱");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new EmailRightClickListener(this));
        titleView.setLeftImgButtonClickListener(new EmailBackClickListener(this));
    }

    /**返回
     *
     */
    void returnResult(){
        // The text is sent exactly as typed; nothing on this path checks it against an e-mail
        // format.
        String email = inputView.getText().toString();
        Intent confirmIntent = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        confirmIntent.putExtra("ema",email);
        // Code 5 tells the caller that the e-mail field came back. The result is set before finish
        // so that it is delivered.
        setResult(5, confirmIntent);
        finish();
    }

}
