/*
 * Lets the user edit their nickname and save it to the account service. start() launches the
 * screen for a result with the current nickname as an extra, and initViews() fills the title,
 * label and edit box from that extra and wires the save and back buttons. SaveTask sends the
 * edited text with the current user id through AccountManager and reports back through the
 * handler: message 0 on success, message 1 carrying the failure text otherwise. lastEvent keeps
 * the most recent server reply.
 */
package com.valdeza.seat.ui.activity.set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UpdateUserInfoRequest;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置-用户信息修改
 */
public class PersonInfoChangeActivity extends BaseActivity  {
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.change_key)
    TextView keyView;
    @ViewInject(R.id.change_value)
    EditText valueEdit;
    User user;
    BaseEvent lastEvent;
    /**
     * Created in the field initializer, so it is bound to the thread that builds the activity;
     * SaveTask and showMessage post to it rather than touching views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PersonInfoChangeHandler(PersonInfoChangeActivity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_change);
        // xUtils fills the @ViewInject fields here, so initViews() must come after this call or
        // the views would still be null.
        x.view().inject(this);
        initViews();
    }


    public static void start(Activity activity,String nickName) {
        Intent intent = new Intent(activity,PersonInfoChangeActivity.class);
        intent.putExtra("nickName", nickName);
        // Request code 6 is what the calling activity's onActivityResult sees when this screen
        // returns.
        activity.startActivityForResult(intent,6);
    }


    private void initViews() {
        user = new User();
        titleView.setLeftImgButtonClickListener(new PersonInfoChangeFinishListener(PersonInfoChangeActivity.this));

        // The nickname labels and prefilled text are set only when a non-empty nickname was
        // passed; otherwise the title and label keep whatever the layout defines.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("nickName")) ){
            titleView.setTitleText(R.string.change_nickname);
            keyView.setText(R.string.account_manage_userinfo_name_nick);
            valueEdit.setText(getIntent().getStringExtra("nickName"));
        }
        // Puts the cursor after the last character so typing extends the existing nickname.
        valueEdit.setSelection(valueEdit.length());
        titleView.setRightTextButton(R.string.save);
        // 修改
        titleView.setRightTextButtonClickListener(new PersonInfoChangeSaveListener(PersonInfoChangeActivity.this));
    }

    /**
     * Wraps the text in a what=1 message so the handler can show it on its own thread; a null or
     * empty string is passed through unchanged.
     */
    private void showMessage(String message) {
        Message messageL = handler.obtainMessage();
        messageL.what = 1;
        messageL.obj = message;
        handler.sendMessage(messageL);
    }

    class SaveTask implements Runnable {
        @Override
        public void run() {
            UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
            updateUserInfoRequest.nameNick = valueEdit.getText().toString();
            updateUserInfoRequest.userId = ISATApplication.getUserIdString();
            // Only the nickname and user id are filled in the request, and the reply is kept in
            // lastEvent so other code can read it after the task ends.
            lastEvent = AccountManager.getInstance().updateUser(updateUserInfoRequest);
            if (lastEvent != null) {
                // A return code of 1 counts as success; any other code is reported with the
                // server's msg field.
                if (lastEvent.rtnCode == 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    showMessage(lastEvent.msg);
                }
            } else {
                // A null reply, meaning no usable response, still sends a what=1 message, but with
                // no text.
                showMessage("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        UiHelper.hideKeyboard(PersonInfoChangeActivity.this);
        super.onDestroy();
    }
}
