/*
 * Loads pushed messages page by page for a given tab type and keeps them in one growing list that
 * the view reads back. loadMessages builds a request from pageNum and the mapped type.
 * MessageResponseCallback then advances pageNum, appends the results and notifies the view, all
 * through this object's package-private fields.
 */
package com.valdeza.seat.ui.fragment.message;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.model.message.PushMessageReq;
import com.valdeza.seat.model.message.PushMessageResp;
import com.valdeza.seat.util.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenterImpl implements MessageContract.MessagePresenter {
    MessageContract.MessageView view;
    List<MessageCenter> messages = new ArrayList<>();
    int pageNum;

    public MessagePresenterImpl(MessageContract.MessageView view) {
        this.view = view;
        // Registers itself with the view at once, so the view holds this presenter as soon as
        // construction ends.
        this.view.onResult(this);
    }

    // maps the tab type to the server's message type code
    private int mapMessageType(int messageType) {
        // Any type other than 1 to 4 falls through to 0, and that 0 is sent unchanged in the
        // request.
        int msgType = 0;
        switch (messageType) {
            case 1:
                msgType = 141005;
                break;
            case 2:
                msgType = 141006;
                break;
            case 3:
                msgType = 141007;
                break;
            case 4:
                msgType = 141008;
                break;
        }
        return msgType;
    }

    @Override
    public void loadMessages(boolean refresh, int messageType) {
        // Without a login no request is sent and the view gets an error instead, leaving pageNum
        // and the list untouched.
        if (!ISATApplication.isLoggedIn()) {
            view.showError("未登陆");
            return;
        }
        // A refresh restarts at page 1 and empties the shared list before the request goes out, so
        // the response's page replaces what was loaded instead of extending it.
        if (refresh) {
            pageNum = 1;
            messages.clear();
        }
        PushMessageReq req = new PushMessageReq();
        req.pageNum = pageNum;
        req.msgType = mapMessageType(messageType);
        ApiClient.getInstance().requestMo("v3/getRegistMessages", req, new MessageResponseCallback(this), PushMessageResp.class);
    }

    @Override
    public void onAction() {

    }

    @Override
    public List<MessageCenter> getMessages() {
        return messages;
    }
}
