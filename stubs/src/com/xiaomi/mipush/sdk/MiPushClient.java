// Stand-in for the Xiaomi push SDK's MiPushClient: register gives an id sent to the app's receiver; pause/resume keep a state; tests hand in messages.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    /** The action the app's PushMessageReceiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_MESSAGE = "message";
    static final int KIND_REGISTER = 0;
    public static final int KIND_PASS_THROUGH = 1;
    public static final int KIND_ARRIVED = 2;
    public static final int KIND_CLICKED = 3;

    private static final String PREFS_NAME = "mipush";
    private static final String KEY_REG_ID = "regId";
    private static final String KEY_PAUSED = "paused";

    /** Gives the app an id (kept across starts) and sends the register result to its receiver. */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = getRegId(context);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_REG_ID, regId).commit();
        }
        send(context, KIND_REGISTER, new MiPushCommandMessage("register", 0, Collections.singletonList(regId)));
    }

    /** The id registerPush gave, or null before it. */
    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    public static void pausePush(Context context, String category) {
        prefs(context).edit().putBoolean(KEY_PAUSED, true).commit();
    }

    public static void resumePush(Context context, String category) {
        prefs(context).edit().putBoolean(KEY_PAUSED, false).commit();
    }

    /**
     * For tests only: hands a pushed message to the app's receiver as KIND_PASS_THROUGH, KIND_ARRIVED or KIND_CLICKED;
     * while push is paused nothing is delivered.
     */
    public static void deliverMessage(Context context, MiPushMessage message, int kind) {
        if (!prefs(context).getBoolean(KEY_PAUSED, false)) {
            send(context, kind, message);
        }
    }

    private static void send(Context context, int kind, Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
