/*
 * Lets the user enter a phone number to bind, prefilled from the launching intent's "phone" extra.
 * The title bar's left button closes the screen, and its save button checks the input before
 * passing the click to BindingPhoneConfirmListener.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

public class BindingPhone extends BaseActivity {
    /**
     * Read when save is clicked, so later edits are what get checked.
     */
    EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        CustomTitleView titleView = (CustomTitleView) findViewById(R.id.binding_title);
        phoneEdit = (EditText) findViewById(R.id.binding_phone);
        // When the extra is absent, the field keeps whatever the layout sets.
        if(getIntent().getStringExtra("phone")!=null){
            phoneEdit.setText(getIntent().getStringExtra("phone"));
        }
        titleView.setLeftImgButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightTextButton(R.string.save);
        titleView.setRightTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected before isValidAccount runs, and both failures show the
                // same toast.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    if (CommonUtil.isValidAccount(phoneEdit.getText().toString())) {
                        // A new listener bound to this activity is built on every valid save and
                        // run at once with the clicked view.
                        new BindingPhoneConfirmListener(BindingPhone.this).onClick(v);
                    } else {
                        ErrorUtil.makeToast(BindingPhone.this, "invalid phone number");
                    }
                } else {
                    ErrorUtil.makeToast(BindingPhone.this, "invalid phone number");
                }
            }
        });
    }
}
