package com.valdeza.seat.message;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.model.message.MessageFeedbackResp;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.util.ResultHandler;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

class ReadStateCallback extends ResultHandler<MessageFeedbackResp> {

    final MessageManager owner;
    final long msgId;

    ReadStateCallback(MessageManager owner, long msgId) {
        this.owner = owner;
        this.msgId = msgId;
    }


    @Override
    protected void onSuccess(MessageFeedbackResp messageFeedbackResp) {
        // A null reply or any other status posts nothing, so subscribers hear only of confirmed
        // read updates.
        if (messageFeedbackResp != null && "1".equals(messageFeedbackResp.status)) {
            LogUtil.i(" 修改消息状态为已读  uploadMessageState" + msgId);
            EventBus.getDefault().post(new ToDoEvent(1002));
        }
    }

    @Override
    protected void onError(String err) {
        // The application context is used because this callback keeps no Context of its own.
        ErrorUtil.makeToast(ISATApplication.getInstance().getApplicationContext(), err);
    }
}
