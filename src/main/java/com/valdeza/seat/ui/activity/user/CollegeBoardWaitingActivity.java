/*
 * Shows a waiting screen while the user's College Board registration details are loaded. It offers
 * two ways out: register again, or bind a different existing account. onCreate injects the views,
 * starts the progress widget and calls initViews, which sets up the title and runs
 * RegisterInfoLoadTask. The task parses the stored user id, calls getCollegeboardRegisterInfo and
 * posts what 0 to the handler, with the response or null as obj.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.userinfo.dto.UserCollegeboardRegisterInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.widget.progress.RonateProgress;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollegeBoardWaitingActivity extends BaseActivity {

    @ViewInject(R.id.progress)
    RonateProgress progressView;
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @SuppressLint("HandlerLeak")
    Handler handler = new CollegeBoardWaitingHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeboard_wating);
        x.view().inject(this);
        // This runs after injection, because progressView is null until xUtils sets it.
        runInThread(progressView);
        initViews();
    }

    private void initViews() {
        titleView.setLeftImgButtonClickListener(new CollegeBoardWaitingCloseListener(this));
        titleView.setTitleText(R.string.verify_waiting);
        runInThread(new RegisterInfoLoadTask());
    }

    @Event(value = { R.id.re_register, R.id.bind_other })
    private void onClick(View v) {
        // Each branch starts the next screen and then finishes this one, so the waiting screen
        // does not stay on the back stack.
        switch (v.getId()) {
            case R.id.re_register:
                CollegeBoardRegisterActivity.start(this,null);
                this.finish();
                break;
            case R.id.bind_other:
                Intent intent = new Intent(CollegeBoardWaitingActivity.this, CollegeBoardBindActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    class RegisterInfoLoadTask implements Runnable {
        @Override public void run() {
            // Null by default, so a NumberFormatException or ExecWithErrorCode still leads to a
            // what 0 message, with a null obj the handler must allow for.
            UserCollegeboardRegisterInfoResp regResp = null;
            try {
                regResp = AccountManager.getInstance()
                        .getCollegeboardRegisterInfo(Long.parseLong(ISATApplication.getUserIdString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ExecWithErrorCode execWithErrorCode) {
                execWithErrorCode.printStackTrace();
            }
            // This message is sent after the try block on every path, so each load posts exactly
            // one message.
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = regResp;
            handler.sendMessage(msg);
        }
    }
}
