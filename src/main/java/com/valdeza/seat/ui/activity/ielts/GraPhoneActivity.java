/*
 * Lets the user edit the guardian's mobile number for the IELTS sign-up form, using its own layout
 * variant. The value is prefilled from the "gra_phone" extra, and the title-bar listeners are
 * built around this activity. returnResult returns the text under the key "phone" with result code
 * 7.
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
 * 监护人电话
 */
public class GraPhoneActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.info)
    EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult1);
        x.view().inject(this);
        loadPhone();
        initTitleBar();
    }

    /**
     * The input is filled only when "gra_phone" is present; otherwise it keeps the layout default.
     */
    private void loadPhone() {
        String grPhone = getIntent().getStringExtra("gra_phone");
        if (grPhone != null) {
            inputView.setText(grPhone);
        }
    }

    private void initTitleBar() {
        titleView.setTitleText("监护人手机");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new GraPhoneRightClickListener(this));
        titleView.setLeftImgButtonClickListener(new GraPhoneBackClickListener(this));
    }

    /**返回
     *
     */
    void returnResult(){
        // The number is returned as a raw string, with no format check on this path.
        String grPhone = inputView.getText().toString();
        Intent confirmIntent = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        confirmIntent.putExtra("phone", grPhone);
        // Code 7 identifies the guardian phone. The result is set before finish so that it is
        // delivered.
        setResult(7, confirmIntent);
        finish();
    }

}
