/*
 * Callback for the push bind request from MessageManager.registerMiPush. On success it passes the
 * response to handleResponse, which is empty here and can be overridden. Errors are ignored.
 */
package com.valdeza.seat.message;

import com.valdeza.seat.util.ResultHandler;

class MiPushBindCallback extends ResultHandler<String> {

    final MessageManager owner;

    MiPushBindCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
    }

    @Override
    protected void onError(String errString) {
    }
}
