/*
 * Handles the raw JSON result of the push message request. It parses the text with Gson into a
 * message list response, saves any messages to the local MessageStore, and then has the fragment
 * rebuild its list from stored data.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.data.message.MessageStore;
import com.valdeza.seat.model.ielts.ToeflMessageListResp;
import com.valdeza.seat.util.ResultHandler;

/**
 * 我的推送消息：存入本地后刷新列表
 */
class MessageRequestCallback extends ResultHandler<String> {
    final IeltsMessageFragment fragment;

    MessageRequestCallback(IeltsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String result) {
        // The refresh indicator is stopped first in both success and error paths.
        fragment.messageListView.setRefreshing(false);
        // An empty or null result is treated as no response and skips parsing.
        ToeflMessageListResp resp = TextUtils.isEmpty(result) ? null : new Gson().fromJson(result, ToeflMessageListResp.class);
        if (resp != null && resp.data != null) {
            // Messages are saved only when the response carries data. Nothing is written for an
            // empty or unparsed body.
            MessageStore.getInstance().save(resp.data);
        }
        // The list is rebuilt even when nothing new was saved, so previously stored messages are
        // still shown.
        fragment.refreshMessageData();
    }

    @Override
    protected void onError(String error) {
        fragment.messageListView.setRefreshing(false);
        // An empty error string stops the spinner without a toast.
        if (!TextUtils.isEmpty(error)) {
            ErrorUtil.makeToast(fragment.getActivity(), error);
        }
    }
}
