/*
 * Receives a message-page response for MessagePresenterImpl. It updates the page counter and the
 * list before notifying the view, or forwards the error reason to the view.
 */
package com.valdeza.seat.ui.fragment.message;

import com.valdeza.seat.model.message.PushMessageResp;
import com.valdeza.seat.util.ResultHandler;

class MessageResponseCallback extends ResultHandler<PushMessageResp> {
    private final MessagePresenterImpl presenter;

    MessageResponseCallback(MessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(PushMessageResp data) {
        // Only a non-empty page advances pageNum; for example, after pages 1 and 2 pageNum is 3,
        // and an empty page 3 leaves it at 3 for the next load-more.
        if (data.data != null && data.data.size() > 0) {
            presenter.pageNum++;
            presenter.messages.addAll(data.data);
        }
        presenter.view.showMessages(data);
    }

    @Override
    protected void onError(String reason) {
        presenter.view.showError(reason);
    }
}
