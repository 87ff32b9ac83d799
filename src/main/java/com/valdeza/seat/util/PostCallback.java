/*
 * Adapts an xUtils string callback to a ResultHandler: the response body is logged, parsed by Gson
 * into the given class and handed on, and errors go to the ApiClient with the method name.
 */
package com.valdeza.seat.util;

import android.text.TextUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

class PostCallback implements Callback.CommonCallback<String> {
    final ResultHandler callback;
    final String method;
    final Class clazz;
    final ApiClient client;

    PostCallback(ApiClient client, String method, ResultHandler callback, Class clazz) {
        this.client = client;
        this.method = method;
        this.callback = callback;
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(String o) {
        String result = (String) o;
        handleResponse(result);
    }

    /**
     * A null or empty body skips Gson and reports success with null; with no handler the response
     * is only logged.
     */
    public void handleResponse(String result) {
        LogUtil.i("method = " + method + " response-->" + result);
        if (callback != null) {
            if (!TextUtils.isEmpty(result)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Object response = gson.fromJson(result, clazz);
                callback.onSuccess(response);
            } else {
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onError(Throwable e, boolean b) {
        client.handleError(callback, e, method);
    }

    /**
     * Cancellation and completion are ignored, so a cancelled request never reaches the handler.
     */
    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
