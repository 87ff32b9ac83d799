/*
 * Edit screen for the second phone number, started with request code 4. It uses the same layout as
 * the first-number screen, is prefilled from "phone_num2", and returns its text under "phone2".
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
 * 手机号码
 */
public class PhoneNumber2Activity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    // 输入框
    @ViewInject(R.id.info)
    EditText infoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult1);
        x.view().inject(this);
        fillPhone();
        initTitle();
    }

    private void fillPhone() {
        String phoneNum2 = getIntent().getStringExtra("phone_num2");
        if (phoneNum2 != null) {
            infoEdit.setText(phoneNum2);
        }
    }

    private void initTitle() {
        titleView.setTitleText("手机号码2");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new PhoneNumber2ConfirmListener(this));
        titleView.setLeftImgButtonClickListener(new PhoneNumber2BackClickListener(this));
    }

    /**
     * Called from the confirm listener, it returns the text as typed. Result code 4 has to match
     * the caller's request code for the value to be applied there.
     */
    void returnResult() {
        String phone2 = infoEdit.getText().toString();
        Intent it = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        it.putExtra("phone2", phone2);
        setResult(4, it);
        finish();
    }
}
