/*
 * Shows a waiting screen while the current user's profile is loaded in the background. onCreate
 * injects the views, passes the progress widget to runInThread and then calls initViews. initViews
 * sets up the title and starts UserInfoLoadTask. The task turns the stored user id string into a
 * long, asks the account manager for the user info and posts the result to the handler with what
 * 1.
 */
package com.valdeza.seat.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.progress.RonateProgress;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollegeBoardUserinfoWaitingActivity extends BaseActivity {

    @ViewInject(R.id.progress)
    RonateProgress progressView;
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @SuppressLint("HandlerLeak")
    Handler handler = new CollegeBoardUserinfoWaitingHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeboard_userinfo_wating);
        x.view().inject(this);
        // The progress widget is started only after injection, since progressView is null before
        // x.view().inject runs.
        runInThread(progressView);
        initViews();
    }

    private void initViews() {
        titleView.setLeftImgButtonClickListener(new CollegeBoardUserinfoWaitingCloseListener(this));
        titleView.setTitleText(R.string.verify_waiting);
        runInThread(new UserInfoLoadTask());
    }

    @Event(value = { R.id.back, R.id.back })
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    class UserInfoLoadTask implements Runnable {
        @Override public void run() {
            // Starting at null means that a bad id string or an ExecWithErrorCode still reaches
            // the message below, with a null obj.
            UserInfoResp regResp = null;
            try {
                regResp =
                        AccountManager.getInstance().getUserInfo(Long.parseLong(ISATApplication.getUserIdString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ExecWithErrorCode execWithErrorCode) {
                execWithErrorCode.printStackTrace();
            }
            // This runs after both catch blocks, so the handler gets exactly one what 1 message
            // per load, whether or not it succeeded.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = regResp;
            handler.sendMessage(msg);
        }
    }
}
