/*
 * Lets the user edit the issuing-authority field of the IELTS sign-up form on a screen of its own.
 * The current value arrives as the "department" extra and is placed in a single text input. Click
 * listeners built around this activity are attached to both title-bar buttons, and returnResult
 * hands the typed text back to the caller under the key "dep" with result code 1.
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
 * 签发机关
 */
public class DepartmentActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.info)
    EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult);
        x.view().inject(this);
        loadDepartment();
        initTitleBar();
    }

    /**
     * If the intent carries no "department" extra, the input keeps its layout default instead of
     * being set to null.
     */
    private void loadDepartment() {
        String department = getIntent().getStringExtra("department");
        if (department != null) {
            inputView.setText(department);
        }
    }

    private void initTitleBar() {
        titleView.setTitleText("签发机关");
        titleView.setRightTextButton("继续");
        titleView.setRightTextButtonClickListener(new DepartmentClickListener(this));
        titleView.setLeftImgButtonClickListener(new DepartmentBackClickListener(this));
    }


    void returnResult(){
        String ename = inputView.getText().toString();
        Intent confirmIntent = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        confirmIntent.putExtra("dep",ename);
        // Code 1 identifies this field; the sibling screens use 5 for email and 6, 7 and 8 for the
        // guardian fields. setResult must come before finish, or the caller receives no result.
        setResult(1, confirmIntent);
        finish();
    }

}
