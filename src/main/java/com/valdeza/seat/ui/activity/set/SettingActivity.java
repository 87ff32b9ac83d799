/*
 * Main settings screen, linking to password change, about, feedback and logout, plus a
 * push-notification toggle. xUtils injects the views and binds onClick to four row ids.
 * initViews() hides the password and account rows when no user id is stored, and shows the push
 * switch state from the "is_receive_pushed" preference. The logout dialog is built on first use
 * and reused after that.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置-设置界面
 *
 */
public class SettingActivity extends BaseActivity {
    protected static final String TAG = SettingActivity.class.getSimpleName();
    @ViewInject(R.id.setting_title)
    CustomTitleView titleView;
    @ViewInject(R.id.change_pwd)
    RelativeLayout changePwdLayout;
    @ViewInject(R.id.change_account)
    Button changeAccountButton;
    Customized2ButtonsWindowDialog accountDialog;
    Customized2ButtonsWindowDialog logoutDialog;
    @ViewInject(R.id.receive_messages_pushed_cb)
    ImageView pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Both the @ViewInject fields and the @Event binding of onClick are set up by this call,
        // so it must come before initViews().
        x.view().inject(this);
        initViews();
    }

    private void initViews() {
        // With no stored user id, meaning no one is logged in, the password and account rows are
        // hidden so those actions can't be reached.
        if(TextUtils.isEmpty(ISATApplication.getUserIdString())){
            changePwdLayout.setVisibility(View.GONE);
            changeAccountButton.setVisibility(View.GONE);
        }
        titleView.setTitleText(R.string.settings);
        titleView.setLeftImgButtonClickListener(new SettingBackListener(SettingActivity.this));
        titleView.hideRightButtons();
        pushSwitch = (ImageView) findViewById(R.id.receive_messages_pushed_cb);
        // The switch defaults to on when the preference has never been written; its selected state
        // is what shows it as on or off.
        if (PreferenceHelper.getInstance().getBoolean("is_receive_pushed", true)) {
            pushSwitch.setSelected(true);
        } else {
            pushSwitch.setSelected(false);
        }
        pushSwitch.setOnClickListener(new PushToggleListener(SettingActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called through xUtils' event injection, not a listener set in code, so a new row only
     * responds once its id is added to this list.
     */
    @Event({R.id.change_pwd, R.id.about,R.id.suggestion_feedback,R.id.change_account})
    private void onClick(View v) {
        switch (v.getId()) {
            // 修改密码
            case R.id.change_pwd:
                startActivity(new Intent(this, SecurityActivity.class));
                // Settings closes after opening the password screen, so going back from there
                // skips this screen.
                finish();
                break;
            // 关于我们
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

            // 意见反馈
            case R.id.suggestion_feedback:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.change_account:
                // The dialog is created and configured only once; later taps show the same
                // instance with its cancel and confirm listeners.
                if (logoutDialog == null) {
                    logoutDialog = new Customized2ButtonsWindowDialog(SettingActivity.this);
                    logoutDialog.setPrefixText(R.string.logout);
                    logoutDialog.setMessageText(R.string.logout_hint);
                    logoutDialog.setOrangeButton(R.string.cancel, new SettingDialogCancelListener(SettingActivity.this));
                    logoutDialog.setBlueButton(R.string.confirm, new LogoutListener(SettingActivity.this));
                }
                logoutDialog.show();
                break;
        }
    }
}
