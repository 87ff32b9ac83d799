/*
 * Handles Xiaomi push callbacks, and each override calls its superclass method before doing
 * anything itself. Pass-through messages, arrivals and command results are only logged. A
 * notification click opens WelcomeActivity. A successful register command hands its first argument
 * to MessageManager.
 */
package com.valdeza.seat.receiver;

import android.content.Context;
import android.content.Intent;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.ui.activity.WelcomeActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.xutils.common.util.LogUtil;

public class MiMessageReceiver extends PushMessageReceiver {
    private static final String TAG=MiMessageReceiver.class.getSimpleName();


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
       LogUtil.i("onReceivePassThroughMessage"+message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.i("onNotificationMessageClicked"+message.toString());

        // 无论app是否存活，都从欢迎页启动
        if(ActivityUtils.isAppAlive(context.getPackageName(), context)){
            Intent nIntent = new Intent(context, WelcomeActivity.class);
            // A receiver's context is not an Activity, and starting an activity from such a
            // context needs FLAG_ACTIVITY_NEW_TASK, which both branches set.
            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        }else{
            Intent nIntent = new Intent(context,WelcomeActivity.class);
            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nIntent);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
       LogUtil.i( "onNotificationMessageArrived"+message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
      LogUtil.i("onCommandResult"+message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
      LogUtil.i("onReceiveRegisterResult" + message.toString() + " command:" + message.getCommand() + " resultcode:" + message.getResultCode());
        // Only the register command is acted on; any other command is just logged.
        if("register".equals(message.getCommand())){
            // A result code of 0 is treated as success, and the size check keeps get(0) from
            // running on an empty argument list.
            if(0==message.getResultCode()&& message.getCommandArguments().size()>0){
                MessageManager.getInstance().registerMiPush(message.getCommandArguments().get(0));
            }
        }
    }
}
