package com.valdeza.seat.message;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.widget.textview.BadgeView;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.model.message.MIPushMessageReq;
import com.valdeza.seat.model.message.MessageFeedbackReq;
import com.valdeza.seat.model.message.MessageFeedbackResp;
import com.valdeza.seat.model.message.ToDo;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.model.message.TodoNumListReq;
import com.valdeza.seat.util.ApiClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class MessageManager {

    private static MessageManager instance;

    /**
     * Stays null if opening the database throws in the constructor.
     */
    DbManager dbManager;

    public MessageManager() {
        try {
            dbManager = RegisterDbManager.getInstance().getDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }


    /**
     * 我的消息的总数显示
     */
    public void loadTodoCount(int todoKey, final Context context, final View view) {
        if (ISATApplication.isLoggedIn()) {
            TodoNumListReq req = new TodoNumListReq();
            req.keys = new int[]{todoKey};
            ApiClient.getInstance().requestMo("v3/getTodoNum", req, new TodoNumCallback(this, context, view), ToDoEvent.class);
        }
    }

    public void showTodoBadge(final Context context, View view, ToDoEvent event) {
        // A null or empty event leaves any existing badge unchanged. Only the first item's value
        // is shown.
        if (event != null && event.data != null && event.data.size() > 0) {
            ToDo item = event.data.get(0);
            // The badge is cached in the view's tag, so repeated calls reuse one BadgeView instead
            // of stacking new ones.
            BadgeView badgeView = (BadgeView) view.getTag(R.id.message_badge);
            if (badgeView == null) {
                badgeView = new BadgeView(context);
                view.setTag(R.id.message_badge, badgeView);
            }
            badgeView.setTargetView(view);
            badgeView.setBadgeCount(item.value);
            badgeView.setBackground(10, ISATApplication.getInstance().getAppContext().getResources()
                    .getColor(R.color.btn_red));
            badgeView.setBadgeMargin(0, 0, 10, 0);
        }
    }

    /**
     * 更改服务器上消息的状态，设置为已读。
     */
    public void markMessageRead(final long msgId) {
        MessageFeedbackReq req = new MessageFeedbackReq();
        req.msgId = msgId;
        req.bRead = 1;
        try {
            ApiClient.getInstance().requestMo("messageBack", req, new ReadStateCallback(this, msgId),
                    MessageFeedbackResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerMiPush(String deviceId) {
        LogUtil.i("registerMiPushService deviceId:" + deviceId);
        // Without a device id, this starts SDK registration, but only from the app's main process.
        // With an id, it binds that id and the current user id on the push server.
        if (TextUtils.isEmpty(deviceId)) {
            if (getInstance().isMainProcess()) {
                MiPushClient.registerPush(ISATApplication.getInstance().getAppContext(), "YOUR_MIPUSH_APP_ID",
                        "YOUR_MIPUSH_APP_KEY");
            }
        } else {
            MIPushMessageReq req = new MIPushMessageReq();
            req.appCode = "1002";
            req.devicesToken = deviceId;
            req.devicesType = "android";
            req.userId = ISATApplication.getUserIdString();
            ApiClient.getInstance().push("bind", req, new MiPushBindCallback(this));
        }
    }


    /**
     * Returns true only when a running process matches both this process's pid and the package
     * name, which is the name of the app's default process.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) ISATApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = ISATApplication.getInstance().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
