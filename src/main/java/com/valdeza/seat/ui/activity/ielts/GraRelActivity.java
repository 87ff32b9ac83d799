/*
 * Lets the user edit the guardian's relationship to the candidate for the IELTS sign-up form. It
 * is prefilled from the "gra_rel" extra, and the title-bar listeners are built around this
 * activity. returnResult hands the text back under the key "rel" with result code 8. Unlike its
 * siblings, it takes the title and button labels from string resources.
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
 * 与考生关系
 */
public class GraRelActivity extends BaseActivity {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.info)
    EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_forresult);
        x.view().inject(this);
        loadRelation();
        initTitleBar();
    }

    /**
     * Without a "gra_rel" extra, the input keeps its layout default.
     */
    private void loadRelation() {
        String grRel = getIntent().getStringExtra("gra_rel");
        if (grRel != null) {
            inputView.setText(grRel);
        }
    }

    private void initTitleBar() {
        titleView.setTitleText(getString(R.string.rel_student));
        titleView.setRightTextButton(getString(R.string.go_on));
        titleView.setRightTextButtonClickListener(new GraRelRightClickListener(this));
        titleView.setLeftImgButtonClickListener(new GraRelBackClickListener(this));
    }

    /**返回
     *
     */
    void returnResult(){
        String grRel = inputView.getText().toString();
        Intent confirmIntent = new Intent(getBaseContext(), IeltsSignUpActivity.class);
        confirmIntent.putExtra("rel",grRel);
        // Code 8 distinguishes the relationship from the other guardian results (6 and 7).
        // setResult must run before finish for the caller to receive it.
        setResult(8, confirmIntent);
        finish();
    }
}
