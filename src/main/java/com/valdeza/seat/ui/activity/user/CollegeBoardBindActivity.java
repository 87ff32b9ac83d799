/*
 * Lets the signed-in user bind an external account by entering its account name and password, or
 * go to a registration screen instead. A click on the validation button fills one shared request
 * object on the UI thread, then hands it to BindTask on a worker thread, which calls the account
 * manager and reports back through the handler with message code 0.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.userinfo.dto.UserCeceBindReq;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollegeBoardBindActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.collegeboard_account)
    EditText accountEdit;
    @ViewInject(R.id.collegeboard_password)
    EditText passwordEdit;

    /**
     * Created once in initData and reused for every validation click, so each click overwrites the
     * previous account, password and user id.
     */
    UserCeceBindReq bindRequest;

    @SuppressLint("HandlerLeak")
    Handler handler = new CollegeBoardBindHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeboard_validation);
        // Injection must come before initViews, because titleView and the edit fields are only
        // assigned by it.
        x.view().inject(this);
        initViews();
        initData();
    }

    private void initViews() {
        titleView.setLeftImgButtonClickListener(new CollegeBoardBindCloseListener(this));
        titleView.setTitleText(R.string.collegeboard_validation);
    }

    private void initData() {
        bindRequest = new UserCeceBindReq();
    }

    @Event(value = { R.id.collegeboard_register, R.id.collegeboard_validation },
            type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.collegeboard_register:
                Intent intent = new Intent(CollegeBoardBindActivity.this, CollegeBoardRegisterActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the registration
                // screen does not return here.
                finish();
                break;
            case R.id.collegeboard_validation:
                showProgress();
                bindRequest.userSysid = ISATApplication.getUserInfo().userId;
                bindRequest.account = accountEdit.getText().toString();
                bindRequest.pwd = passwordEdit.getText().toString();
                // BindTask reads the bindRequest field itself rather than a copy.
                runInThread(new BindTask());
                break;
        }
    }

    class BindTask implements Runnable {

        @Override public void run() {
            try {
                RegResp regResp = AccountManager.getInstance().bindCeceAccount(bindRequest);
                Message msg = handler.obtainMessage();
                msg.obj = regResp;
                // Success and failure both use code 0 and differ only in obj, which holds the
                // response here and is null after sendEmptyMessage.
                msg.what = 0;
                handler.sendMessage(msg);
            } catch (ExecWithErrorCode execWithErrorCode) {
                execWithErrorCode.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        }
    }
}
