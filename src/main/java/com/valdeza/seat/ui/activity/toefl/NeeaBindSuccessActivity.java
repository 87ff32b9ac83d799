/*
 * Shows the screen that follows a successful NEEA account step and sets its title, button text and
 * ID display. onCreate injects the views, sets a default title, then lets updateViews override it
 * for one test type based on the application's shared IELTS signup state.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NeeaBindSuccessActivity extends Activity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.btn_go_to_grab)
    Button goButton;
    @ViewInject(R.id.yes_no)
    TextView yesNoText;
    @ViewInject(R.id.ll_neea_id)
    LinearLayout neeaIdLayout;
    @ViewInject(R.id.neea_id)
    TextView neeaIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neea_bind_success);
        // Injection must come after setContentView and before initTitle and updateViews, because
        // the annotated fields stay unset until then.
        x.view().inject(this);

        initTitle();
        updateViews();
    }

    private void updateViews() {
        if (PreferenceHelper.getInstance().getString("test_type").equals("2")) {
            // An opType of 1 takes the registration variant, which reveals the NEEA ID row.
            // Missing signup info or any other opType takes the bind variant and hides that row.
            if (ISATApplication.getInstance().getIeltsNeeaSignupInfo() != null
                    && ISATApplication.getInstance().getIeltsNeeaSignupInfo().opType == 1) {
                titleView.setTitleText("注册IELTS NEEA账号");
                goButton.setText("我记住了");
                yesNoText.setText("NEEA ID注册成功");
                neeaIdLayout.setVisibility(View.VISIBLE);
                IeltsNeeaInfo info = ISATApplication.getInstance().getIeltsNeeaInfo();
                if (info != null)
                    neeaIdText.setText(info.neeaId);
            } else {
                titleView.setTitleText("绑定IELTS NEEA账号");
                goButton.setText("下一步");
                yesNoText.setText("NEEA ID注册成功");
                neeaIdLayout.setVisibility(View.GONE);
            }
        }
        // The listener is attached whatever the test type.
        goButton.setOnClickListener(new GoToMainClickListener(this));
    }

    private void initTitle() {
        titleView.setFinishOnLeftClick();
        // For test type "2" this title is replaced, since updateViews runs afterwards.
        titleView.setTitleText(R.string.neea_verify);
    }
}
