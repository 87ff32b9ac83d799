/*
 * Routes integer-coded messages to Android Handlers through one static registry keyed by receiver
 * id. register adds a Handler to an id's list at most once, sendMessageWithData posts a separate
 * Message to each listed Handler, and unregister removes it.
 */
package com.valdeza.seat.common;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;

public class MessageCenter {
    private static SparseArray<ArrayList<Handler>> handlers = new SparseArray<ArrayList<Handler>>();

    public static void register(int receiver, Handler h) {
        ArrayList<Handler> array = handlers.get(receiver);
        if (array == null) {
            array = new ArrayList<Handler>();
            array.add(h);
            handlers.put(receiver, array);
        } else if (!array.contains(h)) {
            array.add(h);
        }
    }

    public static void unregister(int receiver, Handler h) {
        ArrayList<Handler> array = handlers.get(receiver);
        if (array != null && array.contains(h)) {
            array.remove(h);
        }
    }

    public static void sendMessage(int receiver, int msg) {
        sendMessageWithData(receiver, msg, null);
    }

    public static void sendMessageWithData(int receiver, int what, Object obj) {
        ArrayList<Handler> array = handlers.get(receiver);
        // Ids with no registration drop the message silently.
        if (array == null)
            return;

        for (Handler h : array) {
            // Each Handler needs its own Message, since a Message instance can be queued only
            // once.
            Message m = h.obtainMessage(what, obj);
        	h.sendMessage(m);
        }
    }
}
