package com.valdeza.seat.transaction.message;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 消息观察者
 */

public class MessageObserver extends ContentObserver {

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public MessageObserver(Handler handler) {
        super(handler);
    }
}
