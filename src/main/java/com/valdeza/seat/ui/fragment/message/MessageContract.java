/*
 * Defines the two sides of the message list screen: a view that renders a loaded page or an error,
 * and a presenter that fetches pages by message type and exposes the accumulated messages.
 */
package com.valdeza.seat.ui.fragment.message;

import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.model.newuserinfo.user.BaseEvent;
import com.valdeza.seat.ui.ActionCallback;
import com.valdeza.seat.ui.ResultCallback;

import java.util.List;

public class MessageContract {
    interface MessageView extends ResultCallback<MessagePresenter> {

        void showMessages(BaseEvent event);

        void showError(String errorMessage);
    }

    interface MessagePresenter extends ActionCallback {
        void loadMessages(boolean refresh, int messageType);

        List<MessageCenter> getMessages();
    }
}
