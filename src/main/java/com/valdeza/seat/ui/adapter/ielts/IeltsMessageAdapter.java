package com.valdeza.seat.ui.adapter.ielts;

import com.valdeza.seat.entity.toefl.bas.ToeflMessage;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.ui.adapter.message.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的推送消息列表，按消息中心的列表项显示
 */
public class IeltsMessageAdapter extends MessageAdapter {

    /**
     * Converts stored push messages into MessageCenter items, copying each field across one by
     * one. The result replaces the adapter's message list.
     */
    public void setData(List<ToeflMessage> messages) {
        List<MessageCenter> items = new ArrayList<>();
        for (ToeflMessage message : messages) {
            MessageCenter item = new MessageCenter();
            item.id = message.id;
            item.i = message.i;
            item.ti = message.ti;
            item.t = message.t;
            item.u = message.u;
            item.c = message.c;
            item.d = message.d;
            item.userId = message.userId;
            // The boolean read flag becomes the item's numeric r field: 1 for read and 0 for
            // unread.
            item.r = message.isRead ? 1 : 0;
            items.add(item);
        }
        // The whole list is replaced with the converted items, in the same order as the input.
        setMessages(items);
    }
}
