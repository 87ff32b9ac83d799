/*
 * Edit screen for the first phone number, started by the sign-up screen with request code 3. It is
 * prefilled from the "phone_num1" extra and returns the edited text under "phone1".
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
public class PhoneNumber1Activity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    // 手机号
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
        String phoneNum1 = getIntent().getStringExtra("phone_num1");
        if (phoneNum1 != null) {
            infoEdit.setText(phoneNum1);
        }
    }

    private void initTitle() {
        titleView.setTitleText("手机号码1");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new PhoneConfirmListener(this));
        titleView.setLeftImgButtonClickListener(new PhoneNumber1BackClickListener(this));
    }

    /**
     * Called from the confirm listener. The text is returned as typed, without trimming or checks.
     * Result code 3 must match the caller's request code or the caller ignores the reply.
     */
    void returnResult() {
        String phone1 = infoEdit.getText().toString();
        // The target class on this intent has no effect; setResult delivers it to whichever
        // activity started this screen.
        Intent it = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        it.putExtra("phone1", phone1);
        setResult(3, it);
        finish();
    }
}
