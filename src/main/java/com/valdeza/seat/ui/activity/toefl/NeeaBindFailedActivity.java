/*
 * Screen shown after a NEEA account step fails, offering two ways forward. For test_type "2", it
 * reads the application's IELTS signup info: opType 1 is treated as a failed registration and any
 * other value as a failed binding, with the reason text taken from rtnMsg. Other test types get a
 * generic verification-failed message. The two buttons open NeeaRegisterActivity or
 * NeeaNotBindActivity and close this screen, whatever labels updateViews gave them.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NeeaBindFailedActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.why_failed)
    TextView whyFailedText;
    @ViewInject(R.id.so_sorry)
    TextView soSorryText;
    @ViewInject(R.id.register_new_neea)
    Button registerNewNeeaButton;
    @ViewInject(R.id.rebinding)
    Button rebindingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_bind_failed);
        // Injection must run after setContentView and before updateViews, since the annotated
        // fields stay null until xUtils fills them from the inflated layout.
        x.view().inject(this);

        updateViews();
        bindListeners();
    }

    private void bindListeners() {
        registerNewNeeaButton.setOnClickListener(this);
        rebindingButton.setOnClickListener(this);
    }

    private void updateViews() {
        if (PreferenceHelper.getInstance().getString("test_type").equals("2")) {
            if (ISATApplication.getInstance().getIeltsNeeaSignupInfo().opType == 1) {
                soSorryText.setText("抱歉，由于以下原因您的IELTS NEEA ID注册失败。");
                titleView.setTitleText("注册IELTS NEEA账户");
                whyFailedText.setText(ISATApplication.getInstance().getIeltsNeeaSignupInfo().rtnMsg);
                // Only in the registration case are the buttons relabelled, as viewing
                // registration details and binding an existing NEEA ID. The binding case keeps the
                // labels from the layout.
                registerNewNeeaButton.setText("查看注册详情");
                rebindingButton.setText("绑定已有NEEA ID");
            } else {
                soSorryText.setText("抱歉，由于以下原因您的IELTS NEEA ID绑定失败。");
                titleView.setTitleText("绑定IELTS NEEA账户");
                whyFailedText.setText(ISATApplication.getInstance().getIeltsNeeaSignupInfo().rtnMsg);
            }
        } else {
            titleView.setTitleText(R.string.neea_verify);

            soSorryText.setText("抱歉, 您的NEEA号验证没有通过您可以选择以下两种方式继续");
        }
        titleView.setFinishOnLeftClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_new_neea:
                startActivity(new Intent(this, NeeaRegisterActivity.class));
                // Finishing takes this screen off the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
                break;
            case R.id.rebinding:
                startActivity(new Intent(this, NeeaNotBindActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
