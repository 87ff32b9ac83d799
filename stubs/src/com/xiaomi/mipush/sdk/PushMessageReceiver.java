// Stand-in for the Xiaomi push SDK's PushMessageReceiver: hands what MiPushClient broadcasts to the app's package to the on* methods.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
        switch (intent.getIntExtra(MiPushClient.EXTRA_KIND, -1)) {
            case MiPushClient.KIND_REGISTER:
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            case MiPushClient.KIND_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case MiPushClient.KIND_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case MiPushClient.KIND_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /**
     * No broadcast in this stub reaches onCommandResult. In the Xiaomi SDK it receives the results
     * of commands such as setting an alias or subscribing to a topic.
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
